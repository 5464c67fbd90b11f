/*
 * Exercises the main screen's tools, settings, route and group screens, plus a few platform
 * helpers. openFromMain signs in if no token is stored and builds MainActivity. It then picks a
 * destination from the bottom navigation or, failing that, from the drawer; shown returns the
 * fragment in fragment_holder. Screens the app launches are rebuilt from their recorded intents
 * with startNext. Lists are read with rows and texts after a forced layout, and editDialog takes
 * the EditText out of the last AlertDialog. Most tests end by checking DataStore or SagerDatabase,
 * so UI actions are followed by looper idling or waitUntil.
 */
package io.nekohasekai.sagernet

import android.app.Activity
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.app.NotificationManager.IMPORTANCE_LOW
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.ui.*
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.regex.Pattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.StunResponder

/** The main screen, signed in, with its bottom-nav or drawer item [id] tapped. */
fun AppTest.openFromMain(id: Int): ActivityController<MainActivity> {
    // Signing in only when no token exists keeps any token a test stored itself.
    if (!prefs.contains("session_token")) signIn()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    val binding = main.get().binding
    // Ids present in the bottom navigation are selected there. Any other id is run as a drawer
    // menu action.
    if (binding.bottomNav.menu.findItem(id) != null) binding.bottomNav.selectedItemId = id
    else binding.navView.menu.performIdentifierAction(id, 0)
    // Idles so the fragment change caused by the selection has run before shown is read.
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

val ActivityController<MainActivity>.shown get() = get().supportFragmentManager.findFragmentById(R.id.fragment_holder)!!

/** The activity the app started last, built from its intent as the host would. */
fun <T : Activity> AppTest.startNext(cls: Class<T>): T {
    // Pops the intent, so each call consumes one started activity.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(cls.name, intent.component?.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The rows a list shows once laid out. */
fun RecyclerView.rows(): List<View> {
    // An exact 1080 by 1920 measure and layout makes the list bind the rows that fit in that area.
    // Only those rows are returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}

/**
 * Assumes each row view is itself a TextView; the cast fails otherwise.
 */
fun RecyclerView.texts() = rows().map { (it as TextView).text.toString() }

/** The last dialog shown, with the EditText it was given as its view. */
fun editDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).let {
    // androidx.appcompat.R.id.custom is the frame holding the dialog's set view, and its first
    // child is taken as the EditText.
    it to (it.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText)
}

@RunWith(RobolectricTestRunner::class)
class ToolScreensTest : AppTest() {

    @Test
    fun aiScreenRunsItsAnimations() {
        val view = openFromMain(R.id.nav_ai).shown.requireView()
        // 100 ms of idling lets the fragment start its animations.
        idleFor(100)
        // Robolectric plays each animation through at once: each view is left at its animation's end.
        val alphas = listOf(R.id.ai_glow, R.id.dot_1, R.id.dot_2, R.id.dot_3).map { Math.round(view.findViewById<View>(it).alpha * 10) }
        assertEquals(listOf(1, 2, 8, 2), alphas)
    }

    @Test
    fun networkToolsShowTheMappedAddressOfTheStunServer() = StunResponder().use { stun ->
        DataStore.stunServer = stun.address
        val network = openFromMain(R.id.nav_network).shown as NetworkFragment
        assertEquals(app.getString(R.string.tools_network), network.name)
        network.requireView().findViewById<View>(R.id.stun_test).performClick()
        val result = startNext(StunActivity::class.java).result
        // The port after the colon is whatever the responder observed, so only the text up to the
        // colon is compared.
        waitUntil { result.text.startsWith("Ваш внешний адрес: ${InetAddress.getLoopbackAddress().hostAddress}:") }
    }

    @Test
    fun stunWithoutAnswerShowsTheError() {
        val loopback = InetAddress.getLoopbackAddress()
        // Binding to port 0 takes a free port, and use closes the socket at once. This leaves an
        // address where nothing answers.
        DataStore.stunServer = DatagramSocket(0, loopback).use { "${loopback.hostAddress}:${it.localPort}" }
        val result = Robolectric.buildActivity(StunActivity::class.java).setup().get().result
        // A wait longer than the default 5000 ms gives the query time to fail.
        waitUntil(8000) { result.text.startsWith("Ошибка STUN") }
    }

    @Test
    fun settingsSaveDomainsAndStunServerOpenBypassAppsAndGoBack() {
        val main = openFromMain(R.id.nav_settings)
        val settings = main.get().supportFragmentManager.findFragmentById(R.id.settings) as SettingsPreferenceFragment
        settings.findPreference<Preference>("dynamicBypassDomains")!!.performClick()
        val (domains, domainsEdit) = editDialog()
        // Surrounding spaces are entered on purpose; the stored value shows they are trimmed.
        domainsEdit.setText(" a.example,b.example ")
        domains.getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a.example,b.example", DataStore.dynamicBypassDomains)

        val stunPreference = settings.findPreference<Preference>("stunServer")!!
        // The summary mirrors the stored server, both before and after the edit.
        assertEquals(DataStore.stunServer, stunPreference.summary)
        stunPreference.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val stun = ShadowDialog.getLatestDialog() as AlertDialog
        // android.R.id.edit is the field of the preference's own edit dialog, unlike the custom
        // view editDialog reads.
        val stunEdit = stun.findViewById<EditText>(android.R.id.edit)!!
        assertEquals(DataStore.stunServer, stunEdit.text.toString())
        stunEdit.setText("stun.example:3478")
        stun.getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("stun.example:3478" to "stun.example:3478", DataStore.stunServer to stunPreference.summary)

        settings.findPreference<Preference>("bypassApps")!!.performClick()
        val apps = startNext(BypassAppsActivity::class.java)
        // The toolbar's navigation button is found by its content description and must be the only
        // match.
        ArrayList<View>().also { apps.binding.toolbar.findViewsWithText(it, "Назад", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single().performClick()
        assertTrue(apps.isFinishing)
        // btn_back returns from settings to the home container.
        main.get().findViewById<View>(R.id.btn_back).performClick()
        assertEquals(View.VISIBLE, main.get().binding.mainHomeContainer.visibility)
    }

    @Test
    fun bypassAppsListOthersByLabelAndKeepTheCheckedAfterReopening() {
        // The two packages sort in opposite orders by package name and by label, and the labels
        // differ in case.
        for ((pkg, label) in listOf("org.zeta" to "alpha", "com.beta" to "Beta")) shadowOf(app.packageManager)
            .installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        val list = Robolectric.buildActivity(BypassAppsActivity::class.java).setup().get().binding.recyclerView
        waitUntil { list.adapter != null }
        // "alpha" before "Beta" shows that labels are compared ignoring case. Sorted by package
        // name, com.beta would lead, and in plain character order uppercase B sorts before
        // lowercase a.
        assertEquals(listOf("alpha", "Beta"), list.rows().map { it.findViewById<TextView>(R.id.app_name).text.toString() })
        // Tapping a row adds that app to DataStore.bypassPackages.
        list.rows()[0].performClick()
        assertEquals(setOf("org.zeta"), DataStore.bypassPackages)
        // Both other app screens read the same stored set, so the first row, org.zeta, is checked
        // and com.beta is not.
        for (screen in listOf(AppListActivity::class.java, AppManagerActivity::class.java)) {
            val again = Robolectric.buildActivity(screen).setup().get().binding.recyclerView
            waitUntil { again.adapter != null }
            assertEquals(listOf(true, false), again.rows().map { it.findViewById<CheckBox>(R.id.app_switch).isChecked })
        }
    }

    @Test
    fun routesListTheBypassDomainsAndEditATappedOne() {
        DataStore.dynamicBypassDomains = "a.example,b.example"
        val main = openFromMain(R.id.nav_route)
        // The route fragment's root view is the list itself.
        val list = main.shown.requireView() as RecyclerView
        assertEquals(listOf("a.example", "b.example"), list.texts())
        list.rows()[0].performClick()
        val rule = startNext(RouteSettingsActivity::class.java)
        assertEquals("a.example", rule.domain.text.toString())
        rule.domain.setText("c.example")
        (rule.domain.parent as ViewGroup).getChildAt(1).performClick()
        assertTrue(rule.isFinishing)
        // Pausing and resuming the main screen makes the route list reload from DataStore.
        main.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The edited domain keeps its place: c.example replaces a.example at the top.
        assertEquals(listOf("c.example", "b.example"), list.texts())
    }

    @Test
    fun groupsOpenATappedGroupAndSaveItsNameAndUrl() {
        val id = SagerDatabase.groupDao.createGroup(ProxyGroup(name = "Старая"))
        val list = openFromMain(R.id.nav_group).shown.requireView() as RecyclerView
        // Groups load off the main thread, so this waits for the one row.
        waitUntil { list.rows().size == 1 }
        assertEquals(listOf("Старая"), list.texts())
        list.rows()[0].performClick()
        val settings = startNext(GroupSettingsActivity::class.java)
        settings.name.setText("Новая")
        settings.url.setText("https://vendor.example/sub/x")
        (settings.name.parent as ViewGroup).getChildAt(2).performClick()
        // Saving finishes asynchronously, so the activity is waited on before the group is read
        // back.
        waitUntil { settings.isFinishing }
        val saved = SagerDatabase.groupDao.getById(id)!!
        assertEquals("Новая" to "https://vendor.example/sub/x", saved.name to saved.subscriptionUrl)
    }

    @Test
    fun platformHelpersKeepChannelIdsImportanceWaveformAndNamedGroup() {
        // Starting the service creates its service-vpn channel, expected at low importance.
        Robolectric.buildService(BaseService::class.java).create().startCommand(0, 1)
        assertEquals(IMPORTANCE_LOW, app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("service-vpn").importance)
        // Whatever string is passed, the id and importance checked are fixed by each helper.
        for ((channel, id, importance) in listOf(
            Triple(createSubscriptionChannel("s"), "service-subscription", IMPORTANCE_DEFAULT),
            Triple(createConnectionTestChannel("t"), "connection-test", IMPORTANCE_DEFAULT),
            Triple(createProxyServiceChannel("p"), "service-proxy", IMPORTANCE_LOW),
        )) assertEquals(id to importance, channel.id to channel.importance)
        val vibrator = app.getSystemService(Vibrator::class.java)
        vibrator.vibrate(createWaveform(longArrayOf(0, 100, 50), intArrayOf(0, 255, 0)))
        // A repeat of -1 means the waveform plays once.
        assertEquals(-1, shadowOf(vibrator).repeat)
        val matcher = Pattern.compile("(?<name>[a-z]+)@").matcher("bob@example").apply { find() }
        // getNamedGroupName returns the text captured by the group called name in a matcher that
        // has found a match: bob from bob@example.
        assertEquals("bob", getNamedGroupName(matcher))
    }
}

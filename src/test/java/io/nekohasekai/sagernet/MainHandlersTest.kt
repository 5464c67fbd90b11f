/*
 * Robolectric tests for MainActivity's handlers: the server sheet behind the status pill, the
 * drawer and back navigation, the VPN refusal and the speed readouts, the IP pill and banner,
 * links opened with the app, and activation by mailed code. Each test signs in, seeds the database
 * or the api, and drives the activity with clicks and Intents. It then uses waitUntil to wait for
 * state that changes later, with the shared helpers coming from MainScreenTest's file.
 */
package io.nekohasekai.sagernet

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationBarView.LABEL_VISIBILITY_LABELED
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.ui.AboutFragment
import io.nekohasekai.sagernet.ui.ActivationActivity
import io.nekohasekai.sagernet.ui.ConfigurationFragment
import io.nekohasekai.sagernet.ui.MainActivity
import io.nekohasekai.sagernet.ui.VpnRequestActivity
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainHandlersTest : AppTest() {
    private val email = "user@example.com"
    /**
     * Adds a proxy named name at name.example:443 and returns its row id, which is the kind of
     * value DataStore.selectedProxy holds.
     */
    private fun proxy(group: Long, name: String) =
        SagerDatabase.proxyDao.addProxy(ProxyEntity(groupId = group, name = name, serverAddress = "$name.example", serverPort = 443))

    @Test
    fun statusPillListsTheServersAndSelectsTheTappedOne() {
        signIn()
        val group = group()
        val a = proxy(group, "A")
        // B is selected, so only its row should show the check mark.
        DataStore.selectedProxy = proxy(group, "B")
        val main = main().get()
        main.binding.statusPill.performClick()
        val sheet = awaitDialog() as BottomSheetDialog
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerViewServers)!!
        // Measuring and laying out by hand makes the RecyclerView create its rows, and 1000 pixels
        // leaves room for both.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val checks = (0..1).map { list.getChildAt(it).findViewById<ImageView>(R.id.ivServerCheck).visibility }
        // Row 0 is A, which is unselected; row 1 is B, which is selected.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), checks)
        list.getChildAt(0).performClick()
        assertEquals(a, DataStore.selectedProxy)
        assertFalse(sheet.isShowing)
        // The status text follows the new selection once the UI catches up.
        waitUntil { main.binding.statusText.text == "A" }
    }

    /** The drawer's slide, as the frames drawn on a device run it. */
    private fun DrawerLayout.slide() {
        settle()
        // computeScroll advances the drawer's settling step, as a drawn frame would, between the
        // two looper runs.
        computeScroll()
        settle()
    }

    @Test
    fun headerDrawerScreensAndBack() {
        signIn()
        val main = main().get()
        val drawer = main.binding.drawerLayout!!
        main.binding.headerRow.performClick()
        drawer.slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressedDispatcher.onBackPressed()
        drawer.slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // The bottom nav must show its labels.
        assertEquals(LABEL_VISIBILITY_LABELED, main.binding.bottomNav.labelVisibilityMode)
        main.binding.bottomNav.selectedItemId = R.id.nav_configuration
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_holder) is ConfigurationFragment }
        // The proxy is selected before leaving the servers tab, so the home status must read A
        // afterwards.
        DataStore.selectedProxy = proxy(group(), "A")
        main.nav(R.id.nav_about)
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_holder) is AboutFragment }
        assertEquals(View.VISIBLE, main.binding.fragmentHolder.visibility)
        // Back from a drawer screen returns to the home container instead of leaving the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, main.binding.mainHomeContainer.visibility)
        assertEquals(View.GONE, main.binding.fragmentHolder.visibility)
        waitUntil { main.binding.statusText.text == "A" }
        // Back on the home screen asks for confirmation, and its positive button finishes the
        // activity.
        main.onBackPressedDispatcher.onBackPressed()
        click(BUTTON_POSITIVE)
        waitUntil { main.isFinishing }
    }

    @Test
    fun refusedVpnPermissionIsReportedAndSpeedsAreShown() {
        signIn()
        proxy(group(), "A")
        val main = main().get()
        main.binding.fab.performClick()
        val request = started(VpnRequestActivity::class.java)
        // A cancelled result is how the refused consent arrives.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null)
        main.awaitSnack("Нет разрешения")
        // 2048 B/s shows as 2.0 KB/s and 3 × 1048576 B/s as 3.0 MB/s, while the sparkline gets
        // their sum, 3147776.
        main.cbSpeedUpdate(SpeedDisplayData(2048, 3 * 1048576))
        waitUntil { main.binding.tvSpeedUp.text == "↑ 2.0 КБ/с" }
        assertEquals("↓ 3.0 МБ/с", main.binding.tvSpeedDown.text)
        assertEquals(2048L + 3 * 1048576, main.binding.speedSparkline.speeds.last())
    }

    @Test
    fun ipPillCopiesTheIpBannerOpensItsLinkAndAdminMessageHides() {
        signIn()
        api.bannerText = "Новости"
        api.bannerUrl = "https://vendor.example/news"
        val main = main().get()
        waitUntil { main.binding.homeBanner.visibility == View.VISIBLE }
        // Tapping the banner opens its link, and the same text also fills the admin message.
        main.binding.homeBanner.performClick()
        opened("https://vendor.example/news")
        assertEquals("Новости", main.binding.tvAdminMessage.text)
        main.binding.tvAdminMessage.performClick()
        assertEquals(View.GONE, main.binding.tvAdminMessage.visibility)
        startService()
        // The running service is expected to report the loopback address.
        val ip = InetAddress.getLoopbackAddress().hostAddress
        waitUntil { main.binding.tvIpInfo.text == "IP: $ip" }
        main.binding.ipPill.performClick()
        assertEquals(ip, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        SagerNet.stopService()
        waitUntil { main.binding.tvIpInfo.text == "IP: —" }
    }

    @Test
    fun linksOpenedWithTheAppAreImportedAndAMissingPluginOpensItsPage() {
        signIn(email)
        api.pay(email)
        api.servers += "vless://b@b.example:443#B"
        // An ACTION_VIEW Intent with a proxy link asks for confirmation and then imports that one
        // server.
        val main = main(Intent(Intent.ACTION_VIEW, Uri.parse("vless://a@a.example:443#A"))).get()
        click(BUTTON_POSITIVE)
        waitUntil { SagerDatabase.proxyDao.getByGroup(DataStore.currentGroupId()).singleOrNull()?.name == "A" }
        val url = "https://vendor.example/sub/" + api.accounts[email]!!.subscriptionToken
        // A subscription URL built from the account's token creates a group with that URL and the
        // single server in api.servers.
        main(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        click(BUTTON_POSITIVE)
        waitUntil { SagerDatabase.groupDao.allGroups().any { it.subscriptionUrl == url && proxies(it.id).size == 1 } }
        // A missing-plugin report shows a dialog whose positive button opens that plugin's page.
        main.missingPlugin("A", "obfs")
        click(BUTTON_POSITIVE)
        opened("https://vendor.example/plugins/obfs")
    }

    @Test
    fun activationSignsInWithTheMailedCode() {
        main()
        // The Intent MainActivity started is reused to build the activation screen.
        val activation = Robolectric.buildActivity(ActivationActivity::class.java, started(ActivationActivity::class.java)).setup().get()
        val b = activation.binding
        b.emailInput.setText("new@example.com")
        b.btnSendCode.performClick()
        waitUntil { b.otpInput.hasFocus() && shadowOf(activation.getSystemService(InputMethodManager::class.java)).isSoftInputVisible }
        val code = api.mailedCodes["new@example.com"]!!
        // Picks a code that surely differs from the mailed one: 111111 if the mailed code is
        // 000000, otherwise 000000.
        b.otpInput.setText(if (code == "000000") "111111" else "000000")
        b.btnVerify.performClick()
        waitUntil { b.errorLabel.visibility == View.VISIBLE }
        b.otpInput.setText(code)
        b.btnVerify.performClick()
        started(MainActivity::class.java)
        // The stored token must map to a session for the new address.
        assertEquals("new@example.com", api.sessions[prefs.getString("session_token", null)]!!.email)
    }
}

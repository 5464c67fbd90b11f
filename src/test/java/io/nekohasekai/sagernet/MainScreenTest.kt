/*
 * Shared helpers for this package's tests, plus the main-screen tests that use them. The helpers
 * build MainActivity, wait for snackbars and dialogs, and click dialog buttons. They also drain
 * started Intents until one matches, run the navigation menu, create groups and run BaseService
 * directly. The tests cover the connect button's import-and-connect flow, refresh, status on
 * resume, the update and device dialogs, and bypass rules, always polling with waitUntil.
 */
package io.nekohasekai.sagernet

import android.app.Dialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.ui.ActivationActivity
import io.nekohasekai.sagernet.ui.MainActivity
import io.nekohasekai.sagernet.ui.VpnRequestActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * setup runs create, start and resume, so the returned controller holds a visible activity.
 */
internal fun main(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

/**
 * Collects, depth first, the text of every TextView with this id; other leaves give nothing.
 */
internal fun View.texts(id: Int): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts(id) }
else listOfNotNull((this as? TextView)?.takeIf { it.id == id }?.text?.toString())

internal fun MainActivity.awaitSnack(prefix: String) =
    waitUntil { window.decorView.texts(com.google.android.material.R.id.snackbar_text).any { it.startsWith(prefix) } }

/**
 * Only the latest dialog counts, and an older one still showing is ignored.
 */
internal fun awaitDialog(): Dialog {
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

/**
 * Throws ClassCastException if the latest dialog is not an AlertDialog.
 */
internal fun click(which: Int) = (awaitDialog() as AlertDialog).getButton(which).performClick()

/** Runs the main looper with its clock moving, for delays and animations. */
internal fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

internal fun AppTest.started(match: (Intent) -> Boolean): Intent {
    var found: Intent? = null
    // Each poll pulls Intents off the started-activity queue until one matches. The Intents before
    // it are dropped, and those after it stay for the next call, so calls must follow the order in
    // which the app starts them.
    waitUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)?.also { found = it } != null }
    return found!!
}

/**
 * Only explicit Intents can match, since an implicit one has no component.
 */
internal fun AppTest.started(cls: Class<*>) = started { it.component?.className == cls.name }
internal fun AppTest.opened(url: String) = started { it.action == Intent.ACTION_VIEW && it.dataString == url }
internal fun MainActivity.nav(id: Int) = binding.navView.menu.performIdentifierAction(id, 0)
/**
 * Creates a group of type 1 and returns its new id.
 */
internal fun group(url: String? = null) = SagerDatabase.groupDao.createGroup(ProxyGroup(type = 1, subscriptionUrl = url))
internal fun proxies(group: Long) = SagerDatabase.proxyDao.getByGroup(group)

/**
 * Runs BaseService's onCreate and onStartCommand with flags 0 and start id 1, bypassing the app's
 * own start path.
 */
internal fun AppTest.startService(intent: Intent? = null) =
    Robolectric.buildService(BaseService::class.java, intent).create().startCommand(0, 1)

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    private val email = "user@example.com"
    private fun paid() {
        signIn(email)
        api.pay(email)
        // With two servers, the first one, A, is the server expected to be selected on connect.
        api.servers += listOf("vless://a@a.example:443#A", "vless://b@b.example:443#B")
    }

    @Test
    fun fabImportsTheSubscriptionThenConnectsAndStops() {
        paid()
        val main = main().get()
        waitUntil { prefs.contains("subscription_url") }
        main.binding.fab.performClick()
        // The first press, with no group yet, asks before importing the subscription.
        click(BUTTON_POSITIVE)
        waitUntil { SagerDatabase.groupDao.allGroups().isNotEmpty() }
        val group = SagerDatabase.groupDao.allGroups().single()
        assertEquals(1, group.type)
        waitUntil { proxies(group.id).size == 2 }
        // The second press selects the first server and asks for VPN consent.
        main.binding.fab.performClick()
        val request = started(VpnRequestActivity::class.java)
        assertEquals(proxies(group.id)[0].id, DataStore.selectedProxy)
        // Running the request activity makes it start the service, whose Intent is then run
        // through startService.
        Robolectric.buildActivity(VpnRequestActivity::class.java, request).setup()
        startService(shadowOf(app).nextStartedService)
        waitUntil { main.binding.connStatusLabel.text == "Подключено" && main.binding.statusText.text == "A" }
        main.binding.fab.performClick()
        assertEquals(BaseService.State.Stopped, DataStore.serviceState)
    }

    @Test
    fun fabOnAnEmptyGroupRefreshesItBeforeConnecting() {
        signIn(email)
        val group = group()
        val main = main().get()
        waitUntil { prefs.contains("subscription_url") }
        main.binding.fab.performClick()
        // While unpaid, the empty group refreshes to nothing, and the press ends with this
        // snackbar.
        main.awaitSnack("Не удалось загрузить серверы")
        paid()
        main.binding.fab.performClick()
        started(VpnRequestActivity::class.java)
        main.awaitSnack("Загружаем серверы")
        // The empty group took the stored subscription URL, and its first server was selected.
        assertEquals(prefs.getString("subscription_url", null), SagerDatabase.groupDao.getById(group)!!.subscriptionUrl)
        assertEquals(proxies(group)[0].id, DataStore.selectedProxy)
    }

    @Test
    fun anUnreachableApiReportsErrorsAndKeepsTheState() {
        signIn(email)
        prefs.edit().putString("subscription_url", "https://vendor.example/sub/x").commit()
        DataStore.dynamicBypassDomains = "old.example"
        group()
        api.close()
        val main = main().get()
        main.binding.fab.performClick()
        main.awaitSnack("Ошибка обновления")
        // The update error does not stop the connect attempt.
        started(VpnRequestActivity::class.java)
        main.nav(R.id.nav_refresh)
        main.awaitSnack("Ошибка сети")
        // A failed refresh leaves the old bypass list in place.
        assertEquals("old.example", DataStore.dynamicBypassDomains)
    }

    @Test
    fun refreshOfAnExpiredSubscriptionOffersRenewalOrSignOut() {
        signIn(email)
        val main = main().get()
        waitUntil { prefs.contains("subscription_url") }
        main.nav(R.id.nav_refresh)
        // Positive on the expired-subscription dialog opens the pricing page; negative, on the
        // second refresh, signs out.
        click(BUTTON_POSITIVE)
        opened("https://vendor.example/#pricing")
        main.nav(R.id.nav_refresh)
        click(BUTTON_NEGATIVE)
        started(ActivationActivity::class.java)
        assertFalse(prefs.contains("session_token"))
    }

    @Test
    fun refreshOfAPaidSubscriptionUpdatesItsGroup() {
        paid()
        val main = main().get()
        main.nav(R.id.nav_refresh)
        // No group has the subscription URL yet, so the refresh reports it missing; once a group
        // carries that URL, the next refresh updates it.
        main.awaitSnack("Подписка не найдена")
        waitUntil { prefs.contains("subscription_url") }
        val group = group(prefs.getString("subscription_url", null))
        main.nav(R.id.nav_refresh)
        main.awaitSnack("Подключение обновлено ✓")
        waitUntil { proxies(group).size == 2 }
    }

    @Test
    fun resumeStoresTheStatusKeepsOldValuesForBlanksAndSignsOutOn401() {
        signIn(email)
        prefs.edit().putString("expire_date", "2020-01-01").commit()
        val controller = main()
        // Waiting for the subscription URL shows the status call has finished, so the old expiry
        // can now be checked as kept.
        waitUntil { prefs.getString("subscription_url", "")!!.contains("/sub/") }
        assertEquals("2020-01-01", prefs.getString("expire_date", null))
        api.pay(email)
        controller.pause().resume()
        // Once paid, a resume stores today plus 30 days.
        waitUntil { prefs.getString("expire_date", null) == LocalDate.now().plusDays(30).toString() }
        // With the sessions gone, the next resume signs out and opens activation.
        api.sessions.clear()
        controller.pause().resume()
        started(ActivationActivity::class.java)
        assertFalse(prefs.contains("session_token"))
    }

    @Test
    fun aNewerVersionOffersTheUpdateAndUnreadMessagesShowTheBadge() {
        signIn(email)
        api.latestVersion = "2.0"
        api.changelog = "Исправления"
        api.unread[email] = 2
        val main = main().get()
        val dialog = awaitDialog()
        assertEquals("Исправления", dialog.findViewById<TextView>(R.id.update_desc).text)
        waitUntil { main.binding.notificationBadge.visibility == View.VISIBLE }
        dialog.findViewById<View>(R.id.btn_update).performClick()
        // Runs the delayed work that follows the button press before looking for the download
        // Intent.
        settle()
        opened("https://vendor.example/release/app-2.0.apk")
        api.forceUpdate = true
        main()
        assertEquals(View.GONE, awaitDialog().findViewById<View>(R.id.btn_cancel).visibility)
    }

    @Test
    fun aRemovedDeviceIsStoppedAndSignedOut() {
        signIn(email)
        api.deviceStatus[email] = "removed"
        startService()
        main()
        awaitDialog()
        // The service is stopped and the token removed before the dialog is even answered.
        assertEquals(BaseService.State.Stopped, DataStore.serviceState)
        assertFalse(prefs.contains("session_token"))
        click(BUTTON_POSITIVE)
        started(ActivationActivity::class.java)
    }

    @Test
    fun aDeviceOverTheLimitOffersUpgradeOrLogout() {
        signIn(email)
        api.deviceStatus[email] = "limit"
        main()
        click(BUTTON_POSITIVE)
        // Positive opens the account cabinet page; a new activity then shows the dialog again for
        // the negative path.
        opened("https://cabinet.example/cabinet.php")
        main()
        click(BUTTON_NEGATIVE)
        started(ActivationActivity::class.java)
        assertFalse(prefs.contains("session_token"))
    }

    @Test
    fun bypassRulesAreStoredOnCreateAndAnEmptyListKeepsThem() {
        signIn(email)
        api.bypassDomains = listOf("a.example", "b.example")
        main()
        waitUntil { DataStore.dynamicBypassDomains == "a.example,b.example" }
        api.bypassDomains = emptyList()
        main()
        // There is no change to wait for, so the test idles one second before checking that the
        // list was kept.
        idleFor(1000)
        assertEquals("a.example,b.example", DataStore.dynamicBypassDomains)
    }
}

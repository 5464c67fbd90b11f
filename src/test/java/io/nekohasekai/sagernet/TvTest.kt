/*
 * Drives the TV flow: activation, the main screen, connecting and disconnecting, updates, device
 * limits and service callbacks. Each test shares one lazily built BaseService controller. main
 * registers its binder for every TvMainActivity built. hostConnect plays the host's side of a
 * connect: it opens VpnRequestActivity from the recorded intent, grants consent and delivers the
 * resulting service start to that controller. next pops recorded activity starts one at a time and
 * checks their class, so tests must consume starts in order. Dialogs, toasts and labels are
 * checked by their text, with waitUntil covering network and database work.
 */
package io.nekohasekai.sagernet

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.aidl.TrafficData
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProfileManager
import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.ui.*
import java.io.File
import java.net.InetAddress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TvTest : AppTest() {
    private val email = "user@example.com"
    /**
     * The controller is built lazily, so tests that never use the service don't build it, while
     * main and hostConnect act on the same instance.
     */
    private val service by lazy { Robolectric.buildService(BaseService::class.java).create() }

    private fun next(cls: Class<*>): Intent =
        shadowOf(app).nextStartedActivity.also { assertEquals(it.toString(), cls.name, it.component?.className) }

    /** The TV launcher starts the main screen; BaseService is there to bind. */
    private fun main(intent: Intent? = null): TvMainActivity {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BaseService::class.java), service.get().onBind(Intent()))
        return Robolectric.buildActivity(TvMainActivity::class.java, intent).setup().get()
    }

    private fun dialog() = ShadowDialog.getLatestDialog()
    /**
     * The 50 ms idle lets the click's handlers run.
     */
    private fun ok() = (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idleFor(50) }
    /**
     * Passes once the latest toast shows this text; otherwise waitUntil times out.
     */
    private fun toast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** The host's part of a connect: the VPN request, the user's consent, then the service start it asks for. */
    private fun hostConnect() {
        // The connect reaches the VPN request only after background work, so this waits for that
        // activity start.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val vpn = Robolectric.buildActivity(VpnRequestActivity::class.java, next(VpnRequestActivity::class.java)).setup().get()
        // The activity started by VpnRequestActivity is consumed and answered with consent.
        shadowOf(vpn).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, null)
        // withIntent hands the service start that VpnRequestActivity asked for to the shared
        // controller.
        service.withIntent(shadowOf(app).nextStartedService!!).startCommand(0, 1)
    }

    @Test
    fun activationOpensMainScreenWithBadgeAndFocusScaling() {
        api.pay(email)
        // With no session token, the main screen finishes at once and opens activation.
        assertTrue(Robolectric.buildActivity(TvMainActivity::class.java).setup().get().isFinishing)
        val activation = Robolectric.buildActivity(TvActivationActivity::class.java, next(TvActivationActivity::class.java))
            .setup().get()
        activation.binding.tvEmailInput.setText(email)
        activation.binding.tvBtnSendCode.performClick()
        waitUntil { activation.binding.tvStepOtp.isShown }
        // The code the API mailed to this address is read back and entered.
        activation.binding.tvOtpInput.setText(api.mailedCodes[email])
        activation.binding.tvBtnVerify.performClick()
        waitUntil { activation.isFinishing }
        val tv = main(next(TvMainActivity::class.java))
        waitUntil { tv.binding.tvSubBadge.text == "Подписка активна" }
        // The expiry label is a prefix followed by the account's paidUntil value, unchanged.
        assertEquals("до ${api.accounts[email]!!.paidUntil}", tv.binding.tvSubExpiry.text)
        tv.binding.tvBtnConnect.requestFocus()
        // 300 ms lets the focus scale animation end.
        idleFor(300)
        // A focused connect button grows to 1.1. Once focus moves away, it returns to 1 and the
        // about button grows to 1.05.
        assertEquals(1.1f, tv.binding.tvBtnConnect.scaleX)
        tv.binding.tvBtnAbout.requestFocus()
        idleFor(300)
        assertEquals(1f, tv.binding.tvBtnConnect.scaleX)
        assertEquals(1.05f, tv.binding.tvBtnAbout.scaleY)
    }

    @Test
    fun connectRefreshesServersConnectsShowsIpAndStops() {
        api.pay(email)
        api.servers += listOf("vless://a@one.example:443#one", "vless://b@two.example:443#two")
        api.countryCode = "DE"
        signIn(email)
        val tv = main()
        // The subscription url appears in prefs once the main screen's status check has gone
        // through.
        waitUntil { prefs.contains("subscription_url") }
        tv.binding.tvBtnConnect.performClick()
        // With no servers stored, connecting first refreshes them, which this toast shows.
        toast("Обновляем серверы...")
        hostConnect()
        waitUntil { tv.tvIpInfo.isShown }
        assertEquals("Подключено", tv.binding.tvStatusText.text)
        // IP info starts with the loopback address and ends with the country code given to the
        // API.
        assertTrue(tv.tvIpInfo.text.startsWith("IP: ${InetAddress.getLoopbackAddress().hostAddress} "))
        assertTrue(tv.tvIpInfo.text.endsWith(" DE"))
        val selected = DataStore.selectedProxy
        // The first served server, one, is selected.
        assertEquals("one", SagerDatabase.proxyDao.getById(selected)!!.name)

        // Pressing connect while connected stops the service.
        tv.binding.tvBtnConnect.performClick()
        waitUntil { tv.binding.tvStatusText.text == "Отключено" }
        assertEquals(BaseService.State.Stopped, DataStore.serviceState)
        assertFalse(tv.tvIpInfo.isShown)

        // servers present: the first is taken as it is, without a refresh
        tv.binding.tvBtnConnect.performClick()
        hostConnect()
        waitUntil { tv.binding.tvStatusText.text == "Подключено" }
        // The selection is unchanged, showing no new server list replaced it.
        assertEquals(selected, DataStore.selectedProxy)
    }

    @Test
    fun connectWithoutSubscriptionOrServersTellsWhy() {
        // A token the API doesn't know yields no subscription url, so connect stops at the first
        // check.
        prefs.edit().putString("session_token", "unknown").commit()
        main().binding.tvBtnConnect.performClick()
        toast("Подписка не найдена. Войдите снова.")

        // Signed in without api.pay, the url is stored but no servers load.
        signIn(email)
        val tv = main()
        waitUntil { prefs.contains("subscription_url") }
        tv.binding.tvBtnConnect.performClick()
        toast("Не удалось загрузить серверы.")
        // With the accounts gone, the refresh gets HTTP 404 and the toast shows that code.
        api.accounts.clear()
        tv.binding.tvBtnConnect.performClick()
        toast("Ошибка обновления: HTTP 404")
        // None of the three failures launched a VPN request.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun newerVersionDownloadsTheReleaseAndOpensTheInstaller() {
        api.latestVersion = "2.0"
        // 50000 bytes, so both the provider's size column and the cached file can be compared.
        api.releaseFile = ByteArray(50000) { it.toByte() }
        signIn(email)
        main()
        // Creating the main screen checks for a newer version and shows the update dialog.
        waitUntil { dialog()?.isShowing == true }
        var update = dialog()
        // Later closes the dialog; the next main() offers the update again.
        update.findViewById<View>(R.id.tv_btn_update_later).performClick()
        assertFalse(update.isShowing)

        main()
        // Each new main screen shows a new dialog instance, so this waits until the latest differs
        // from the one dismissed.
        waitUntil { dialog() !== update }
        update = dialog()
        update.findViewById<View>(R.id.tv_btn_update_now).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is served through a content provider with this authority and kept in the cache
        // directory as update.apk.
        assertEquals("io.nekohasekai.sagernet.cache", install.data!!.authority)
        app.contentResolver.query(install.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(api.releaseFile.size.toLong(), it.getLong(it.getColumnIndex("_size")))
        }
        assertArrayEquals(api.releaseFile, File(app.cacheDir, "update.apk").readBytes())
        assertFalse(update.isShowing)

        main()
        waitUntil { dialog() !== update }
        update = dialog()
        // With the API closed, the download fails: the progress text shows the error prefix and
        // the dialog stays open.
        api.close()
        update.findViewById<View>(R.id.tv_btn_update_now).performClick()
        val text = update.findViewById<TextView>(R.id.tv_update_progress_text)
        waitUntil { text.text.startsWith("Ошибка загрузки: ") }
        assertTrue(update.isShowing)
    }

    @Test
    fun deviceLimitClosesTheTaskAndRemovedDeviceSignsOut() {
        signIn(email)
        // deviceStatus is keyed by email. Its value shapes the main screen's check.
        api.deviceStatus[email] = "limit"
        var tv = main()
        waitUntil { dialog()?.isShowing == true }
        // Confirming the limit dialog finishes the main screen.
        ok()
        assertTrue(tv.isFinishing)

        api.deviceStatus[email] = "removed"
        // The limit dialog is kept so the next dialog can be told apart from it.
        val limit = dialog()
        tv = main()
        waitUntil { dialog() !== limit }
        // A removed device has lost its session token before the user confirms.
        assertFalse(prefs.contains("session_token"))
        ok()
        next(TvActivationActivity::class.java)
        assertTrue(tv.isFinishing)
    }

    @Test
    fun subscriptionAboutAndLogoutButtons() {
        signIn(email)
        // Starts the service, so logout has a running service to stop.
        service.startCommand(0, 1)
        val tv = main()
        tv.binding.tvBtnSubscription.performClick()
        next(SubscriptionActivity::class.java)
        tv.binding.tvBtnAbout.performClick()
        assertEquals("Версия 1.0", dialog().findViewById<TextView>(android.R.id.message).text)
        tv.binding.tvBtnLogout.performClick()
        ok()
        // Logout clears every preference, not only the token.
        assertTrue(prefs.all.isEmpty())
        assertEquals(BaseService.State.Stopped, service.get().state)
        next(TvActivationActivity::class.java)
        assertTrue(tv.isFinishing)
    }

    @Test
    fun serviceCallbacksShowSpeedAndUpdateProfiles() {
        signIn(email)
        val tv = main()
        // Two proxies in group 5, with ids a and b.
        val (a, b) = listOf("a", "b").map { SagerDatabase.proxyDao.addProxy(ProxyEntity(groupId = 5, name = it)) }
        val told = mutableListOf<Long>()
        ProfileManager.listeners += ProfileManager.Listener { told += it }
        tv.cbSpeedUpdate(SpeedDisplayData(1024, 2048))
        idleFor(50)
        // Speeds are shown unscaled, as bytes per second with arrows: 1024 up and 2048 down.
        assertEquals("↑ 1024 Б/с", tv.binding.tvSpeedUp.text)
        assertEquals("↓ 2048 Б/с", tv.binding.tvSpeedDown.text)

        DataStore.selectedProxy = a
        // A selector update moves the selection from a to b, and the listener is told twice.
        tv.cbSelectorUpdate(b)
        waitUntil { told.size == 2 }
        assertEquals(b, DataStore.selectedProxy)
        // A traffic update writes tx 10 and rx 20 to proxy b and tells the listener once more.
        tv.cbTrafficUpdate(TrafficData(b, 10, 20))
        waitUntil { told.size == 3 }
        val proxy = SagerDatabase.proxyDao.getById(b)!!
        assertEquals(10L to 20L, proxy.tx to proxy.rx)
    }
}

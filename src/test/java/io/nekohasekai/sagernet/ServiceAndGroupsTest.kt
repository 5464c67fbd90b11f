/*
 * Drives the VPN service through its shortcut and permission entry points, and checks how
 * subscription groups update against the API that VendorApi serves. Each service test builds a
 * BaseService with Robolectric and registers its binder, so that any bindService for that
 * component reaches it. The test then plays the host's part. Robolectric only records the services
 * an app starts, so hostStartsRequestedService pops the recorded intent and calls onStartCommand
 * itself. Results are read from DataStore.serviceState, from the service's own state and from the
 * shortcut uses the ShortcutManager shadow recorded. Group tests fetch the account's subscription
 * url, store a group holding one profile, and compare the group's rows in SagerDatabase.
 */
package io.nekohasekai.sagernet

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutManager
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProfileManager
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.fmt.AbstractBean
import io.nekohasekai.sagernet.group.GroupUpdater
import io.nekohasekai.sagernet.ktx.API
import io.nekohasekai.sagernet.ktx.httpJson
import io.nekohasekai.sagernet.ui.QuickDisableShortcut
import io.nekohasekai.sagernet.ui.QuickEnableShortcut
import io.nekohasekai.sagernet.ui.VpnRequestActivity
import io.nekohasekai.sagernet.ui.createNewGroup
import io.nekohasekai.sagernet.ui.startGroupUpdate
import io.nekohasekai.sagernet.ui.updateExistingGroup
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ServiceAndGroupsTest : AppTest() {
    /**
     * Textual loopback address, used as the host in the served URIs and in the expected "name
     * address:port" rows.
     */
    private val loopback = InetAddress.getLoopbackAddress().hostAddress

    /** The service, created and bound as the host would; started too when [started]. */
    private fun service(started: Boolean): BaseService {
        val controller = Robolectric.buildService(BaseService::class.java).create()
        // startCommand(0, 1) runs onStartCommand with no intent, flags 0 and start id 1. The tests
        // expect a service started this way to report Connected.
        if (started) controller.startCommand(0, 1)
        // Registration must come before any activity binds. Otherwise a bind from a shortcut or
        // screen would find no binder for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BaseService::class.java), controller.get().onBind(Intent())
        )
        return controller.get()
    }

    /** Taps a shortcut: its activity binds the service, acts and closes. */
    private fun tap(shortcut: Class<out Activity>) {
        val activity = Robolectric.buildActivity(shortcut).create().get()
        shadowOf(app).clearStartedServices() // the bind; a start comes only once bound
        // waitUntil keeps idling the main looper, so the bind callback and whatever the shortcut
        // posts run before this returns.
        waitUntil { activity.isFinishing }
    }

    /** The service start the app asked for, carried out by the host. */
    private fun hostStartsRequestedService(service: BaseService) {
        // nextStartedService removes the intent from Robolectric's queue, so a later call, as in
        // the assertNull checks, sees only newer starts.
        val intent = shadowOf(app).nextStartedService
        assertEquals(BaseService::class.java.name, intent.component!!.className)
        // The recorded intent is delivered directly, with flags 0 and start id 1.
        service.onStartCommand(intent, 0, 1)
    }

    /**
     * Ids passed to ShortcutManager.reportShortcutUsed, in call order. Each test expects exactly
     * one.
     */
    private val reportedShortcuts get() = shadowOf(app.getSystemService(ShortcutManager::class.java)).reportedShortcutsUsed

    @Test
    fun quickEnableStartsStoppedService() {
        val service = service(started = false)
        tap(QuickEnableShortcut::class.java)
        hostStartsRequestedService(service)
        assertEquals(BaseService.State.Connected, DataStore.serviceState)
        assertEquals(listOf("enable"), reportedShortcuts)
    }

    @Test
    fun quickDisableStopsRunningService() {
        val service = service(started = true)
        tap(QuickDisableShortcut::class.java)
        assertEquals(BaseService.State.Stopped, service.state)
        assertEquals(BaseService.State.Stopped, DataStore.serviceState)
        assertEquals(listOf("disable"), reportedShortcuts)
    }

    @Test
    fun shortcutsLeaveServiceAloneWhenStateDoesNotApply() {
        service(started = true)
        tap(QuickEnableShortcut::class.java)
        // The service is already running, so the enable shortcut requests no start and the queue
        // stays empty.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(BaseService.State.Connected, DataStore.serviceState)

        // Stops the service directly, so the disable shortcut then meets a stopped service and
        // must request no stop.
        BaseService.instance!!.stopRunner()
        tap(QuickDisableShortcut::class.java)
        assertNull(shadowOf(app).nextStoppedService)
        assertEquals(BaseService.State.Stopped, DataStore.serviceState)
    }

    @Test
    fun connectAsksVpnPermissionThenStartsService() {
        val contract = VpnRequestActivity.StartService()
        val service = service(started = false)
        val permission = Intent("android.net.vpn.PREPARE")

        // With a prepare result set, VpnService.prepare returns this intent, which means consent
        // is still needed. The activity must therefore launch the intent for a result.
        ShadowVpnService.setPrepareResult(permission)
        // setup() runs create, start and resume; the permission request has been launched by the
        // time it returns.
        val granted = Robolectric.buildActivity(VpnRequestActivity::class.java, contract.createIntent(app, null)).setup().get()
        val asked = shadowOf(granted).nextStartedActivityForResult
        assertEquals(permission.action, asked.intent.action)
        shadowOf(granted).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(granted.isFinishing)
        // parseResult turns the finished activity's result code into a Boolean, true after
        // consent.
        assertTrue(contract.parseResult(shadowOf(granted).resultCode, null))
        hostStartsRequestedService(service)
        assertEquals(BaseService.State.Connected, DataStore.serviceState)

        // The prepare result set above still applies, so this second run asks again and is
        // refused.
        val denied = Robolectric.buildActivity(VpnRequestActivity::class.java, contract.createIntent(app, null)).setup().get()
        shadowOf(denied).receiveResult(shadowOf(denied).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(denied.isFinishing)
        assertFalse(contract.parseResult(shadowOf(denied).resultCode, null))
        // A refusal leaves no service start in the queue.
        assertNull(shadowOf(app).nextStartedService)
    }

    /** A subscription group holding one imported profile, its url that of [email]'s account. */
    private fun subscriptionGroup(email: String): ProxyGroup = runBlocking {
        // signIn stores the session token and returns it. httpJson calls status.php with an empty
        // JSON body and that token, and the reply carries the account's subscription url.
        val url = httpJson("$API/status.php", JSONObject(), signIn(email)).getString("subscription_url")
        val group = createNewGroup(ProxyGroup(type = 1, name = "Подписка"))!!
        // One profile named Old on port 1000 gives the update something to replace. It is also the
        // row failedFetchKeepsOldProxies expects.
        ProfileManager.createProfile(group.id, AbstractBean.parse("vless://old@$loopback:1000#Old")!!)
        group.subscriptionUrl = url
        updateExistingGroup(group)
        // Read back from the database, so the returned group holds what updateExistingGroup
        // stored.
        SagerDatabase.groupDao.getById(group.id)!!
    }

    private fun proxies(group: ProxyGroup) =
        SagerDatabase.proxyDao.getByGroup(group.id).map { "${it.name} ${it.serverAddress}:${it.serverPort}" }

    @Test
    fun subscriptionUpdateReplacesGroupProxies() {
        api.servers += listOf("vless://id@$loopback:2001#Alpha", "trojan://pw@$loopback:2002?sni=x#Beta")
        api.pay("user@example.com")
        val group = subscriptionGroup("user@example.com")
        // A copy-on-write list lets the listener add ids from any thread while waitUntil reads it.
        val updated = CopyOnWriteArrayList<Long>()
        ProfileManager.listeners += ProfileManager.Listener { updated += it }

        startGroupUpdate(group)
        // The update counts as done once the listener has been given this group's id.
        waitUntil { group.id in updated }
        // Old is gone, and both served URIs appear in served order, named by their fragments and
        // with the ports from their authorities.
        assertEquals(listOf("Alpha $loopback:2001", "Beta $loopback:2002"), proxies(group))
    }

    @Test
    fun failedFetchKeepsOldProxies() {
        val group = subscriptionGroup("user@example.com")
        api.close()
        assertEquals(listOf("Old $loopback:1000"), proxies(group))
    }
}

/*
 * Test plumbing shared by the app tests. waitUntil and idleFor pump the main looper in real time,
 * so work on other threads can finish and post back. AppTest gives each test a newly installed
 * VendorApi and resets process-wide service state. Its signIn helper writes the session token into
 * lvov_prefs.
 */
package io.nekohasekai.sagernet

import android.content.Context
import android.os.Looper
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProfileManager
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.VendorApi

/** Runs the main looper until [condition] holds, while the app's IO work goes on. */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    // The condition is checked before the deadline, so one that turns true on the final pass still
    // succeeds.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        // The 10 ms sleep gives IO threads time; idle() alone runs only what is already queued on
        // the main looper.
        Thread.sleep(10)
    }
}

/** Runs the main looper for [ms]. */
fun idleFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** A test of the app against the vendor API stand-in, with the process state of a fresh start. */
abstract class AppTest {
    lateinit var api: VendorApi
    val app: SagerNet get() = RuntimeEnvironment.getApplication() as SagerNet
    val prefs get() = app.getSharedPreferences("lvov_prefs", Context.MODE_PRIVATE)

    @Before
    fun startApi() {
        // A new API per test; stopApi closes it afterwards.
        api = VendorApi().install()
        // These values outlive a single test. Each test starts from Idle, with no service instance
        // and no listeners left from an earlier test.
        DataStore.serviceState = BaseService.State.Idle
        BaseService.instance = null
        ProfileManager.listeners.clear()
    }

    @After
    fun stopApi() = api.close()

    /** Signs in as the host would: the session token in lvov_prefs. */
    fun signIn(email: String = "user@example.com"): String =
        api.signIn(email).also { prefs.edit().putString("session_token", it).commit() }
}

/*
 * Robolectric tests for the account screens: subscription, devices, privileges, web view and
 * about. Each test sets up server state through the inherited api and opens a screen from the main
 * navigation. It waits for a value the app stores or shows, then clicks through the UI and checks
 * the visible result or the Intent the app started. dialogWith finds the newest dialog by its
 * positive button's text, so a test can wait for one particular dialog.
 */
package io.nekohasekai.sagernet

import android.content.ClipboardManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.nekohasekai.sagernet.ui.DevicesActivity
import io.nekohasekai.sagernet.ui.SubscriptionActivity
import io.nekohasekai.sagernet.ui.WebviewFragment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest : AppTest() {

    /**
     * lastOrNull picks the newest matching dialog and gives null while none is showing, which lets
     * waitUntil poll on it.
     */
    private fun dialogWith(button: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.getButton(BUTTON_POSITIVE)?.text == button }

    @Test
    fun subscriptionShowsThePaidPlanRenewsAndScalesOnFocus() {
        // The date is ten days from today, so the screen's days-left line must read 10.
        val until = LocalDate.now().plusDays(10)
        api.pay("user@example.com", until)
        openFromMain(R.id.nav_subscription)
        // LocalDate.toString gives the ISO date, so this waits until the app has stored exactly
        // until.
        waitUntil { prefs.getString("expire_date", "") == until.toString() }
        val sub = startNext(SubscriptionActivity::class.java).binding
        assertEquals("Действует до $until", sub.tvExpireDate.text.toString())
        assertEquals("Осталось дней: 10", sub.tvDaysLeft.text.toString())
        sub.btnRenew.performClick()
        assertEquals("https://vendor.example/#pricing", shadowOf(app).nextStartedActivity.dataString)
        sub.btnRenew.requestFocus()
        // Lets the focus animation run to its end before the final scale is read.
        idleFor(300)
        assertEquals(1.05f, sub.btnRenew.scaleX)
    }

    @Test
    fun devicesCopyTheUrlAndEndATappedSession() {
        // Adds a session labeled TV next to the existing one.
        val tv = api.signIn("user@example.com", "TV")
        openFromMain(R.id.nav_devices)
        waitUntil { prefs.contains("subscription_url") }
        val devices = startNext(DevicesActivity::class.java).binding
        val url = prefs.getString("subscription_url", null)
        assertEquals(url, devices.tvSubUrl.text.toString())
        devices.btnCopyUrl.performClick()
        assertEquals(url, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        val list = devices.sessionsList
        // Two rows are expected; the TV row is then picked by its text, so the row order does not
        // matter.
        waitUntil { list.childCount == 2 }
        (0 until 2).map { list.getChildAt(it) as TextView }.first { it.text.startsWith("TV") }.performClick()
        dialogWith("Завершить")!!.getButton(BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 1 }
        // The server's session map must have lost the TV token, not only the list row.
        assertFalse(api.sessions.containsKey(tv))
        assertTrue((list.getChildAt(0) as TextView).text.startsWith("Android"))
    }

    @Test
    fun privilegesQrDialogClosesOnItsButton() {
        openFromMain(R.id.nav_privileges).shown.requireView().findViewById<View>(R.id.btn_show_qr).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_qr_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun webviewLoadsTheTypedUrl() {
        // Child 0 of the fragment's root is the open-address button, which is clicked next.
        val web = openFromMain(R.id.nav_webview).shown as WebviewFragment
        (web.requireView() as ViewGroup).getChildAt(0).performClick()
        val (dialog, edit) = editDialog()
        edit.setText("https://vendor.example/help")
        dialog.getButton(BUTTON_POSITIVE).performClick()
        // Runs the posted work so the load has happened before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://vendor.example/help", shadowOf(web.webView).lastLoadedUrl)
    }

    @Test
    fun aboutShowsTheVersionAndOpensANewerRelease() {
        api.latestVersion = "2.0"
        val about = openFromMain(R.id.nav_about).shown.requireView() as ViewGroup
        assertEquals("Версия 1.0", (about.getChildAt(0) as TextView).text.toString())
        about.getChildAt(1).performClick()
        // The update dialog may appear later, so the test waits for it by its button text.
        waitUntil { dialogWith("Скачать") != null }
        dialogWith("Скачать")!!.getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://vendor.example/release/app-2.0.apk", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun failedLoadsShowTheirErrors() {
        val about = openFromMain(R.id.nav_about).shown.requireView() as ViewGroup
        waitUntil { prefs.contains("subscription_url") }
        api.sessions.clear() // the session was ended on another device
        val devices = Robolectric.buildActivity(DevicesActivity::class.java).setup().get().binding
        // With no sessions left, the devices screen must show its error view instead of a list.
        waitUntil { devices.sessionsError.visibility == View.VISIBLE }
        about.getChildAt(1).performClick()
        // The about screen's check must report its failure as the network-error toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Ошибка сети" }
    }
}

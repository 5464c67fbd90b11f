/*
 * Launches the main screen under Robolectric and prints what it shows. start() first stores a
 * session token from VendorApi.signIn under the same prefs file and key that lvovPrefs and
 * checkUpdate read. It then builds the activity and drives the main looper for two seconds so that
 * posted and background work can land. Last, it walks the window's view tree through print and
 * closes the API.
 */
package example

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import io.nekohasekai.sagernet.ui.MainActivity
import io.nekohasekai.sagernet.ui.TvMainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.VendorApi

/**
 * The start: does the host's part and no more. It starts the vendor API stand-in, puts a session
 * token into lvov_prefs, launches the main screen (the TV one with -Dscreen=tv) and prints what the
 * screen shows: its visible texts and its menu items.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val api = VendorApi().install()
        // commit() writes synchronously, so the token is in place before the activity below is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("lvov_prefs", Context.MODE_PRIVATE).edit()
            .putString("session_token", api.signIn("user@example.com")).commit()
        val tv = System.getProperty("screen") == "tv"
        // setup() takes the activity through create, start and resume to visible, so the view tree
        // exists before the loop runs.
        val activity = Robolectric.buildActivity(if (tv) TvMainActivity::class.java else MainActivity::class.java).setup().get()
        // idle() runs whatever is queued on the main looper, and the sleep gives background
        // threads time to post their results for the next idle().
        val end = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        println("=== ${activity.javaClass.simpleName}")
        print(activity.window.decorView)
        api.close()
    }

    /** The texts of the views shown, and the menus, a closed drawer's too. */
    private fun print(view: View) {
        // Menus are printed before the visibility check, so a closed drawer's NavigationView still
        // lists its items.
        val menu = (view as? NavigationBarView)?.menu ?: (view as? NavigationView)?.menu
        if (menu != null) for (i in 0 until menu.size()) println("menu: ${menu.getItem(i).title}")
        // A NavigationView's children show the menu items already printed, so the walk stops here.
        if (view is NavigationView) return
        // A hidden view and everything under it are skipped.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}

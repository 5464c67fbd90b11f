/*
 * Robolectric tests for the servers tab, ConfigurationFragment, inside MainActivity. Each test
 * seeds groups and proxies and opens the tab through openServers, waiting until the pager holds
 * the expected number of group pages. It then reads rows from a page's list, found by the "f" plus
 * group id tag that FragmentStateAdapter gives it, or drives the toolbar menu. The menu covers
 * import from a file, export to a file, and the connection test, whose dialog can delete
 * unreachable servers. Loopback sockets provide servers that answer or refuse.
 */
package io.nekohasekai.sagernet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.fmt.AbstractBean
import io.nekohasekai.sagernet.ui.ConfigurationFragment
import io.nekohasekai.sagernet.ui.MainActivity
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServersScreenTest : AppTest() {
    lateinit var activity: MainActivity
    lateinit var screen: ConfigurationFragment

    @Before
    fun login() {
        signIn()
    }

    private val lo = InetAddress.getLoopbackAddress()
    private fun socks(name: String, port: Int) = "socks://u@${lo.hostAddress}:$port#$name"
    /**
     * Requires exactly one account, since single throws otherwise.
     */
    private val subUrl get() = "https://vendor.example/sub/" + api.accounts.values.single().subscriptionToken

    private fun group(name: String?, vararg links: String, type: Int = 0, url: String? = null) =
        ProxyGroup(type = type, name = name, subscriptionUrl = url).apply {
            // The id is set from createGroup before proxies are added, so each proxy gets the new
            // group's id; a link that fails to parse throws at the !!.
            id = SagerDatabase.groupDao.createGroup(this)
            links.forEach { SagerDatabase.proxyDao.addProxy(AbstractBean.parse(it)!!.toEntity(id)) }
        }

    /** Opens the servers tab from MainActivity's bottom nav and waits until reloadGroups gave it [pages] pages. */
    private fun openServers(pages: Int) {
        // The activity is built once per test and reused, so later calls only switch tabs.
        if (!::activity.isInitialized) activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Going to home first makes the switch to configuration a fresh selection, which shows the
        // tab again.
        activity.binding.bottomNav.selectedItemId = R.id.nav_home
        activity.binding.bottomNav.selectedItemId = R.id.nav_configuration
        waitUntil {
            val f = activity.supportFragmentManager.findFragmentById(R.id.fragment_holder) as? ConfigurationFragment
            // screen keeps the latest fragment that has a view, for the helpers that read it.
            if (f?.view != null) screen = f
            f?.view != null && f.tabLayout.visibility == View.GONE && f.adapter.groupList.size == pages
        }
    }

    /** The page of the group at [i], once the pager shows it. */
    private fun page(i: Int = 0) =
        screen.childFragmentManager.findFragmentByTag("f" + screen.adapter.groupList[i].id) as ConfigurationFragment.GroupFragment?

    private fun names(i: Int = 0) = page(i)?.view?.let { page(i)!!.binding.configurationList }?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() }
    }

    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    private fun menu(id: Int) = screen.toolbar.menu.performIdentifierAction(id, 0)

    @Test
    fun pagesShowTheGroupsAndTheSelectedProxysGroup() {
        val a = group("A", "vless://a@a.example:443#A1")
        val b = group("B", "vless://b@b.example:443#B1")
        DataStore.selectedProxy = SagerDatabase.proxyDao.getByGroup(b.id)[0].id
        openServers(2)
        // The selected proxy is in B, so the pager opens on page 1.
        waitUntil { screen.groupPager.currentItem == 1 && names(1) == listOf("B1") }
        assertEquals(listOf("A", "B"), (0..1).map { screen.tabLayout.getTabAt(it)!!.text })
        screen.groupPager.currentItem = 0
        // Swiping to page 0 makes A the selected group.
        waitUntil { DataStore.selectedGroup == a.id && names(0) == listOf("A1") }
    }

    @Test
    fun anEmptySubscriptionGroupImportsItsServers() {
        api.pay("user@example.com")
        api.servers += "vless://x@x.example:443#X1"
        group("Подписка", type = 1, url = subUrl)
        openServers(1)
        waitUntil { names() == listOf("X1") }
        assertEquals(View.GONE, page()!!.binding.emptyState.visibility)
    }

    @Test
    fun importedLinksJoinTheGroupAndItsLinksAreExported() {
        openServers(0)
        val input = Uri.parse("content://files/links.txt")
        // The file holds one valid link and one line that is not a link, so only T1 must be
        // imported.
        shadowOf(app.contentResolver).registerInputStream(input, "trojan://p@t.example:8443#T1\nnot a link\n".byteInputStream())
        // In these tests, menu item 1 starts the file pick for import, item 2 the file create for
        // export, and item 3 the connection test.
        menu(1)
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        // Answers the picker with the registered URI, as the system would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(input))
        waitUntil { screen.adapter.groupList.size == 1 && names() == listOf("T1") }

        val output = Uri.parse("content://files/profiles.txt")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(output, written)
        menu(2)
        val create = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, Intent().setData(output))
        // The export must be exactly the one link, with no trailing newline.
        waitUntil { written.toString() == "trojan://p@t.example:8443#T1" }
    }

    @Test
    fun connectionTestListsTheConnectTimes() {
        // Port 0 takes a free port, and the listening socket accepts the connect.
        ServerSocket(0, 1, lo).use { server ->
            group("G", socks("Up", server.localPort))
            openServers(1)
            menu(3)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Any whole number of milliseconds passes, since the measured time varies.
            waitUntil { texts(dialog.window!!.decorView).any { it.matches(Regex("Up: \\d+ мс")) } }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertEquals(false, dialog.isShowing)
        }
    }

    @Test
    fun theUngroupedGroupIsHiddenWhileEmpty() {
        openServers(0)
        // The ungrouped group exists even though the tab showed no page for it.
        val ungrouped = SagerDatabase.groupDao.allGroups().single { it.ungrouped }
        SagerDatabase.proxyDao.addProxy(AbstractBean.parse("vless://u@u.example:443#U1")!!.toEntity(ungrouped.id))
        openServers(1)
        waitUntil { names() == listOf("U1") }
        assertEquals("Без группы", screen.tabLayout.getTabAt(0)!!.text)
    }

    @Test
    fun aFailedAutoImportOffersARetry() {
        group("Подписка", type = 1, url = subUrl) // unpaid: the fetch gives no servers
        openServers(1)
        val list = page()!!.binding
        waitUntil { list.btnRetryImport.visibility == View.VISIBLE }
        // A failure shows the empty state without its spinner, plus the retry button.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(list.emptyState.visibility, list.emptyStateProgress.visibility))
        assertEquals(listOf("Не удалось загрузить", "Проверьте подключение к интернету."),
            listOf(list.emptyStateTitle.text.toString(), list.emptyStateSubtitle.text.toString()))
        api.pay("user@example.com")
        api.servers += "vless://x@x.example:443#X1"
        list.btnRetryImport.performClick()
        // A retry after paying fetches X1 and hides the empty state.
        waitUntil { names() == listOf("X1") && list.emptyState.visibility == View.GONE }
    }

    @Test
    fun unreachableServersAreDeleted() {
        // The socket is closed on leaving use, so this port has nothing listening and connects to
        // it fail.
        val closed = ServerSocket(0, 1, lo).use { it.localPort }
        ServerSocket(0, 1, lo).use { server ->
            val g = group("G", socks("Up", server.localPort), socks("Down", closed))
            openServers(1)
            menu(3)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The newline means Down follows another line in the result text.
            waitUntil { texts(dialog.window!!.decorView).any { "\nDown: недоступен" in it } }
            // Neutral offers to delete unreachable servers, and the next dialog's positive button
            // confirms it.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { names() == listOf("Up") }
            assertEquals(listOf("Up"), SagerDatabase.proxyDao.getByGroup(g.id).map { it.name })
        }
    }
}

/*
 * Main screen of the VPN client. It demands a stored session token and otherwise hands off to
 * ActivationActivity; it then binds to the background service through SagerConnection to show its
 * state and speed and to report missing plugins. Clicks, back presses, dialog buttons and the
 * VPN-permission result pass through small dispatcher objects into static companion handlers that
 * take the activity as an argument. Database and network work runs in lifecycleScope on the IO
 * dispatcher, and every view change is posted back with onMainDispatcher. displayFragmentWithId
 * toggles the home panel and the fragment holder as alternatives, and back navigation drives it
 * too.
 */
package io.nekohasekai.sagernet.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.bg.SagerConnection
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.databinding.DialogUpdateBinding
import io.nekohasekai.sagernet.databinding.ItemServerBottomSheetBinding
import io.nekohasekai.sagernet.databinding.LayoutBottomSheetServersBinding
import io.nekohasekai.sagernet.databinding.LayoutMainBinding
import io.nekohasekai.sagernet.fmt.AbstractBean
import io.nekohasekai.sagernet.fmt.PluginEntry
import io.nekohasekai.sagernet.group.GroupUpdater
import io.nekohasekai.sagernet.ktx.API
import io.nekohasekai.sagernet.ktx.checkUpdate
import io.nekohasekai.sagernet.ktx.countryFlag
import io.nekohasekai.sagernet.ktx.httpJson
import io.nekohasekai.sagernet.ktx.isNewerVersion
import io.nekohasekai.sagernet.ktx.lvovPrefs
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import io.nekohasekai.sagernet.ktx.versionName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity(), SagerConnection.Callback,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate only after the token check passes. Every handler reaches the views
     * through it, so none may run before that point.
     */
    lateinit var binding: LayoutMainBinding
    /**
     * A getter, not a stored field, so every read returns whatever lvovPrefs yields at that
     * moment.
     */
    val prefs get() = lvovPrefs
    private val connection = SagerConnection(0, true)
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity starts. MainActivityCallbacks receives the Boolean result and forwards
     * it to onVpnPermissionResult.
     */
    val connect = registerForActivityResult(VpnRequestActivity.StartService(), MainActivityCallbacks(this))

    /** Unread messages, as the last update check reported them. */
    var unreadMessages = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or blank token ends onCreate before any layout is inflated, any listener is set
        // or the service is connected.
        if (prefs.getString("session_token", null).isNullOrBlank()) {
            startActivity(Intent(this, ActivationActivity::class.java))
            finish()
            return
        }
        binding = LayoutMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.fab.setOnClickListener(MainActivityClickListener(this, 0))
        binding.statusPill.setOnClickListener(MainActivityClickListener(this, 1))
        binding.headerRow.setOnClickListener(MainActivityClickListener(this, 2))
        binding.tvAdminMessage.setOnClickListener(DispatchClickListener(0))
        binding.bottomNav.setOnItemSelectedListener(MainActivityCallbacks(this))
        binding.navView.setNavigationItemSelectedListener(this)
        // The callback stays enabled, so the system back action never closes the activity
        // directly. onBack chooses between closing the drawer, going home and asking whether to
        // exit.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Inside the anonymous object, this is the callback itself, which becomes the
                // value that branch 0 casts to OnBackPressedCallback.
                DispatchFunction1(0, this@MainActivity).invoke(this)
            }
        })
        connection.connect(this, this)
        // A link the activity was opened with is offered for import right away, as a subscription
        // or as a single profile.
        intent?.dataString?.let { importLink(it) }
        lifecycleScope.launch(Dispatchers.IO) { fetchDynamicBypassRules() }
        lifecycleScope.launch(Dispatchers.IO) { checkAppUpdate() }
    }

    override fun onResume() {
        super.onResume()
        // Without a token nothing is refreshed. Otherwise the status and the selected-server text
        // reload each time the screen returns to the foreground.
        val token = prefs.getString("session_token", null) ?: return
        lifecycleScope.launch(Dispatchers.IO) { fetchLvovStatus(prefs, token) }
        lifecycleScope.launch(Dispatchers.IO) { refreshStatusText() }
    }

    override fun onDestroy() {
        connection.disconnect(this)
        super.onDestroy()
    }

    /**
     * The snackbar is anchored to the coordinator and returned unshown, so callers must call show.
     */
    fun snackbar(text: CharSequence) = Snackbar.make(binding.coordinator, text, Snackbar.LENGTH_LONG)

    /** Asks the update endpoint for a newer version, the device's status and unread messages. */
    suspend fun checkAppUpdate() {
        // Any failure of the update request ends the check silently and leaves the banner, badge
        // and dialogs as they were.
        val json = try {
            checkUpdate()
        } catch (e: Exception) {
            return
        }
        // A removed or over-limit device gets its dialog on the main dispatcher and the check
        // returns there, so no update prompt, unread count or banner is applied.
        when (json.optString("device_status")) {
            "removed" -> return withContext(Dispatchers.Main, deviceRemovedDialog(prefs, this)).let { }
            "limit" -> return withContext(Dispatchers.Main, deviceLimitDialog(this, prefs)).let { }
        }
        val version = json.optString("version_name")
        // optString yields an empty string for a missing key, so an absent version_name is caught
        // by isNotBlank before any comparison.
        if (version.isNotBlank() && isNewerVersion(version, versionName)) onMainDispatcher {
            checkAppUpdateShowDialog(
                this@MainActivity, version, json.optString("changelog"),
                json.optString("release_url"), json.optBoolean("force_update"),
            )
        }
        // optInt gives 0 for a missing key, which updateChatIconColor treats as no unread
        // messages.
        unreadMessages = json.optInt("unread")
        onMainDispatcher {
            checkAppUpdateChatIcon(this@MainActivity)
            // Blank banner text or url leave the matching view untouched, since showBanner only
            // acts on non-blank values.
            showBanner(json.optString("banner_text"), json.optString("banner_url"))
        }
    }

    fun showUpdateDialog(version: String, changelog: String, url: String, force: Boolean) {
        val dialogBinding = DialogUpdateBinding.inflate(layoutInflater)
        dialogBinding.updateTitle.text = "Доступна версия $version"
        dialogBinding.updateDesc.text = changelog
        // A forced update makes the dialog non-cancelable and hides the cancel button. The update
        // button is then the only way out, and in that case it also leaves the dialog open.
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(!force).create()
        dialogBinding.btnUpdate.setOnClickListener {
            if (!force) dialog.dismiss()
            // Launched in lifecycleScope, so opening the url is cancelled with the activity if it
            // is still suspended.
            lifecycleScope.launch { openUpdateUrlAfterDelay(url) }
        }
        dialogBinding.btnCancel.visibility = if (force) View.GONE else View.VISIBLE
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun updateChatIconColor() {
        // Any positive count tints the button with the accent color and shows the badge. Zero or a
        // negative count restores the line color and hides the badge.
        val unread = unreadMessages > 0
        binding.btnNotifications.backgroundTintList =
            ColorStateList.valueOf(getColor(if (unread) R.color.accent else R.color.line))
        binding.notificationBadge.visibility = if (unread) View.VISIBLE else View.GONE
    }

    /**
     * Views are only ever shown here, never hidden, so a later check with blank values keeps an
     * earlier banner on screen.
     */
    private fun showBanner(text: String, url: String) {
        if (text.isNotBlank()) {
            binding.tvAdminMessage.text = text
            binding.tvAdminMessage.visibility = View.VISIBLE
        }
        if (url.isNotBlank()) {
            binding.homeBanner.setOnClickListener(TextClickListener(url, this))
            binding.homeBanner.visibility = View.VISIBLE
        }
    }

    fun promptCreateGroup() {
        // Builds a group of type 1, the type that refreshSubscriptionAndConnect looks for. It uses
        // the stored subscription url, or an empty string when none is saved.
        val group = ProxyGroup(type = 1, name = "Подписка", subscriptionUrl = prefs.getString("subscription_url", ""))
        AlertDialog.Builder(this)
            .setTitle("Нет серверов")
            .setMessage("Загрузить серверы вашей подписки?")
            .setPositiveButton("OK", DispatchDialogClickListener(3, this, group))
            .setNegativeButton("Отмена", null)
            .show()
    }

    fun promptSelectProxy() {
        snackbar("Загружаем серверы...").show()
    }

    /**
     * Points the subscription group at the stored subscription url, refreshes it and connects to its
     * first proxy.
     */
    suspend fun refreshSubscriptionAndConnect() {
        // first throws NoSuchElementException when no group has type 1, so such a group must exist
        // before this runs.
        val group = SagerDatabase.groupDao.allGroups().first { it.type == 1 }
        val url = prefs.getString("subscription_url", null)
        // A stored url replaces the group's own and is saved before the update runs. A missing or
        // blank stored url keeps the group's current one.
        if (!url.isNullOrBlank()) {
            group.subscriptionUrl = url
            updateExistingGroup(group)
        }
        try {
            GroupUpdater.executeUpdate(group, true)
        } catch (e: Exception) {
            // The error is shown on the main thread and then rethrown, so the calling coroutine
            // still sees the failure.
            onMainDispatcher { showRefreshErrorSnackbar(e) }
            throw e
        }
        val proxy = SagerDatabase.proxyDao.getByGroup(group.id).firstOrNull()
            ?: return onMainDispatcher { showRefreshFailedSnackbar() }
        // The first proxy in the order getByGroup returns becomes the selection before connecting.
        DataStore.selectedProxy = proxy.id
        onMainDispatcher { launchConnectAfterRefresh() }
    }

    private fun importLink(link: String) {
        // Only http and https links count as subscriptions, and the group is named after the url's
        // host. Anything else is parsed as a single profile link.
        if (link.startsWith("http://") || link.startsWith("https://")) {
            AlertDialog.Builder(this)
                .setTitle("Импорт подписки")
                .setMessage(link)
                .setPositiveButton("OK", DispatchDialogClickListener(3, this, ProxyGroup(type = 1, name = Uri.parse(link).host, subscriptionUrl = link)))
                .setNegativeButton("Отмена", null)
                .show()
            return
        }
        // An unparseable link shows an error snackbar and stops, with no dialog.
        val bean = AbstractBean.parse(link) ?: return snackbar("Неверная ссылка").show()
        AlertDialog.Builder(this)
            .setTitle("Импорт профиля")
            .setMessage(bean.name)
            .setPositiveButton("OK", DispatchDialogClickListener(2, this, bean))
            .setNegativeButton("Отмена", null)
            .show()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // drawerLayout is nullable, so a layout without a drawer skips the close.
        binding.drawerLayout?.closeDrawers()
        return displayFragmentWithId(item.itemId)
    }

    fun displayFragmentWithId(id: Int): Boolean {
        // Home, refresh, subscription and devices return early without a fragment transaction.
        // Refresh and the two activity entries return false, so the navigation does not mark them
        // as selected.
        val fragment: Fragment = when (id) {
            R.id.nav_home -> {
                binding.fragmentHolder.visibility = View.GONE
                binding.mainHomeContainer.visibility = View.VISIBLE
                lifecycleScope.launch(Dispatchers.IO) { refreshStatusText() }
                return true
            }
            R.id.nav_refresh -> {
                val token = prefs.getString("session_token", "")!!
                lifecycleScope.launch(Dispatchers.IO) { displayFragmentCheckStatus(token, this@MainActivity, prefs) }
                return false
            }
            R.id.nav_subscription -> return startActivity(Intent(this, SubscriptionActivity::class.java)).let { false }
            R.id.nav_devices -> return startActivity(Intent(this, DevicesActivity::class.java)).let { false }
            R.id.nav_configuration -> ConfigurationFragment()
            R.id.nav_ai -> AiFragment()
            R.id.nav_settings -> SettingsFragment()
            R.id.nav_privileges -> PrivilegesFragment()
            R.id.nav_network -> NetworkFragment()
            R.id.nav_route -> RouteFragment()
            R.id.nav_group -> GroupFragment()
            R.id.nav_webview -> WebviewFragment()
            R.id.nav_about -> AboutFragment()
            else -> return false
        }
        // commitAllowingStateLoss lets the swap go through even after the state has been saved, at
        // the cost of losing it if the activity is later restored. The new fragment replaces
        // whatever the holder showed.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).commitAllowingStateLoss()
        binding.mainHomeContainer.visibility = View.GONE
        binding.fragmentHolder.visibility = View.VISIBLE
        return true
    }

    /**
     * Queries the database on the caller's dispatcher, so callers launch it on IO. Only the text
     * assignment hops to the main thread.
     */
    private suspend fun refreshStatusText() {
        val proxy = SagerDatabase.proxyDao.getById(DataStore.selectedProxy)
        // A selected id with no matching row shows a fixed placeholder.
        onMainDispatcher { binding.statusText.text = proxy?.name ?: "Сервер не выбран" }
    }

    private fun showServersSheet() {
        val sheet = BottomSheetDialog(this)
        val sheetBinding = LayoutBottomSheetServersBinding.inflate(layoutInflater)
        sheet.setContentView(sheetBinding.root)
        // Dismissing the sheet, by picking a server or not, refreshes the status text from the
        // current selection.
        sheet.setOnDismissListener { lifecycleScope.launch(Dispatchers.IO) { refreshStatusText() } }
        sheetBinding.recyclerViewServers.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch(Dispatchers.IO) {
            val selected = DataStore.selectedProxy
            // The list shows the group of the selected proxy. When the selection has no row, it
            // shows the current group instead.
            val groupId = SagerDatabase.proxyDao.getById(selected)?.groupId ?: DataStore.currentGroupId()
            val proxies = SagerDatabase.proxyDao.getByGroup(groupId)
            onMainDispatcher {
                // The sheet is shown only after the query finishes, so it never appears before its
                // rows are set.
                sheetBinding.recyclerViewServers.adapter = ServersAdapter(sheet, proxies, selected)
                sheet.show()
            }
        }
    }

    private class ServerHolder(val binding: ItemServerBottomSheetBinding) : RecyclerView.ViewHolder(binding.root)

    private class ServersAdapter(val sheet: BottomSheetDialog, val proxies: List<ProxyEntity>, val selected: Long) :
        RecyclerView.Adapter<ServerHolder>() {
        override fun getItemCount() = proxies.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ServerHolder(ItemServerBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ServerHolder, position: Int) {
            val proxy = proxies[position]
            holder.binding.tvServerFlag.text = "🌐"
            holder.binding.tvServerName.text = proxy.name
            holder.binding.tvServerStatus.text = "${proxy.serverAddress}:${proxy.serverPort}"
            // INVISIBLE, unlike GONE, keeps the check mark's space, so the names line up across
            // rows.
            holder.binding.ivServerCheck.visibility = if (proxy.id == selected) View.VISIBLE else View.INVISIBLE
            // classId 3 reaches onServerPicked with the sheet as target and this row's proxy as
            // value.
            holder.binding.root.setOnClickListener { DispatchFunction1(3, sheet).invoke(proxy) }
        }
    }

    /**
     * Any request failure returns silently and leaves the placeholder IP text that stateChanged
     * set.
     */
    private suspend fun showExternalIp() {
        val json = try {
            httpJson("$API/ip.php")
        } catch (e: Exception) {
            return
        }
        val ip = json.optString("ip")
        val cc = json.optString("country_code")
        onMainDispatcher {
            binding.tvIpInfo.text = "IP: $ip"
            binding.tvCountryCode.text = cc
            binding.tvFlag.text = countryFlag(cc)
            // Tapping copies this ip. The listener is cleared again once the state leaves
            // Connected.
            binding.ipPill.setOnClickListener(TextClickListener(this@MainActivity, ip))
        }
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        // Any state other than the three named ones shows the idle prompt.
        binding.connStatusLabel.text = when (state) {
            BaseService.State.Connecting -> "Подключение..."
            BaseService.State.Connected -> "Подключено"
            BaseService.State.Stopping -> "Отключение..."
            else -> "Нажмите, чтобы подключиться"
        }
        binding.fabProgress.visibility = if (state == BaseService.State.Connecting) View.VISIBLE else View.GONE
        lifecycleScope.launch(Dispatchers.IO) { refreshStatusText() }
        // The external IP is looked up only once connected. In every other state the IP fields are
        // reset and the pill loses its click handler.
        if (state == BaseService.State.Connected) lifecycleScope.launch(Dispatchers.IO) { showExternalIp() }
        else {
            binding.tvIpInfo.text = "IP: —"
            binding.tvCountryCode.text = ""
            binding.tvFlag.text = ""
            binding.ipPill.setOnClickListener(null)
        }
    }

    /**
     * The service's state int is used as an index into BaseService.State.values(), so both sides
     * must keep the same order. An out-of-range value throws.
     */
    override fun onServiceConnected(service: ISagerNetService) =
        stateChanged(BaseService.State.values()[service.getState()], null, null)

    override fun cbSpeedUpdate(stats: SpeedDisplayData) {
        // Posted with runOnUiThread, so the views are touched on the main thread whichever thread
        // delivers the callback.
        runOnUiThread(DispatchRunnable(0, this, stats))
    }

    override fun missingPlugin(profileName: String, pluginName: String) {
        AlertDialog.Builder(this)
            .setTitle("Нет плагина")
            .setMessage("Для профиля $profileName нужен плагин $pluginName.")
            .setPositiveButton("Скачать", DispatchDialogClickListener(0, this, PluginEntry(pluginName, "https://vendor.example/plugins/$pluginName")))
            .setNegativeButton("Отмена", null)
            .show()
    }

    companion object {
        /**
         * The thresholds are inclusive. For example, 1536000 is at least 1 shl 20 (1048576), and
         * 1536000 / 1048576 is about 1.46, shown as 1.5 with the megabyte unit. 2048 gives 2.0
         * with the kilobyte unit, and 500 stays in whole bytes.
         */
        private fun speedText(bytes: Long) = when {
            bytes >= 1 shl 20 -> "%.1f МБ/с".format(bytes / 1048576.0)
            bytes >= 1 shl 10 -> "%.1f КБ/с".format(bytes / 1024.0)
            else -> "$bytes Б/с"
        }

        /** The admin message tapped: hide it. */
        @JvmStatic
        fun onAdminMessageClick(view: View) {
            view.visibility = View.GONE
        }

        /** The IP pill tapped: copy the IP. */
        @JvmStatic
        fun onIpPillClick(activity: MainActivity, text: String, view: View) {
            activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("IP", text))
            activity.snackbar("IP скопирован").show()
        }

        @JvmStatic
        fun showSpeed(activity: MainActivity?, stats: SpeedDisplayData?) {
            // Both arguments are asserted non-null. The sparkline receives the combined upload and
            // download rate.
            val binding = activity!!.binding
            binding.tvSpeedUp.text = "↑ ${speedText(stats!!.txRate)}"
            binding.tvSpeedDown.text = "↓ ${speedText(stats.rxRate)}"
            binding.speedSparkline.addSpeed(stats.txRate + stats.rxRate)
        }

        /** The missing-plugin dialog: open the plugin's page. */
        @JvmStatic
        fun onDownloadPluginClick(activity: MainActivity?, plugin: PluginEntry?, dialog: DialogInterface?, which: Int) {
            activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(plugin!!.downloadPage)))
        }

        /** The exit dialog confirmed. */
        @JvmStatic
        fun onExitConfirmed(activity: MainActivity, dialog: DialogInterface?, which: Int) {
            activity.finish()
        }

        /** The VPN permission result. */
        @JvmStatic
        fun onVpnPermissionResult(activity: MainActivity, result: Boolean) {
            // Only a refusal is reported. A grant shows nothing here.
            if (!result) activity.snackbar("Нет разрешения на VPN-подключение").show()
        }

        /** The fab: stop a started service, else connect. */
        @JvmStatic
        fun onFabClick(activity: MainActivity, view: View) {
            if (DataStore.serviceState.started) SagerNet.stopService()
            else activity.lifecycleScope.launch(Dispatchers.IO) { activity.checkGroupsAndConnect() }
        }

        /** The status pill: the servers sheet. */
        @JvmStatic
        fun onStatusPillClick(activity: MainActivity, view: View) = activity.showServersSheet()

        /** The header: open the drawer. */
        @JvmStatic
        fun onHeaderClick(activity: MainActivity, view: View) {
            activity.binding.drawerLayout?.openDrawer(GravityCompat.START)
        }

        /** Back: close the drawer, else go home, else ask to exit. */
        @JvmStatic
        fun onBack(activity: MainActivity?, callback: OnBackPressedCallback?): Any? {
            val binding = activity!!.binding
            when {
                // drawerLayout may be null, and the == true check treats a missing drawer as
                // closed.
                binding.drawerLayout?.isDrawerOpen(GravityCompat.START) == true -> binding.drawerLayout?.closeDrawers()
                // A non-home tab or a visible fragment both count as away from home. Both are
                // reset together so the tab and the panel agree.
                binding.bottomNav.selectedItemId != R.id.nav_home || binding.fragmentHolder.visibility == View.VISIBLE -> {
                    binding.bottomNav.selectedItemId = R.id.nav_home
                    activity.displayFragmentWithId(R.id.nav_home)
                }
                else -> AlertDialog.Builder(activity)
                    .setMessage("Выйти из приложения?")
                    .setPositiveButton("Выйти", MainActivityDialogClickListener(activity, 0))
                    .setNegativeButton("Отмена", null)
                    .show()
            }
            // Returns Unit so the function fits the Any? result that DispatchFunction1 expects.
            return Unit
        }

        /** A server tapped in the sheet: select it and close the sheet. */
        @JvmStatic
        fun onServerPicked(sheet: BottomSheetDialog?, proxy: ProxyEntity?): Any? {
            // The selection is written before the dismiss, so the sheet's dismiss listener reads
            // the new proxy when it refreshes the status text.
            DataStore.selectedProxy = proxy!!.id
            sheet!!.dismiss()
            return Unit
        }
    }
}

/*
 * Main TV screen. Without a stored session token, it sends the user to activation at once.
 * Otherwise it binds to the VPN service, wires the four D-pad buttons, and starts two background
 * requests: one refreshes the subscription status, the other checks for app updates and device
 * status. Service callbacks drive the status text, the external IP line and the speed labels.
 * Connecting selects the first proxy of the subscription group, creating or updating that group
 * from the stored subscription URL when needed, then starts the service through the VPN permission
 * launcher.
 */
package io.nekohasekai.sagernet.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.aidl.TrafficData
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.bg.SagerConnection
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.databinding.ActivityTvMainBinding
import io.nekohasekai.sagernet.databinding.DialogTvUpdateBinding
import io.nekohasekai.sagernet.group.GroupUpdater
import io.nekohasekai.sagernet.ktx.API
import io.nekohasekai.sagernet.ktx.checkUpdate
import io.nekohasekai.sagernet.ktx.countryFlag
import io.nekohasekai.sagernet.ktx.httpJson
import io.nekohasekai.sagernet.ktx.isNewerVersion
import io.nekohasekai.sagernet.ktx.lvovPrefs
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import io.nekohasekai.sagernet.ktx.versionName
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The TV main screen: connect with autoselect, subscription badge, update check. */
class TvMainActivity : AppCompatActivity(), SagerConnection.Callback {
    lateinit var binding: ActivityTvMainBinding
    val prefs get() = lvovPrefs
    /**
     * Connected in onCreate with this activity as the callback, and disconnected in onDestroy.
     */
    private val connection = SagerConnection(1, true)
    /**
     * Registered as a field so the launcher exists before the activity starts, which the activity
     * result API requires. A false result means the VPN permission was refused.
     */
    val connect = registerForActivityResult(VpnRequestActivity.StartService()) {
        if (!it) showToast("Нет разрешения на VPN-подключение")
    }
    val tvIpInfo: TextView get() = binding.tvIpInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before inflating, so a signed-out device never builds the main layout. The early
        // return also skips the service binding and both background requests.
        if (prefs.getString("session_token", null).isNullOrBlank()) {
            startActivity(Intent(this, TvActivationActivity::class.java))
            finish()
            return
        }
        binding = ActivityTvMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvBtnConnect.setOnClickListener(TvMainActivityViewClickListener(this, 0))
        binding.tvBtnSubscription.setOnClickListener(TvMainActivityViewClickListener(this, 1))
        binding.tvBtnAbout.setOnClickListener(TvMainActivityViewClickListener(this, 2))
        binding.tvBtnLogout.setOnClickListener(TvMainActivityViewClickListener(this, 3))
        binding.tvBtnConnect.onFocusChangeListener = TvMainActivityFocusListener(0)
        for (button in listOf(binding.tvBtnSubscription, binding.tvBtnAbout, binding.tvBtnLogout)) {
            button.onFocusChangeListener = TvMainActivityFocusListener(2)
        }
        binding.tvVersion.text = "Версия $versionName"
        refreshSubscriptionBadge()
        connection.connect(this, this)
        // Two separate coroutines, so a slow or failed status request never delays the update
        // check.
        lifecycleScope.launch(Dispatchers.IO) { fetchStatus() }
        lifecycleScope.launch(Dispatchers.IO) { checkAppUpdate() }
    }

    override fun onDestroy() {
        connection.disconnect(this)
        super.onDestroy()
    }

    fun showToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    /**
     * Example cases: a blank expiry shows no subscription, and a past date shows expired. A date
     * that fails to parse gives null, which falls through to active.
     */
    fun updateSubscriptionBadge() {
        val expireDate = prefs.getString("expire_date", "")!!
        val daysLeft = SubscriptionActivity.daysLeft(expireDate)
        binding.tvSubBadge.text = when {
            expireDate.isBlank() -> "Нет подписки"
            daysLeft != null && daysLeft < 0 -> "Подписка истекла"
            else -> "Подписка активна"
        }
        binding.tvSubExpiry.text = if (expireDate.isBlank()) "" else "до $expireDate"
    }

    /** The subscription's expiry and url into the prefs, then the badge; blank values keep the stored ones. */
    private suspend fun fetchStatus() {
        // Any network or parse failure returns quietly and leaves the stored status untouched.
        val json = try {
            httpJson("$API/status.php", JSONObject(), prefs.getString("session_token", null))
        } catch (e: Exception) {
            return
        }
        // A reply without ok set to true changes nothing.
        if (!json.optBoolean("ok")) return
        prefs.edit().apply {
            json.optString("expire_date").takeIf { it.isNotBlank() }?.let { putString("expire_date", it) }
            json.optString("subscription_url").takeIf { it.isNotBlank() }?.let { putString("subscription_url", it) }
        }.apply()
        onMainDispatcher { refreshSubscriptionBadge() }
    }

    /** The subscription group's first proxy, refreshing the subscription when it has none, then connect. */
    suspend fun autoSelectAndConnect() {
        val url = prefs.getString("subscription_url", null)
        // Without a stored subscription URL there is nothing to load, so the user is told and no
        // group is created.
        if (url.isNullOrBlank()) return onMainDispatcher { showSubscriptionNotFoundToast(this@TvMainActivity) }
        // The first group of type 1 is taken as the subscription group. When none exists, one is
        // created with the stored URL.
        val group = SagerDatabase.groupDao.allGroups().firstOrNull { it.type == 1 }
            ?: createNewGroup(ProxyGroup(type = 1, name = "Подписка", subscriptionUrl = url))!!
        val first = SagerDatabase.proxyDao.getByGroup(group.id).firstOrNull()
        if (first != null) {
            DataStore.selectedProxy = first.id
            return onMainDispatcher { launchConnectAfterSelect(this@TvMainActivity) }
        }
        onMainDispatcher { showUpdatingServersToast(this@TvMainActivity) }
        try {
            // The stored URL is written into the group before updating, so a URL that changed on
            // the server since the group was created is the one this update fetches.
            group.subscriptionUrl = url
            updateExistingGroup(group)
            GroupUpdater.executeUpdate(group, true)
        } catch (e: Exception) {
            return onMainDispatcher { showRefreshError(e) }
        }
        // Read again after the update. An empty result means the subscription gave no usable
        // proxy.
        val proxy = SagerDatabase.proxyDao.getByGroup(group.id).firstOrNull()
            ?: return onMainDispatcher { showLoadFailure() }
        DataStore.selectedProxy = proxy.id
        onMainDispatcher { launchConnectAgain(this@TvMainActivity) }
    }

    suspend fun checkAppUpdate() {
        val json = try {
            checkUpdate()
        } catch (e: Exception) {
            return
        }
        val version = json.optString("version_name")
        onMainDispatcher {
            // Device status is checked before updates. A limit or removed status shows its dialog,
            // and no update is offered on this start.
            when {
                json.optString("device_status") == "limit" -> showLimitDialog(this@TvMainActivity)
                json.optString("device_status") == "removed" -> showSignedOutDialog(this@TvMainActivity, prefs)
                // An update is offered only when the server names a version newer than the
                // installed one.
                version.isNotBlank() && isNewerVersion(version, versionName) -> showTvUpdateFromCheck(
                    this@TvMainActivity, version, json.optString("release_url"),
                    json.optString("changelog"), json.optBoolean("force_update"),
                )
            }
        }
    }

    fun showTvUpdateDialog(version: String, url: String, changelog: String, force: Boolean) {
        val dialog = Dialog(this)
        val dialogBinding = DialogTvUpdateBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // A forced update cannot be dismissed with back or an outside tap, and its later button is
        // hidden, so this dialog offers no way to close it.
        dialog.setCancelable(!force)
        dialogBinding.tvUpdateVersion.text = "Версия $version"
        dialogBinding.tvUpdateChangelog.text = changelog
        dialogBinding.tvBtnUpdateLater.visibility = if (force) View.GONE else View.VISIBLE
        dialogBinding.tvBtnUpdateLater.setOnClickListener(TvMainActivityDialogViewClickListener(dialog, 0))
        dialogBinding.tvBtnUpdateNow.setOnClickListener {
            // Disabled during the download so a second tap cannot start a parallel download into
            // the same file. It is re-enabled on failure.
            dialogBinding.tvBtnUpdateNow.isEnabled = false
            dialogBinding.tvUpdateProgressContainer.visibility = View.VISIBLE
            val bar = dialogBinding.tvUpdateProgressBar
            val text = dialogBinding.tvUpdateProgressText
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Always the same cache file, so each download overwrites the previous one.
                    val file = File(cacheDir, "update.apk")
                    download(url, file) { percent -> onMainDispatcher { updateDownloadProgress(bar, percent, text) } }
                    onMainDispatcher { finishInstall(text, bar, this@TvMainActivity, file, dialog) }
                } catch (e: Exception) {
                    onMainDispatcher {
                        showDownloadError(text, e)
                        dialogBinding.tvBtnUpdateNow.isEnabled = true
                    }
                }
            }
        }
        dialog.show()
    }

    private suspend fun download(url: String, file: File, progress: suspend (Int) -> Unit) {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            // A non-2xx reply fails before the output file is opened, so an earlier file is left
            // as it was.
            if (conn.responseCode !in 200..299) throw IOException("HTTP ${conn.responseCode}")
            val total = conn.contentLengthLong
            var done = 0L
            var shown = -1
            conn.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // Without a known content length the percent stays 0. Example: 4,000,000
                        // of 8,000,000 bytes gives 50.
                        val percent = if (total > 0) (done * 100 / total).toInt() else 0
                        // The callback fires only when the whole-number percent changes. A large
                        // file therefore posts about a hundred progress updates instead of one per
                        // 8 KB read.
                        if (percent != shown) progress(percent).also { shown = percent }
                    }
                }
            }
        } finally {
            // Runs even when reading or writing fails, so the connection is released before the
            // error reaches the dialog.
            conn.disconnect()
        }
    }

    private suspend fun fetchExternalIp() {
        val json = try {
            httpJson("$API/ip.php")
        } catch (e: Exception) {
            return
        }
        val cc = json.optString("country_code")
        onMainDispatcher { showExternalIp(json.optString("ip"), countryFlag(cc), cc) }
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        binding.tvStatusText.text = when (state) {
            BaseService.State.Connecting -> "Подключение..."
            BaseService.State.Connected -> "Подключено"
            BaseService.State.Stopping -> "Отключение..."
            else -> "Отключено"
        }
        // The external IP is looked up only on Connected. Every other state hides the IP line.
        if (state == BaseService.State.Connected) lifecycleScope.launch(Dispatchers.IO) { fetchExternalIp() }
        else tvIpInfo.visibility = View.GONE
    }

    override fun onServiceConnected(service: ISagerNetService) =
        stateChanged(BaseService.State.values()[service.getState()], null, null)

    override fun cbSpeedUpdate(stats: SpeedDisplayData) {
        // Handed to the UI thread before any view is touched.
        runOnUiThread(DispatchRunnable(3, this, stats))
    }

    override fun cbSelectorUpdate(id: Long) {
        // The previous selection is captured before it is overwritten, so both the old and the new
        // profile can be refreshed.
        val old = DataStore.selectedProxy
        DataStore.selectedProxy = id
        lifecycleScope.launch(Dispatchers.IO) { updateSelectorProfiles(old, id) }
    }

    override fun cbTrafficUpdate(data: TrafficData) {
        lifecycleScope.launch(Dispatchers.IO) { updateTrafficProfile(data) }
    }

    companion object {
        /**
         * A 150 ms animation toward the target scale. A focus change in the middle of an animation
         * starts from the current scale instead of jumping.
         */
        private fun scale(view: View, focused: Boolean, by: Float) {
            val scale = if (focused) by else 1f
            view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        }

        /** Connect: stop when started, else autoselect and connect. */
        @JvmStatic
        fun onConnectClick(activity: TvMainActivity, view: View) {
            if (DataStore.serviceState.started) SagerNet.stopService()
            else activity.lifecycleScope.launch(Dispatchers.IO) { activity.autoSelectAndConnect() }
        }

        @JvmStatic
        fun onSubscriptionClick(activity: TvMainActivity, view: View) {
            activity.startActivity(Intent(activity, SubscriptionActivity::class.java))
        }

        @JvmStatic
        fun onAboutClick(activity: TvMainActivity, view: View) {
            AlertDialog.Builder(activity).setTitle("О приложении").setMessage("Версия ${activity.versionName}")
                .setPositiveButton("OK", null).show()
        }

        /** Logout: confirm first. */
        @JvmStatic
        fun onLogoutClick(activity: TvMainActivity, view: View) {
            AlertDialog.Builder(activity).setMessage("Выйти из аккаунта?")
                .setPositiveButton("Выйти", TvMainActivityDialogClickListener(activity, 0))
                .setNegativeButton("Отмена", null).show()
        }

        /** Logout confirmed: prefs cleared, service stopped, activation. */
        @JvmStatic
        fun onLogoutConfirmed(activity: TvMainActivity, dialog: DialogInterface, which: Int) {
            // Clearing the prefs also removes the session token, the expiry and the subscription
            // URL, so the next start of TvMainActivity goes straight to activation.
            activity.prefs.edit().clear().apply()
            if (DataStore.serviceState.started) SagerNet.stopService()
            activity.startActivity(Intent(activity, TvActivationActivity::class.java))
            activity.finish()
        }

        @JvmStatic
        fun onUpdateLaterClick(dialog: Dialog, view: View) = dialog.dismiss()

        /**
         * On focus, connect scales to 1.1 while the other buttons scale to 1.05. Losing focus
         * returns either one to 1.
         */
        @JvmStatic
        fun onConnectFocusChange(view: View, focused: Boolean) = scale(view, focused, 1.1f)

        @JvmStatic
        fun onButtonFocusChange(view: View, focused: Boolean) = scale(view, focused, 1.05f)

        @JvmStatic
        fun showSpeed(activity: TvMainActivity?, stats: SpeedDisplayData?) {
            // Rates are printed as raw bytes per second, with no unit scaling.
            activity!!.binding.tvSpeedUp.text = "↑ ${stats!!.txRate} Б/с"
            activity.binding.tvSpeedDown.text = "↓ ${stats.rxRate} Б/с"
        }
    }
}

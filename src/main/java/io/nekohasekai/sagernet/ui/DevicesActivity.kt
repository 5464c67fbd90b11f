/*
 * Shows the stored subscription URL with a copy button, and lists the account's sessions, fetched
 * from the server with the stored session token. loadSessions shows a spinner, makes the request
 * on the IO dispatcher, then rebuilds the rows on the main thread, or shows the error view if
 * anything failed. Tapping a row asks for confirmation. The confirm button is a
 * DispatchDialogClickListener with id 4, which calls onTerminateSessionConfirmed, and that reloads
 * the list once its request returns.
 */
package io.nekohasekai.sagernet.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.databinding.ActivityDevicesBinding
import io.nekohasekai.sagernet.ktx.API
import io.nekohasekai.sagernet.ktx.httpJson
import io.nekohasekai.sagernet.ktx.lvovPrefs
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The subscription url, and the account's sessions; a session tapped can be ended. */
class DevicesActivity : AppCompatActivity() {
    lateinit var binding: ActivityDevicesBinding
    /**
     * Read from prefs on every access, so a token stored later is picked up; null when none is
     * stored.
     */
    private val token get() = lvovPrefs.getString("session_token", null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing key gives an empty string, so the text view and the copied clip are empty
        // instead of failing.
        val url = lvovPrefs.getString("subscription_url", "")!!
        binding.tvSubUrl.text = url
        binding.btnBack.setOnClickListener { finish() }
        binding.btnCopyUrl.setOnClickListener {
            getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("url", url))
            Toast.makeText(this, "Ссылка скопирована", Toast.LENGTH_SHORT).show()
        }
        loadSessions()
    }

    fun loadSessions() {
        // Calling again after a failure hides the old error view before the new request starts.
        binding.sessionsLoading.visibility = View.VISIBLE
        binding.sessionsError.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.IO) {
            val sessions = try {
                // Any exception from the request, or from getJSONArray when the response has no
                // sessions array, becomes null.
                httpJson("$API/sessions.php", token = token).getJSONArray("sessions")
            } catch (e: Exception) {
                null
            }
            onMainDispatcher {
                binding.sessionsLoading.visibility = View.GONE
                // The old rows go before either outcome, so a failed reload leaves the list empty
                // rather than stale.
                binding.sessionsList.removeAllViews()
                // The return value is just the setVisibility call; returning here shows the error
                // and skips building any rows.
                if (sessions == null) return@onMainDispatcher binding.sessionsError.setVisibility(View.VISIBLE)
                for (i in 0 until sessions.length()) {
                    val session = sessions.getJSONObject(i)
                    // id is required, and getString throws JSONException when it is absent, while
                    // optString below gives an empty string for a missing device or last_active.
                    val id = session.getString("id")
                    binding.sessionsList.addView(TextView(this@DevicesActivity).apply {
                        text = "${session.optString("device")} • ${session.optString("last_active")}"
                        setPadding(0, 24, 0, 24)
                        setOnClickListener {
                            AlertDialog.Builder(this@DevicesActivity)
                                .setMessage("Завершить сеанс на «${session.optString("device")}»?")
                                .setPositiveButton("Завершить", DispatchDialogClickListener(4, this@DevicesActivity, id))
                                .setNegativeButton("Отмена", null)
                                .show()
                        }
                    })
                }
            }
        }
    }

    companion object {
        /** Ends the session, then reloads the list. */
        @JvmStatic
        fun onTerminateSessionConfirmed(activity: DevicesActivity?, id: String?, dialog: DialogInterface?, which: Int) {
            // activity!! throws NullPointerException if the listener was built with a null target.
            activity!!.lifecycleScope.launch(Dispatchers.IO) {
                // runCatching discards any failure, so the list reloads whether or not the session
                // was ended.
                runCatching { httpJson("$API/terminate_session.php", JSONObject().put("id", id), activity.token) }
                // loadSessions changes views before it launches its request, so it is called on
                // the main thread.
                onMainDispatcher { activity.loadSessions() }
            }
        }
    }
}

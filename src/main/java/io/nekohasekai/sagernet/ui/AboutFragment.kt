/*
 * Screen built in code with the version label and a button that queries the update endpoint.
 * checkUpdate sends the request on IO, then switches to the main thread. There it either reports
 * that no update exists or shows a dialog with the changelog, whose download button receives
 * release_url.
 */
package io.nekohasekai.sagernet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.ktx.checkUpdate
import io.nekohasekai.sagernet.ktx.isNewerVersion
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import io.nekohasekai.sagernet.ktx.versionName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The version, and a check for a newer one. */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, not dp.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = "Версия ${context.versionName}" })
            addView(Button(context).apply {
                text = "Проверить обновления"
                setOnClickListener { checkUpdate() }
            })
        }

    private fun checkUpdate() {
        // The context is taken before the coroutine starts, so later steps need no requireContext,
        // which throws once the fragment is detached.
        val context = requireContext()
        lifecycleScope.launch(Dispatchers.IO) {
            val json = try {
                context.checkUpdate()
            } catch (e: Exception) {
                // Any failure, whether in the network or in the JSON, ends the coroutine with a
                // single toast.
                return@launch onMainDispatcher { Toast.makeText(context, "Ошибка сети", Toast.LENGTH_LONG).show() }
            }
            val version = json.optString("version_name")
            onMainDispatcher {
                // A missing version_name, or one not newer than the installed version, counts as
                // up to date.
                if (version.isBlank() || !isNewerVersion(version, context.versionName)) {
                    Toast.makeText(context, "Установлена последняя версия", Toast.LENGTH_LONG).show()
                } else AlertDialog.Builder(context)
                    .setTitle("Доступна версия $version")
                    .setMessage(json.optString("changelog"))
                    .setPositiveButton("Скачать", DispatchDialogClickListener(1, json.optString("release_url"), context))
                    .setNegativeButton("Позже", null)
                    .show()
            }
        }
    }
}

/*
 * Hands a downloaded APK to the system package installer through a FileProvider content URI. On
 * success it closes the dialog; on failure it shows the error in red.
 */
package io.nekohasekai.sagernet.ui

import android.app.Dialog
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider

import java.io.File

fun finishInstall(
    progressText: TextView,
    progressBar: ProgressBar,
    activity: TvMainActivity,
    apkFile: File,
    dialog: Dialog
) {
    progressText.text = "Установка..."
    progressBar.progress = 100

    try {
        // The authority must match a FileProvider declared as the package name plus ".cache".
        // Otherwise getUriForFile throws and the catch shows the error.
        val authority = "${activity.applicationContext.packageName}.cache"
        val fileUri = FileProvider.getUriForFile(activity, authority, apkFile)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        activity.startActivity(intent)
        dialog.dismiss()
    } catch (e: Exception) {
        progressText.text = "Ошибка установки: ${e.message}"
        progressText.setTextColor(0xFFEF4444.toInt())
    }
}

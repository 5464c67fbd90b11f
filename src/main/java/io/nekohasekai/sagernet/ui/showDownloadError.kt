/*
 * Shows a download failure and its message in the progress text, coloured red.
 */
package io.nekohasekai.sagernet.ui

import android.widget.TextView

fun showDownloadError(progressText: TextView, e: Exception) {
    progressText.text = "Ошибка загрузки: ${e.message}"
    progressText.setTextColor(0xFFEF4444.toInt())
}

/*
 * Sets the bar and its label to the same download percentage, so 42 shows "Скачивание... 42%".
 */
package io.nekohasekai.sagernet.ui

import android.widget.ProgressBar
import android.widget.TextView

fun updateDownloadProgress(
    progressBar: ProgressBar, percent: Int, progressText: TextView
) {
    progressBar.progress = percent
    progressText.text = "Скачивание... $percent%"
}

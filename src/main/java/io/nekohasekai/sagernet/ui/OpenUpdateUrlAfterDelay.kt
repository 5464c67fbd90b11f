package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.delay

/**
 * Waits briefly, then opens the update URL.
 */
suspend fun MainActivity.openUpdateUrlAfterDelay(url: String) {
    // If the coroutine is cancelled during this wait, the URL is never opened.
    delay(500)
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
    )
}

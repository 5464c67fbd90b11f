/*
 * Opens the release url with an ACTION_VIEW intent. The non-null assertion on context makes a null
 * context throw NullPointerException before any intent is sent.
 */
package io.nekohasekai.sagernet.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** The about screen's update dialog: open the release url. */
internal fun openReleaseUrl(url: String?, context: Context?, dialog: DialogInterface?, which: Int) {
    context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

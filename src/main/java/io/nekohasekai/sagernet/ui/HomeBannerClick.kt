/*
 * Opens the given url with an ACTION_VIEW intent and leaves the choice of app to the system.
 */
package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.net.Uri
import android.view.View

/** The home banner tapped: open its link. */
internal fun onHomeBannerClick(activity: MainActivity, url: String, view: View) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

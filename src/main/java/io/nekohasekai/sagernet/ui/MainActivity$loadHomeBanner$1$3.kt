package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.net.Uri
import android.view.View

/** The home banner tapped: open its link. */
object `MainActivity$loadHomeBanner$1$3` {
    @JvmStatic
    fun `$r8$lambda$4K3Or__iLmNknsV6zoRHvWbmIaE`(activity: MainActivity, url: String, view: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

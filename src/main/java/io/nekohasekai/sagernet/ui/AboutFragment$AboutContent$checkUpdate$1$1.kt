package io.nekohasekai.sagernet.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** The about screen's update dialog: open the release url. */
object `AboutFragment$AboutContent$checkUpdate$1$1` {
    @JvmStatic
    fun `$r8$lambda$qdcKO_Zj7kTr3hpa0nzTflamjps`(url: String?, context: Context?, dialog: DialogInterface?, which: Int) {
        context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

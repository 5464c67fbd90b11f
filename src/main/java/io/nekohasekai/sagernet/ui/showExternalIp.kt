/*
 * Shows the external IP, flag and country code, and unhides the label.
 */
package io.nekohasekai.sagernet.ui

import android.view.View

fun TvMainActivity.showExternalIp(ip: String, flag: String, cc: String) {
    tvIpInfo.text = "IP: $ip  •  $flag $cc"
    tvIpInfo.visibility = View.VISIBLE
}

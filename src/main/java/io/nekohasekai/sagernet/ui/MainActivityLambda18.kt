package io.nekohasekai.sagernet.ui

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText

import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.fmt.AbstractBean
import io.nekohasekai.sagernet.fmt.PluginEntry

/**
 * Dialog button listener shared by seven handlers. target and argument swap roles between
 * branches: in branch 1 target is a String and argument the Context. In branch 5 and the last
 * branch, the EditText is the target and the fragment the argument. A mismatched pair throws
 * ClassCastException on click.
 */
class MainActivityLambda18(
  val classId: Int,
  val target: Any?,
  val argument: Any?,
) : DialogInterface.OnClickListener {
  /**
   * dialog may be null. which is the pressed button's DialogInterface constant and is passed on
   * unchanged.
   */
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (classId) {
      0 -> MainActivity.`$r8$lambda$iBxDUyg47uK3IIjZXLsbp_wBJKo`(target as MainActivity?, argument as PluginEntry?, dialog, which)
      1 -> {
        val context = argument as Context?
        `AboutFragment$AboutContent$checkUpdate$1$1`.`$r8$lambda$qdcKO_Zj7kTr3hpa0nzTflamjps`(
          target as String?,
          context, dialog, which,
        )
      }
      2 -> `MainActivity$importProfile$2`.`$r8$lambda$laXCnfMQSUBxwRRZtQzBnxL3f7E`(
        target as MainActivity?,
        argument as AbstractBean?, dialog, which,
      )
      3 -> `MainActivity$importSubscription$7`.`$r8$lambda$ntiCbvBBWG1iwrM85pi_0_sIFt8`(
        target as MainActivity?,
        argument as ProxyGroup?, dialog, which,
      )
      4 -> DevicesActivity.`$r8$lambda$GJhWJ5fbvagq10sJezYbjEcUAqQ`(target as DevicesActivity?, argument as String?, dialog, which)
      5 -> SettingsPreferenceFragment.`$r8$lambda$uYqxW_tgR_U2bCxBexIw_njgXrA`(
        target as EditText?,
        argument as SettingsPreferenceFragment?, dialog, which,
      )
      else -> WebviewFragment.`$r8$lambda$XfgFuHPc31Rnn33kjRBfWmlpxyw`(target as EditText?, argument as WebviewFragment?, dialog, which)
    }
  }
}

/*
 * Routes dialog button clicks to one of seven static handlers, chosen by the classId fixed at
 * construction, and casts target and argument to that handler's parameter types just before the
 * call.
 */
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
class DispatchDialogClickListener(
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
      // Every cast is to a nullable type, so a null target or argument gets through the cast and
      // reaches the handler as null.
      0 -> MainActivity.onDownloadPluginClick(target as MainActivity?, argument as PluginEntry?, dialog, which)
      1 -> openReleaseUrl(target as String?, argument as Context?, dialog, which)
      2 -> onImportProfileConfirmed(
        target as MainActivity?,
        argument as AbstractBean?, dialog, which,
      )
      3 -> onImportSubscriptionConfirmed(
        target as MainActivity?,
        argument as ProxyGroup?, dialog, which,
      )
      // DevicesActivity builds this branch's listener with the activity as target and the session
      // id as argument.
      4 -> DevicesActivity.onTerminateSessionConfirmed(target as DevicesActivity?, argument as String?, dialog, which)
      5 -> SettingsPreferenceFragment.onBypassDomainsSaved(
        target as EditText?,
        argument as SettingsPreferenceFragment?, dialog, which,
      )
      else -> WebviewFragment.onOpenUrlConfirmed(target as EditText?, argument as WebviewFragment?, dialog, which)
    }
  }
}

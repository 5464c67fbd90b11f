/*
 * Wraps one of four static UI updates as a Runnable so it can be posted with runOnUiThread.
 * MainActivity.cbSpeedUpdate builds it with classId 0, its own instance and the speed stats. The
 * casts run inside run, so a mismatched target or argument fails when the Runnable executes, not
 * when it is built.
 */
package io.nekohasekai.sagernet.ui

import android.view.View

import io.nekohasekai.sagernet.aidl.SpeedDisplayData

/**
 * target and argument are cast according to classId, so the pair passed in must match what that
 * branch expects. Otherwise run throws ClassCastException. Nulls pass the nullable casts.
 */
class DispatchRunnable(
  val classId: Int,
  val target: Any?,
  val argument: Any?,
) : Runnable {
  override fun run() {
    // Every classId above 2 runs the TV handler.
    when (classId) {
      0 -> MainActivity.showSpeed(target as MainActivity?, argument as SpeedDisplayData?)
      1 -> ActivationActivity.showKeyboard(target as ActivationActivity?, argument as View?)
      2 -> RouteFragment.RuleAdapter.reloadRules(
        target as RouteFragment.RuleAdapter?,
        argument as RouteFragment?,
      )
      else -> TvMainActivity.showSpeed(target as TvMainActivity?, argument as SpeedDisplayData?)
    }
  }
}

package io.nekohasekai.sagernet.ui

import android.view.View

import io.nekohasekai.sagernet.aidl.SpeedDisplayData

/**
 * target and argument are cast according to classId, so the pair passed in must match what that
 * branch expects. Otherwise run throws ClassCastException. Nulls pass the nullable casts.
 */
class MainActivityLambda17(
  val classId: Int,
  val target: Any?,
  val argument: Any?,
) : Runnable {
  override fun run() {
    // Every classId above 2 runs the TV handler.
    when (classId) {
      0 -> MainActivity.`$r8$lambda$lPDG3QhcxJAYXN49Ip_EYE7ByC8`(target as MainActivity?, argument as SpeedDisplayData?)
      1 -> ActivationActivity.`$r8$lambda$sRYSjm1trte_NnGBcHdxnQc9dJo`(target as ActivationActivity?, argument as View?)
      2 -> RouteFragment.RuleAdapter.`$r8$lambda$6QA3PDUWQNkJ8R6pPzixMc7qrz0`(
        target as RouteFragment.RuleAdapter?,
        argument as RouteFragment?,
      )
      else -> TvMainActivity.`$r8$lambda$84xq2o8lpUmd_0yez_OaNLytN2s`(target as TvMainActivity?, argument as SpeedDisplayData?)
    }
  }
}

/*
 * Routes a one-argument callback to one of four static handlers chosen by classId, so one class
 * can stand in for several lambdas. MainActivity uses it with classId 0 as its back-press handler
 * and with 3 as the row click in the servers sheet. Branches 1 and 2 call BypassAppsActivity
 * helpers.
 */
package io.nekohasekai.sagernet.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import androidx.activity.OnBackPressedCallback

import com.google.android.material.bottomsheet.BottomSheetDialog

import io.nekohasekai.sagernet.database.ProxyEntity

/**
 * The types of target and value depend on classId, and a wrong pairing fails with
 * ClassCastException when invoked. The result is whatever the chosen handler returns, so callers
 * must cast it.
 */
class DispatchFunction1(val classId: Int, val target: Any?) : (Any?) -> Any? {
  /**
   * Any classId outside 0 to 2, negative ones included, reaches the server-picked branch. That
   * branch casts target to BottomSheetDialog and value to ProxyEntity.
   */
  override fun invoke(value: Any?): Any? {
    return when (classId) {
      0 -> MainActivity.onBack(
        target as MainActivity?,
        value as OnBackPressedCallback?,
      )
      1 -> BypassAppsActivity.isOtherApp(
        target as BypassAppsActivity?,
        value as ApplicationInfo?,
      )
      // Branch 2 takes a PackageManager as its target rather than an activity.
      2 -> BypassAppsActivity.appLabel(
        target as PackageManager?,
        value as ApplicationInfo?,
      )
      else -> MainActivity.onServerPicked(target as BottomSheetDialog?, value as ProxyEntity?)
    }
  }
}

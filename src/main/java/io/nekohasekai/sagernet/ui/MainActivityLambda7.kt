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
class MainActivityLambda7(val classId: Int, val target: Any?) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (classId) {
      0 -> MainActivity.`$r8$lambda$cZiZ_L87hhKQ7y4XRK_eOJ1Q_9w`(
        target as MainActivity?,
        value as OnBackPressedCallback?,
      )
      1 -> BypassAppsActivity.`$r8$lambda$f5KeLL92EAHLtGVl5H8C5wDxN5A`(
        target as BypassAppsActivity?,
        value as ApplicationInfo?,
      )
      // Branch 2 takes a PackageManager as its target rather than an activity.
      2 -> BypassAppsActivity.`$r8$lambda$E8vDGmKPyK1Oz44GtBXjCRPqTUc`(
        target as PackageManager?,
        value as ApplicationInfo?,
      )
      else -> MainActivity.`$r8$lambda$lFDOhYmMuVDJZnjME8a5rvGiV9s`(target as BottomSheetDialog?, value as ProxyEntity?)
    }
  }
}

/*
 * Lets one object serve as two MainActivity listeners. Bottom-navigation selections go to the same
 * handler as the drawer, and the VPN-permission launcher's Boolean result goes to
 * onVpnPermissionResult.
 */
package io.nekohasekai.sagernet.ui

import android.view.MenuItem

import androidx.activity.result.ActivityResultCallback

import com.google.android.material.navigation.NavigationBarView

/**
 * One object serves as both the bottom-navigation listener and the callback of a launcher that
 * returns a Boolean.
 */
class MainActivityCallbacks(val activity: MainActivity) : NavigationBarView.OnItemSelectedListener,
  ActivityResultCallback<Boolean> {

  /**
   * Returning true marks the item as selected; false leaves the selection unchanged.
   */
  override fun onNavigationItemSelected(item: MenuItem): Boolean = activity.onNavigationItemSelected(item)

  override fun onActivityResult(result: Boolean) {
    MainActivity.onVpnPermissionResult(activity, result)
  }
}

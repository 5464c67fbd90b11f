/*
 * Routes view clicks to one of three static handlers, chosen by the classId fixed at construction,
 * and passes the clicked view on unchanged.
 */
package io.nekohasekai.sagernet.ui

import android.view.View

// One click listener shared by several lambdas; classId picks which one runs.
class DispatchClickListener(val classId: Int) : View.OnClickListener {
  /**
   * classId 0 and 1 have their own handlers. Every other value, including negatives, goes to the
   * RouteFragment holder.
   */
  override fun onClick(view: View) {
    when (classId) {
      0 -> MainActivity.onAdminMessageClick(view)
      1 -> GroupFragment.GroupHolder.onGroupClick(view)
      else -> RouteFragment.RuleAdapter.DocumentHolder.onRuleClick(view)
    }
  }
}

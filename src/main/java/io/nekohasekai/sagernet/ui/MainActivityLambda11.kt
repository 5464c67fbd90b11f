package io.nekohasekai.sagernet.ui

import android.view.View

// One click listener shared by several lambdas; classId picks which one runs.
class MainActivityLambda11(val classId: Int) : View.OnClickListener {
  /**
   * classId 0 and 1 have their own handlers. Every other value, including negatives, goes to the
   * RouteFragment holder.
   */
  override fun onClick(view: View) {
    when (classId) {
      0 -> MainActivity.`$r8$lambda$_sE_39wfKN7pw9sZcL6vv4Zy8RU`(view)
      1 -> GroupFragment.GroupHolder.`$r8$lambda$tqnetl0otGcurulpIJpNpJYAQxM`(view)
      else -> RouteFragment.RuleAdapter.DocumentHolder.`$r8$lambda$qpkfhCdl_0hLIDS1vsbV84Uy9KQ`(view)
    }
  }
}

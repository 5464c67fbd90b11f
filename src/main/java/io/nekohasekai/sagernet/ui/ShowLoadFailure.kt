/*
 * Switches the empty-state views to a retry state with fixed failure text, and gives
 * TvMainActivity a toast for the same failure.
 */
package io.nekohasekai.sagernet.ui

import android.view.View
import android.widget.TextView

internal suspend fun showLoadFailure(
  emptyProgress: View?, btnRetry: View?,
  emptyTitle: TextView?, emptySubtitle: TextView?
) {
  emptyProgress?.visibility = View.GONE
  btnRetry?.visibility = View.VISIBLE
  emptyTitle?.text = "Не удалось загрузить"
  emptySubtitle?.text = "Проверьте подключение к интернету."
}

fun TvMainActivity.showLoadFailure() {
    showToast("Не удалось загрузить серверы.")
}

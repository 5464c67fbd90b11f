package io.nekohasekai.sagernet.ui

internal suspend fun showLoadFailure(
  emptyProgress: android.view.View?, btnRetry: android.view.View?,
  emptyTitle: android.widget.TextView?, emptySubtitle: android.widget.TextView?
) {
  // Null views are skipped, so this works with partial layouts.
  emptyProgress?.visibility = android.view.View.GONE
  btnRetry?.visibility = android.view.View.VISIBLE
  emptyTitle?.text = "Не удалось загрузить"
  emptySubtitle?.text = "Проверьте подключение к интернету."
}

fun TvMainActivity.showLoadFailure() {
    showToast("Не удалось загрузить серверы.")
}

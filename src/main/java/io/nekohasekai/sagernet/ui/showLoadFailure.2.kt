package io.nekohasekai.sagernet.ui

fun TvMainActivity.showLoadFailure() {
    showToast("Не удалось загрузить серверы.")
}

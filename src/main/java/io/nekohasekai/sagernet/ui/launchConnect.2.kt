package io.nekohasekai.sagernet.ui

fun TvMainActivity.launchConnect() {
    connect.launch(null)
}

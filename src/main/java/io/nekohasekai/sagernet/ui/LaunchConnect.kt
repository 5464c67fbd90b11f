/*
 * Starts the connect launcher with no input, from either main activity.
 */
package io.nekohasekai.sagernet.ui

suspend fun MainActivity.launchConnect() {
    connect.launch(null)
}

fun TvMainActivity.launchConnect() {
    connect.launch(null)
}

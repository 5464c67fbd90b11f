package io.nekohasekai.sagernet.ui

/**
 * Starts the VPN connection once the subscription has been refreshed.
 */
suspend fun MainActivity.launchConnectAfterRefresh() {
    // Same call as launchConnect, with null input.
    connect.launch(null)
}

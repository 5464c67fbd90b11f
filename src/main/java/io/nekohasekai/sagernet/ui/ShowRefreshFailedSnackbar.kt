package io.nekohasekai.sagernet.ui

/**
 * Tells the user that the server list could not be loaded.
 */
suspend fun MainActivity.showRefreshFailedSnackbar() {
    // Fixed text that points the user to the menu action to retry.
    snackbar("Не удалось загрузить серверы. Попробуйте «Обновить подключение» в меню.").show()
}

/*
 * Shows a toast saying the subscription was not found and the user should sign in again.
 */
package io.nekohasekai.sagernet.ui

internal fun showSubscriptionNotFoundToast(activity: TvMainActivity) {
    activity.showToast("Подписка не найдена. Войдите снова.")
}

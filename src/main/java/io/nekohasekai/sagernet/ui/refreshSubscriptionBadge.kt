/*
 * Extension wrapper that only delegates to updateSubscriptionBadge on the activity.
 */
package io.nekohasekai.sagernet.ui

fun TvMainActivity.refreshSubscriptionBadge() {
    updateSubscriptionBadge()
}

/*
 * Forwards to MainActivity.updateChatIconColor, inlined at each call site, and does nothing else.
 */
package io.nekohasekai.sagernet.ui

internal suspend inline fun checkAppUpdateChatIcon(activity: MainActivity) = activity.updateChatIconColor()

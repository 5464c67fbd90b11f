/*
 * Starts GroupUpdater's update for one group, always passing true.
 */
package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.group.GroupUpdater

internal fun startGroupUpdate(group: ProxyGroup) {
  GroupUpdater.startUpdate(group, true)
}

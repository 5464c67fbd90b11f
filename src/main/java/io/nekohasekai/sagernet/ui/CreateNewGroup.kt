/*
 * Suspends while GroupManager.createGroup stores the group, returning its nullable result.
 */
package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.database.GroupManager
import io.nekohasekai.sagernet.database.ProxyGroup

internal suspend fun createNewGroup(group: ProxyGroup): ProxyGroup? {
  return GroupManager.createGroup(group)
}

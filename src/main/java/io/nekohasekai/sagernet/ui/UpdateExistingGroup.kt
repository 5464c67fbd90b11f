/*
 * Suspends while GroupManager.updateGroup saves changes to a stored group.
 */
package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.database.GroupManager
import io.nekohasekai.sagernet.database.ProxyGroup

internal suspend fun updateExistingGroup(existing: ProxyGroup) {
  GroupManager.updateGroup(existing)
}

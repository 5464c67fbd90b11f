package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.ktx.onMainDispatcher

/**
 * Checks groups and proxies in DB:
 * - If no group of type 1 exists, prompts user to create it
 * - If the group has proxies, selects the first one and connects
 * - If the group has no proxies, prompts user and refreshes the subscription
 * Any error falls back to a plain connect.
 */
suspend fun MainActivity.checkGroupsAndConnect() {
    try {
        // Look for the group of type 1
        val groups = SagerDatabase.groupDao.allGroups()
        // Only the first group of type 1 is used; any others are ignored.
        val privateGroup = groups.firstOrNull { it.type == 1 }

        if (privateGroup == null) {
            // No such group: prompt user to create it
            onMainDispatcher {
                promptCreateGroup()
            }
            return
        }

        // Group exists: check if it has proxies
        val proxies = SagerDatabase.proxyDao.getByGroup(privateGroup.id)
        val firstProxy = proxies.firstOrNull()
        // Only the first proxy returned for the group is selected, and the rest are never tried.
        if (firstProxy != null) {
            // Group has proxies: select the first one and connect
            DataStore.selectedProxy = firstProxy.id
            onMainDispatcher {
                launchConnect()
            }
            return
        }

        // Group exists but no proxies: prompt user, then fetch server list from subscription
        onMainDispatcher {
            promptSelectProxy()
        }
        try {
            // If this throws, the connect still runs using whatever config is already stored.
            refreshSubscriptionAndConnect()
        } catch (e: Exception) {
            // Subscription refresh failed: connect with existing config
            onMainDispatcher {
                launchConnect()
            }
        }
    } catch (e: Exception) {
        // Any failure in the lookups above still ends in a connect attempt, so this function
        // always tries to connect.
        onMainDispatcher {
            launchConnect()
        }
    }
}

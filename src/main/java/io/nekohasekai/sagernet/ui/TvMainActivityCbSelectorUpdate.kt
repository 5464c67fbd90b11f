/*
 * Suspends while ProfileManager posts updates with true, first for the old id and then for id.
 */
package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.database.ProfileManager

internal suspend fun updateSelectorProfiles(old: Long, id: Long) {
    ProfileManager.postUpdate(old, true)
    ProfileManager.postUpdate(id, true)
}

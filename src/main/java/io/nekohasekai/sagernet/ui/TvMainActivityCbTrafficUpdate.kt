/*
 * Forwards one TrafficData snapshot to ProfileManager.postUpdate and suspends until that call
 * returns.
 */
package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.aidl.TrafficData
import io.nekohasekai.sagernet.database.ProfileManager

internal suspend fun updateTrafficProfile(data: TrafficData) {
    ProfileManager.postUpdate(data)
}

package io.nekohasekai.sagernet.database

import io.nekohasekai.sagernet.aidl.TrafficData
import io.nekohasekai.sagernet.fmt.AbstractBean
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Writes proxy changes to SagerDatabase and then calls every registered Listener with the affected
 * group id, so open lists can reload. listeners is a copy-on-write set, so a listener may add or
 * remove itself during notifyGroup.
 */
object ProfileManager {

    /** An open list of proxies, told when a proxy of a group changes. */
    fun interface Listener {
        fun onUpdated(groupId: Long)
    }

    val listeners = CopyOnWriteArraySet<Listener>()

    fun notifyGroup(groupId: Long) = listeners.forEach { it.onUpdated(groupId) }

    /** Reloads the profile and tells the open lists. */
    suspend fun postUpdate(id: Long, noTraffic: Boolean = false) {
        // An unknown id returns here and no listener is called.
        val profile = SagerDatabase.proxyDao.getById(id) ?: return
        notifyGroup(profile.groupId)
    }

    suspend fun postUpdate(data: TrafficData) {
        val profile = SagerDatabase.proxyDao.getById(data.id) ?: return
        profile.tx = data.tx
        profile.rx = data.rx
        SagerDatabase.proxyDao.updateProxy(profile)
        notifyGroup(profile.groupId)
    }

    suspend fun createProfile(groupId: Long, bean: AbstractBean): ProxyEntity {
        val profile = bean.toEntity(groupId)
        // The id is set before listeners run, so the returned profile can be updated by id.
        profile.id = SagerDatabase.proxyDao.addProxy(profile)
        notifyGroup(groupId)
        return profile
    }
}

package io.nekohasekai.sagernet.database

/**
 * Group writes that fill in the id Room assigns.
 */
object GroupManager {

    /** The result of a connection test: the latency in ms, or the error. */
    class TestResult(val latency: Long = -1L, val error: String? = null)

    /**
     * The row id from the insert goes into group.id, so the same object can be updated later; the
     * result is never null.
     */
    suspend fun createGroup(group: ProxyGroup): ProxyGroup? {
        group.id = SagerDatabase.groupDao.createGroup(group)
        return group
    }

    suspend fun updateGroup(group: ProxyGroup) {
        SagerDatabase.groupDao.updateGroup(group)
    }
}

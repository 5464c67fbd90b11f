/*
 * Room row for a group of proxies; subscriptionUrl is what GroupUpdater fetches to refill the
 * group.
 */
package io.nekohasekai.sagernet.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "proxy_groups")
data class ProxyGroup(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    /** 1: the subscription group. */
    var type: Int = 0,
    var ungrouped: Boolean = false,
    var name: String? = null,
    var subscriptionUrl: String? = null,
)

/*
 * Room row for one proxy: where it connects, its share link, its group, and traffic counters that
 * postUpdate overwrites.
 */
package io.nekohasekai.sagernet.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "proxy_entities")
data class ProxyEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var groupId: Long = 0L,
    var name: String = "",
    var serverAddress: String = "",
    var serverPort: Int = 0,
    var link: String = "",
    var tx: Long = 0L,
    var rx: Long = 0L,
)

/*
 * Room database of groups and proxies, opened lazily on the current application and reached
 * through the groupDao and proxyDao shortcuts. Queries may run on the main thread because the
 * builder allows it. The cached instance is tied to the application object it was built for, so a
 * different SagerNet object opens the file again instead of reusing the old handle.
 */
package io.nekohasekai.sagernet.database

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.ktx.app

@Database(entities = [ProxyGroup::class, ProxyEntity::class], version = 1, exportSchema = false)
abstract class SagerDatabase : RoomDatabase() {
    abstract fun groupDao(): GroupDao
    abstract fun proxyDao(): ProxyDao

    @Dao
    interface GroupDao {
        @Query("SELECT * FROM proxy_groups ORDER BY id")
        fun allGroups(): List<ProxyGroup>

        @Insert
        fun createGroup(group: ProxyGroup): Long

        @Update
        fun updateGroup(group: ProxyGroup)

        @Query("SELECT * FROM proxy_groups WHERE id = :id")
        fun getById(id: Long): ProxyGroup?
    }

    @Dao
    interface ProxyDao {
        /**
         * Ordered by id, so proxies come back in insertion order.
         */
        @Query("SELECT * FROM proxy_entities WHERE groupId = :groupId ORDER BY id")
        fun getByGroup(groupId: Long): List<ProxyEntity>

        @Query("SELECT COUNT(*) FROM proxy_entities WHERE groupId = :groupId")
        fun countByGroup(groupId: Long): Long

        @Query("SELECT * FROM proxy_entities WHERE id = :id")
        fun getById(id: Long): ProxyEntity?

        @Insert
        fun addProxy(proxy: ProxyEntity): Long

        @Update
        fun updateProxy(proxy: ProxyEntity)

        @Delete
        fun deleteProxies(proxies: List<ProxyEntity>)

        /**
         * GroupUpdater runs this and the re-inserts in one transaction, so a failed insert rolls
         * the delete back too.
         */
        @Query("DELETE FROM proxy_entities WHERE groupId = :groupId")
        fun deleteByGroup(groupId: Long)
    }

    companion object {
        private var opened: Pair<SagerNet, SagerDatabase>? = null

        /** Opened once on [app]. */
        val instance: SagerDatabase
            /**
             * Synchronized so two threads cannot both build a database for the same application
             * object.
             */
            @Synchronized get() = opened?.takeIf { it.first === app }?.second
                ?: Room.databaseBuilder(app, SagerDatabase::class.java, "sager_net.db")
                    .allowMainThreadQueries().build().also { opened = app to it }

        val groupDao get() = instance.groupDao()
        val proxyDao get() = instance.proxyDao()
    }
}

/*
 * Room database of settings in configuration.db, opened on first use and cached per application
 * object.
 */
package io.nekohasekai.sagernet.database.preference

import androidx.room.Room
import androidx.room.RoomDatabase
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.ktx.app

/** The key-value store behind DataStore; its Room code is PublicDatabase_Impl. */
abstract class PublicDatabase : RoomDatabase() {
    abstract fun keyValuePairDao(): KeyValuePair.Dao

    companion object {
        private var opened: Pair<SagerNet, PublicDatabase>? = null

        /** Opened once on [app]. */
        val instance: PublicDatabase
            /**
             * A cached database that has been closed, or that was built for another application
             * object, is replaced by a newly built one.
             */
            @Synchronized get() = opened?.takeIf { it.first === app && it.second.isOpen }?.second
                ?: Room.databaseBuilder(app, PublicDatabase::class.java, "configuration.db")
                    .allowMainThreadQueries().build().also { opened = app to it }

        val kvPairDao get() = instance.keyValuePairDao()
    }
}

/*
 * Typed settings over PublicDatabase's key-value rows. Strings are stored as their UTF-8 bytes and
 * longs as their decimal text, each row tagged with its type. A get returns the default when the
 * key is missing or was written with the other type, so getLong on a string key falls back.
 * serviceState is held in memory only and is written by BaseService on every state change.
 */
package io.nekohasekai.sagernet.database

import androidx.preference.PreferenceDataStore
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.database.preference.KeyValuePair
import io.nekohasekai.sagernet.database.preference.PublicDatabase

/** The app's settings, each a KeyValuePair of PublicDatabase; also the store of the settings screen. */
object DataStore : PreferenceDataStore() {

    override fun getString(key: String, defValue: String?): String? =
        PublicDatabase.kvPairDao.get(key)?.takeIf { it.valueType == KeyValuePair.TYPE_STRING }?.value?.decodeToString() ?: defValue

    override fun putString(key: String, value: String?) {
        // A null value is stored as an empty string, so a later getString returns the empty
        // string, not defValue.
        PublicDatabase.kvPairDao.put(KeyValuePair(key, KeyValuePair.TYPE_STRING, (value ?: "").encodeToByteArray()))
    }

    /**
     * A stored text that is not a number, such as 12a, also yields defValue.
     */
    override fun getLong(key: String, defValue: Long): Long =
        PublicDatabase.kvPairDao.get(key)?.takeIf { it.valueType == KeyValuePair.TYPE_LONG }?.value?.decodeToString()?.toLongOrNull() ?: defValue

    override fun putLong(key: String, value: Long) {
        PublicDatabase.kvPairDao.put(KeyValuePair(key, KeyValuePair.TYPE_LONG, value.toString().encodeToByteArray()))
    }

    var selectedProxy: Long
        get() = getLong("selectedProxy", 0L)
        set(value) = putLong("selectedProxy", value)

    var selectedGroup: Long
        get() = getLong("selectedGroup", 0L)
        set(value) = putLong("selectedGroup", value)

    var dynamicBypassDomains: String
        get() = getString("dynamicBypassDomains", "")!!
        set(value) = putString("dynamicBypassDomains", value)

    var stunServer: String
        get() = getString("stunServer", "stun.l.google.com:19302")!!
        set(value) = putString("stunServer", value)

    /** Package names of the apps that bypass the VPN, one a line. */
    var bypassPackages: Set<String>
        get() = getString("bypassPackages", "")!!.split("\n").filter { it.isNotBlank() }.toSet()
        set(value) = putString("bypassPackages", value.joinToString("\n"))

    /** The selected group, else the first one; 0 when there is none. */
    fun currentGroupId(): Long = selectedGroup.takeIf { it > 0L } ?: SagerDatabase.groupDao.allGroups().firstOrNull()?.id ?: 0L

    /**
     * Stays Idle until BaseService's first changeState; nothing here persists it, so a new process
     * starts again at Idle.
     */
    var serviceState = BaseService.State.Idle
}

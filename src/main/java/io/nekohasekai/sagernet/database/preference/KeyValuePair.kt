/*
 * One setting row: the key, a type tag that tells DataStore how to decode value, and the raw
 * bytes.
 */
package io.nekohasekai.sagernet.database.preference

class KeyValuePair(
    var key: String = "",
    var valueType: Int = TYPE_UNINITIALIZED,
    var value: ByteArray = ByteArray(0),
) {
    interface Dao {
        fun get(key: String): KeyValuePair?
        fun put(value: KeyValuePair): Long
    }

    companion object {
        /**
         * A row with this tag matches neither typed getter in DataStore, so reads of it return the
         * default.
         */
        const val TYPE_UNINITIALIZED = 0
        const val TYPE_LONG = 1
        const val TYPE_STRING = 2
    }
}

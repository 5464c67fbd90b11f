/*
 * Parcelable traffic totals for one profile; ProfileManager.postUpdate copies tx and rx into the
 * profile whose id matches.
 */
package io.nekohasekai.sagernet.aidl

import android.os.Parcel
import android.os.Parcelable

data class TrafficData(val id: Long, val tx: Long, val rx: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(tx)
        dest.writeLong(rx)
    }

    companion object CREATOR : Parcelable.Creator<TrafficData> {
        /**
         * Read order must match writeToParcel: id, then tx, then rx.
         */
        override fun createFromParcel(source: Parcel) = TrafficData(source.readLong(), source.readLong(), source.readLong())
        override fun newArray(size: Int) = arrayOfNulls<TrafficData>(size)
    }
}

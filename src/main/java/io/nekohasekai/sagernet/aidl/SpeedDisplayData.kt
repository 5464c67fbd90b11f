/*
 * Parcelable pair of transmit and receive rates, handed to connection callbacks.
 */
package io.nekohasekai.sagernet.aidl

import android.os.Parcel
import android.os.Parcelable

data class SpeedDisplayData(val txRate: Long, val rxRate: Long) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(txRate)
        dest.writeLong(rxRate)
    }

    companion object CREATOR : Parcelable.Creator<SpeedDisplayData> {
        /**
         * The two longs are read in the order writeToParcel wrote them; changing either side alone
         * would swap tx and rx.
         */
        override fun createFromParcel(source: Parcel) = SpeedDisplayData(source.readLong(), source.readLong())
        override fun newArray(size: Int) = arrayOfNulls<SpeedDisplayData>(size)
    }
}

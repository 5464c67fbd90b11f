/*
 * Binder interface through which bound clients read the service state as a State ordinal. Stub
 * registers itself under DESCRIPTOR, so asInterface returns that same object through
 * queryLocalInterface. A null binder, or a proxy for another process, gives null.
 */
package io.nekohasekai.sagernet.aidl

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/** The service's interface; the service runs in the app's process, so the binder is a local one. */
interface ISagerNetService : IInterface {
    fun getState(): Int

    abstract class Stub : Binder(), ISagerNetService {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        companion object {
            private const val DESCRIPTOR = "io.nekohasekai.sagernet.aidl.ISagerNetService"

            fun asInterface(binder: IBinder?) = binder?.queryLocalInterface(DESCRIPTOR) as ISagerNetService?
        }
    }
}

/*
 * Client-side link to BaseService. connect adds the connection to a shared set and binds with
 * auto-create. onServiceConnected hands the local interface to the Callback.
 * BaseService.changeState reaches every registered connection through the companion stateChanged,
 * which posts to the main thread. disconnect undoes the registration, the binding and the death
 * link. A null callback marks a connection as not connected, so a repeated connect or disconnect
 * is ignored.
 */
package io.nekohasekai.sagernet.bg

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.aidl.SpeedDisplayData
import io.nekohasekai.sagernet.aidl.TrafficData

/** Binds [BaseService] and hands it, and its state changes, to a [Callback]. */
class SagerConnection(private val connectionId: Int, private val listenForDeath: Boolean = false) :
    ServiceConnection, IBinder.DeathRecipient {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: ISagerNetService)
        fun cbSelectorUpdate(id: Long) {}
        fun cbSpeedUpdate(stats: SpeedDisplayData) {}
        fun cbTrafficUpdate(data: TrafficData) {}
        fun missingPlugin(profileName: String, pluginName: String) {}
        fun onBinderDied() {}
        fun onServiceDisconnected() {}
    }

    private var callback: Callback? = null
    private var binder: IBinder? = null

    fun connect(context: Context, callback: Callback) {
        // A second connect before disconnect returns here, so one connection is never bound twice.
        if (this.callback != null) return
        this.callback = callback
        connections.add(this)
        context.bindService(Intent(context, BaseService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun disconnect(context: Context) {
        if (callback == null) return
        connections.remove(this)
        // Any exception from unbindService is caught, so disconnect still clears its state.
        runCatching { context.unbindService(this) }
        if (listenForDeath) binder?.unlinkToDeath(this, 0)
        binder = null
        callback = null
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A binder that is not the local ISagerNetService gives null; nothing is then stored or
        // reported.
        val service = ISagerNetService.Stub.asInterface(binder) ?: return
        this.binder = binder
        if (listenForDeath) binder!!.linkToDeath(this, 0)
        callback?.onServiceConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        binder = null
        callback?.onServiceDisconnected()
    }

    override fun binderDied() {
        binder = null
        // binderDied can arrive on a binder thread, so the callback is posted to the main thread.
        Handler(Looper.getMainLooper()).post { callback?.onBinderDied() }
    }

    companion object {
        private val connections = mutableSetOf<SagerConnection>()

        /**
         * Runs on the main thread over a copy of the set, so a callback that connects or
         * disconnects does not change the set mid-loop. profileName and msg are always null here.
         */
        fun stateChanged(state: BaseService.State) = Handler(Looper.getMainLooper()).post {
            for (connection in connections.toList()) connection.callback?.stateChanged(state, null, null)
        }
    }
}

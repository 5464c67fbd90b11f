/*
 * Foreground service that tracks a connection state and its notification without opening a tunnel.
 * onStartCommand goes through Connecting, posts the ongoing notification, then reaches Connected.
 * stopRunner goes back through Stopping to Stopped and stops the service. Every change passes
 * through changeState, which mirrors it into DataStore.serviceState and broadcasts it to the
 * registered SagerConnections. instance lets SagerNet.stopService reach the running object.
 */
package io.nekohasekai.sagernet.bg

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.aidl.ISagerNetService
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.ui.createVpnServiceChannel

/**
 * Stand-in for the VPN service: the tunnel is a device that is not here, so no tun is opened.
 * It keeps the connection state and its foreground notification.
 */
class BaseService : Service() {

    /**
     * Only Connecting and Connected can be stopped and count as started; the other states have
     * both flags false.
     */
    enum class State(val canStop: Boolean = false, val started: Boolean = false) {
        Idle, Connecting(true, true), Connected(true, true), Stopping, Stopped,
    }

    private val binder = object : ISagerNetService.Stub() {
        override fun getState() = state.ordinal
    }

    var state = State.Stopped
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start that arrives while already started does nothing, so the channel and notification
        // are made once per run.
        if (state.started) return START_NOT_STICKY
        changeState(State.Connecting)
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(createVpnServiceChannel("VPN", NotificationManager.IMPORTANCE_LOW))
        startForeground(
            1, Notification.Builder(this, "service-vpn").setSmallIcon(R.drawable.ic_power)
                .setContentTitle(getString(R.string.app_name)).setContentText("Подключено").setOngoing(true).build()
        )
        changeState(State.Connected)
        return START_NOT_STICKY
    }

    fun stopRunner() {
        // A stop in Idle, Stopping or Stopped does nothing, so a second call returns at once.
        if (!state.canStop) return
        changeState(State.Stopping)
        stopForeground(STOP_FOREGROUND_REMOVE)
        changeState(State.Stopped)
        stopSelf()
    }

    override fun onDestroy() {
        // If the service is destroyed mid-run, listeners still get Stopped.
        if (state.started) changeState(State.Stopped)
        // instance is cleared only if it still points at this object, so a newer service's
        // registration is kept.
        if (instance === this) instance = null
        super.onDestroy()
    }

    private fun changeState(s: State) {
        state = s
        DataStore.serviceState = s
        SagerConnection.stateChanged(s)
    }

    companion object {
        var instance: BaseService? = null
    }
}

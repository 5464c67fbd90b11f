/*
 * Thin top-level wrappers around Android framework calls: notification channels with fixed IDs,
 * JobInfo constraints, vibration waveforms, broadcast receiver registration, foreground service
 * start, configuration color mode, canvas clipping, process killing and pinned shortcuts. Apart
 * from noOp, each function forwards its arguments to a single platform call and returns that
 * call's result. They keep no state, so callers need no particular order.
 */
package io.nekohasekai.sagernet.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.job.JobInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.RectF
import android.os.VibrationEffect

import java.util.regex.Matcher

fun createSubscriptionChannel(name: CharSequence): NotificationChannel =
    NotificationChannel("service-subscription", name, NotificationManager.IMPORTANCE_DEFAULT)

fun createConnectionTestChannel(name: CharSequence): NotificationChannel =
    NotificationChannel("connection-test", name, NotificationManager.IMPORTANCE_DEFAULT)

/**
 * Low importance lets the long-lived proxy notification show without sound.
 */
fun createProxyServiceChannel(name: CharSequence): NotificationChannel = NotificationChannel("service-proxy", name, NotificationManager.IMPORTANCE_LOW)

fun setStorageNotLowRequired(builder: JobInfo.Builder, required: Boolean) {
  builder.setRequiresStorageNotLow(required)
}

/**
 * Unlike the other channels, the caller picks the importance.
 */
fun createVpnServiceChannel(name: CharSequence, importance: Int): NotificationChannel =
    NotificationChannel("service-vpn", name, importance)

/**
 * A repeat index of -1 plays the waveform once; timings and amplitudes must be the same length.
 */
fun createWaveform(timings: LongArray, amplitudes: IntArray): VibrationEffect = VibrationEffect.createWaveform(timings, amplitudes, -1)

/**
 * Gives null when the "name" group took no part in the match.
 */
fun getNamedGroupName(matcher: Matcher): String? = matcher.group("name")

fun noOp() {}

fun setBatteryNotLowRequired(builder: JobInfo.Builder, required: Boolean) {
  builder.setRequiresBatteryNotLow(required)
}

fun registerExportedReceiver(
  ctx: Context,
  receiver: BroadcastReceiver,
  filter: IntentFilter,
  permission: String,
) {
  // The null scheduler delivers callbacks on the main thread, and only senders holding the
  // permission reach the receiver.
  ctx.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_EXPORTED)
}

fun startForegroundServiceCompat(context: Context, intent: Intent) {
  context.startForegroundService(intent)
}

fun setConfigurationColorMode(configuration: Configuration, colorMode: Int) {
  configuration.colorMode = colorMode
}

fun clipOutRect(canvas: Canvas, rect: RectF) {
  canvas.clipOutRect(rect)
}

fun registerReceiverForActivity(activity: VpnRequestActivity, receiver: BroadcastReceiver, filter: IntentFilter) {
  activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
}

fun forceKillProcess(process: Process) {
  // Returns without waiting, so callers must call waitFor if they need the process gone.
  process.destroyForcibly()
}

/**
 * The null callback means no IntentSender fires when the pin succeeds.
 */
fun requestPinnedShortcut(shortcutManager: ShortcutManager, shortcutInfo: ShortcutInfo): Boolean = shortcutManager.requestPinShortcut(shortcutInfo, null)

/*
 * Keeps the running Application in a static field set in onCreate, which app, the databases and
 * the service helpers read. Because the field is lateinit, nothing may use it before onCreate has
 * run.
 */
package io.nekohasekai.sagernet

import android.app.Application
import android.content.Intent
import io.nekohasekai.sagernet.bg.BaseService
import io.nekohasekai.sagernet.ui.startForegroundServiceCompat

class SagerNet : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        lateinit var application: SagerNet

        fun startService() = startForegroundServiceCompat(application, Intent(application, BaseService::class.java))

        fun stopService() {
            // When the service object is live in this process it stops itself through stopRunner;
            // otherwise only a stopService request is sent.
            BaseService.instance?.stopRunner() ?: application.stopService(Intent(application, BaseService::class.java))
        }
    }
}

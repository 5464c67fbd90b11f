/*
 * Gets VPN consent, then starts the service and finishes with RESULT_OK, while a refused consent
 * finishes with no result set. StartService is the contract callers use to launch this activity
 * and read that outcome as a Boolean.
 */
package io.nekohasekai.sagernet.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import io.nekohasekai.sagernet.SagerNet

/** Asks for the VPN permission when it is missing, then starts the service. */
class VpnRequestActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VpnService.prepare returns null once consent is already granted, so start() runs at
        // once; otherwise its Intent opens the system consent screen and the callback below waits
        // for the answer.
        val request = VpnService.prepare(this) ?: return start()
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) start() else finish()
        }.launch(request)
    }

    private fun start() {
        SagerNet.startService()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** The result says whether the service was started. */
    class StartService : ActivityResultContract<Void?, Boolean>() {
        override fun createIntent(context: Context, input: Void?) = Intent(context, VpnRequestActivity::class.java)
        /**
         * An activity that finishes without setResult reports RESULT_CANCELED, so a refused
         * consent reads as false here.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
    }
}

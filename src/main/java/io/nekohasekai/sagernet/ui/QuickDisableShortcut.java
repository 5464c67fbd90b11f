/*
 * An activity that stops the proxy service when its state allows, then closes itself. onCreate
 * binds a SagerConnection with this activity as the callback, and onServiceConnected makes the one
 * decision and calls finish. The remaining callbacks defer to the interface defaults, and
 * stateChanged ignores updates.
 */
package io.nekohasekai.sagernet.ui;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import io.nekohasekai.sagernet.SagerNet;
import io.nekohasekai.sagernet.aidl.ISagerNetService;
import io.nekohasekai.sagernet.aidl.SpeedDisplayData;
import io.nekohasekai.sagernet.aidl.TrafficData;
import io.nekohasekai.sagernet.bg.BaseService;
import io.nekohasekai.sagernet.bg.SagerConnection;

public final class QuickDisableShortcut extends Activity implements SagerConnection.Callback {

    private final SagerConnection connection = new SagerConnection(0, false);

    @Override
    public void cbSelectorUpdate(long id) {
        SagerConnection.Callback.DefaultImpls.cbSelectorUpdate(this, id);
    }

    @Override
    public void cbSpeedUpdate(SpeedDisplayData stats) {
        SagerConnection.Callback.DefaultImpls.cbSpeedUpdate(this, stats);
    }

    @Override
    public void cbTrafficUpdate(TrafficData data) {
        SagerConnection.Callback.DefaultImpls.cbTrafficUpdate(this, data);
    }

    @Override
    public void missingPlugin(String profileName, String pluginName) {
        SagerConnection.Callback.DefaultImpls.missingPlugin(this, profileName, pluginName);
    }

    @Override
    public void onBinderDied() {
        SagerConnection.Callback.DefaultImpls.onBinderDied(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connection.connect(this, this);
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip usage reporting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutUsage.reportDisableUsed(ContextCompat.getSystemService(this, ShortcutManager.class));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the connect in onCreate so the binding does not outlive the activity.
        connection.disconnect(this);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ISagerNetService service) {
        // The service reports its state as an ordinal into BaseService.State. An out-of-range int
        // would throw ArrayIndexOutOfBoundsException here.
        BaseService.State state = BaseService.State.values()[service.getState()];

        // Only states whose getCanStop is true trigger a stop. In every other state the activity
        // just closes.
        if (state.getCanStop()) {
            SagerNet.Companion.stopService();
        }

        finish();
    }

    @Override
    public void onServiceDisconnected() {
        SagerConnection.Callback.DefaultImpls.onServiceDisconnected(this);
    }

    @Override
    public void stateChanged(BaseService.State state, String profileName, String msg) {
    }
}

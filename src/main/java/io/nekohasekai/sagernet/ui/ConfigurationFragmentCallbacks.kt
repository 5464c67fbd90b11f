package io.nekohasekai.sagernet.ui

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Activity result and tab configuration callbacks of [ConfigurationFragment];
 * [classId] selects which activity result handler runs.
 */
class ConfigurationFragmentCallbacks(
    private val fragment: ConfigurationFragment,
    private val classId: Int,
) : ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * A null result passes through the Uri? cast, but a non-Uri result throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) = when (classId) {
        0 -> fragment.importFromFile(result as Uri?)
        else -> fragment.exportToFile(result as Uri?)
    }
    /**
     * Tab setup ignores classId, so every instance delegates to configureTab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) =
        fragment.configureTab(tab, position)
}

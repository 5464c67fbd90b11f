package io.nekohasekai.sagernet.ui

/**
 * Activity result and tab configuration callbacks of [ConfigurationFragment];
 * [classId] selects which activity result handler runs.
 */
class ConfigurationFragmentCallbacks(
    private val fragment: ConfigurationFragment,
    private val classId: Int,
) : androidx.activity.result.ActivityResultCallback<Any?>,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    /**
     * A null result passes through the Uri? cast, but a non-Uri result throws ClassCastException.
     */
    override fun onActivityResult(p0: Any?) = when (classId) {
        0 -> fragment.lambdaE(p0 as android.net.Uri?)
        else -> fragment.lambdaF(p0 as android.net.Uri?)
    }
    /**
     * Tab setup ignores classId, so every instance delegates to lambdaG.
     */
    override fun onConfigureTab(p0: com.google.android.material.tabs.TabLayout.Tab, p1: Int) =
        fragment.lambdaG(p0, p1)
}

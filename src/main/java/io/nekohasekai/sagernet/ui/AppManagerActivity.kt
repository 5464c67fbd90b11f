package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.databinding.LayoutBypassAppsBinding

/** The bypass apps screen under another name. */
class AppManagerActivity : BypassAppsActivity() {
    @Suppress("UNCHECKED_CAST")
    override val binding by lazy(DispatchFunction0(2, this) as () -> LayoutBypassAppsBinding)

    companion object {
        @JvmStatic
        fun `$r8$lambda$cHNbePApBD3eXXGFR2Go2V7x_Bk`(activity: AppManagerActivity) = LayoutBypassAppsBinding.inflate(activity.layoutInflater)
    }
}

/*
 * Reuses the bypass apps screen with its own lazily built binding, whose initializer comes from
 * DispatchFunction0 with id 2 and this activity; inflateBinding inflates the layout from the
 * activity's inflater.
 */
package io.nekohasekai.sagernet.ui

import io.nekohasekai.sagernet.databinding.LayoutBypassAppsBinding

/** The bypass apps screen under another name. */
class AppManagerActivity : BypassAppsActivity() {
    /**
     * The unchecked cast only fixes the function's declared result type, so a wrong result would
     * fail when the binding is first read, in onCreate.
     */
    @Suppress("UNCHECKED_CAST")
    override val binding by lazy(DispatchFunction0(2, this) as () -> LayoutBypassAppsBinding)

    companion object {
        @JvmStatic
        fun inflateBinding(activity: AppManagerActivity) = LayoutBypassAppsBinding.inflate(activity.layoutInflater)
    }
}

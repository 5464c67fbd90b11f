/*
 * Two checks: every generated view binding inflates against the app theme, and values written
 * through DataStore still read back after PublicDatabase.instance is closed. The binding check
 * goes through reflection, so covering a new layout only needs its binding class added to the
 * list.
 */
package io.nekohasekai.sagernet

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.preference.PublicDatabase
import io.nekohasekai.sagernet.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // The theme wrapper lets layouts resolve the app's theme attributes while they inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SagerNet))
        val bindings = listOf(
            ActivityDevicesBinding::class, ActivityNotificationsBinding::class, ActivityOnboardingBinding::class,
            ActivitySplashBinding::class, ActivitySubscriptionBinding::class, ActivityTvActivationBinding::class,
            ActivityTvMainBinding::class, ActivityTvSubscriptionBinding::class, DialogNotificationBinding::class,
            DialogQrReferralBinding::class, DialogTvUpdateBinding::class, DialogUpdateBinding::class,
            FragmentAiBinding::class, FragmentNotificationsBinding::class, FragmentPrivilegesBinding::class,
            FragmentProfileBinding::class, FragmentTariffsBinding::class, ItemNotificationCardBinding::class,
            ItemOnboardingPageBinding::class, ItemServerBottomSheetBinding::class, LayoutActivationBinding::class,
            LayoutBottomSheetServersBinding::class, LayoutBypassAppItemBinding::class, LayoutBypassAppsBinding::class,
            LayoutConfigSettingsBinding::class, LayoutMainAppbarBinding::class, LayoutMainBinding::class,
            LayoutNavHeaderBinding::class, LayoutNetworkBinding::class, LayoutProfileListBinding::class,
        )
        for (binding in bindings) {
            // inflate is static on each binding, hence the null receiver; the one-argument form
            // inflates without a parent.
            val bound = binding.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            val root = binding.java.getMethod("getRoot").invoke(bound) as View
            // With no parent the root is not attached, so it is its own rootView; the class name
            // labels a failure.
            assertSame(binding.simpleName, root, root.rootView)
        }
    }

    @Test
    fun dataStoreValuesSurviveReopeningPublicDatabase() {
        DataStore.selectedProxy = 42L
        DataStore.stunServer = "stun.example:3478"
        // Reads after the close must still return what was written before it.
        PublicDatabase.instance.close()
        assertEquals(42L, DataStore.selectedProxy)
        assertEquals("stun.example:3478", DataStore.stunServer)
    }
}

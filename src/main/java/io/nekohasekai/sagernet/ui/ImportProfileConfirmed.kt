/*
 * Handles the positive button of the profile-import dialog. It saves the parsed bean as a profile
 * off the main thread and then confirms with a snackbar that names it.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.ProfileManager
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.fmt.AbstractBean
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A link opened with the app, confirmed: the profile is created in the current group. */
internal fun onImportProfileConfirmed(activity: MainActivity?, bean: AbstractBean?, dialog: DialogInterface?, which: Int) {
    activity!!.lifecycleScope.launch(Dispatchers.IO) {
        // A current group id of zero or less counts as unset, so a new ungrouped group is created
        // and its returned id is used.
        val groupId = DataStore.currentGroupId().takeIf { it > 0L }
            ?: SagerDatabase.groupDao.createGroup(ProxyGroup(ungrouped = true))
        ProfileManager.createProfile(groupId, bean!!)
        // The snackbar is posted to the main dispatcher because the work above runs on the IO
        // dispatcher.
        onMainDispatcher { activity.snackbar("Профиль добавлен: ${bean.name}").show() }
    }
}

/*
 * Handles confirmation of a subscription import. On the IO dispatcher it creates the group and
 * calls startGroupUpdate only when createNewGroup returns a non-null result.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.database.ProxyGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A subscription, confirmed: its group is created, then updated. */
internal fun onImportSubscriptionConfirmed(activity: MainActivity?, group: ProxyGroup?, dialog: DialogInterface?, which: Int) {
    activity!!.lifecycleScope.launch(Dispatchers.IO) {
        createNewGroup(group!!)?.let { startGroupUpdate(it) }
    }
}

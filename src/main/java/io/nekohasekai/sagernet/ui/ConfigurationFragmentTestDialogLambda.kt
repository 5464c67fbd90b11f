package io.nekohasekai.sagernet.ui

import androidx.appcompat.app.AlertDialog
import io.nekohasekai.sagernet.database.GroupManager
import io.nekohasekai.sagernet.database.ProxyEntity
import kotlinx.coroutines.Job

/**
 * Runs one of the two test dialog callbacks, chosen by [classId].
 */
class ConfigurationFragmentTestDialogLambda(
    private val testDialog: ConfigurationFragment.TestDialog,
    private val alertDialog: AlertDialog, private val job: Job?,
    private val list: ArrayList<Pair<ProxyEntity, GroupManager.TestResult?>>,
    private val classId: Int,
) : () -> Unit {
    /**
     * Only classId 0 runs cancelTest. Any other value, including negatives, falls through to closeTest
     * instead of throwing.
     */
    override fun invoke(): Unit = when (classId) {
        0 -> testDialog.cancelTest(alertDialog, job, list)
        else -> testDialog.closeTest(alertDialog, job, list)
    }
}

package io.nekohasekai.sagernet.ui

import androidx.appcompat.app.AlertDialog
import io.nekohasekai.sagernet.database.ProxyGroup

/**
 * Runs one of the two group test dialog callbacks, chosen by [classId].
 */
class ConfigurationFragmentProxyGroupLambda(
    private val testDialog: ConfigurationFragment.TestDialog,
    private val alertDialog: AlertDialog, private val group: ProxyGroup,
    private val fragment: ConfigurationFragment,
    private val classId: Int,
) : () -> Unit {
    /**
     * Only classId 0 selects deleteUnreachable. Every other value runs closeDeleteConfirmation with the same dialog, group
     * and fragment.
     */
    override fun invoke(): Unit = when (classId) {
        0 -> testDialog.deleteUnreachable(alertDialog, group, fragment)
        else -> testDialog.closeDeleteConfirmation(alertDialog, group, fragment)
    }
}

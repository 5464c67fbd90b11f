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
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Only classId 0 selects lambdaC. Every other value runs lambdaD with the same dialog, group
     * and fragment.
     */
    override fun invoke(): kotlin.Unit = when (classId) {
        0 -> testDialog.lambdaC(alertDialog, group, fragment)
        else -> testDialog.lambdaD(alertDialog, group, fragment)
    }
}

package io.nekohasekai.sagernet.ui

/**
 * Runs one of the two group fragment callbacks, chosen by [classId].
 */
class GroupFragmentLambda(
    private val fragment: ConfigurationFragment.GroupFragment,
    private val classId: Int,
) : () -> Unit {
    /**
     * Zero selects retryImport, and any other classId runs reloadProxies.
     */
    override fun invoke(): Unit = when (classId) {
        0 -> fragment.retryImport()
        else -> fragment.reloadProxies()
    }
}

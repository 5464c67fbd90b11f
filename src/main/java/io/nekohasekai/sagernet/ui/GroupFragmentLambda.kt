package io.nekohasekai.sagernet.ui

/**
 * Runs one of the two group fragment callbacks, chosen by [classId].
 */
class GroupFragmentLambda(
    private val fragment: ConfigurationFragment.GroupFragment,
    private val classId: Int,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Zero selects lambdaH, and any other classId runs lambdaI.
     */
    override fun invoke(): kotlin.Unit = when (classId) {
        0 -> fragment.lambdaH()
        else -> fragment.lambdaI()
    }
}

package io.nekohasekai.sagernet.ui

import androidx.fragment.app.Fragment

/** A fragment with a name for its title. */
abstract class NamedFragment(layoutId: Int) : Fragment(layoutId) {
    @Suppress("UNCHECKED_CAST")
    val name by lazy(DispatchFunction0(0, this) as () -> String)

    abstract fun name0(): String

    companion object {
        @JvmStatic
        fun `$r8$lambda$Vghkqf2ue31UKaNmTQUvvhthxHw`(fragment: NamedFragment) = fragment.name0()
    }
}

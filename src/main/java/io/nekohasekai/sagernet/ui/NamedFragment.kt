/*
 * Declares a lazily cached name and an abstract createName that subclasses implement. nameOf calls
 * createName on a given fragment and so gives a static entry point to it.
 */
package io.nekohasekai.sagernet.ui

import androidx.fragment.app.Fragment

/** A fragment with a name for its title. */
abstract class NamedFragment(layoutId: Int) : Fragment(layoutId) {
    @Suppress("UNCHECKED_CAST")
    val name by lazy(DispatchFunction0(0, this) as () -> String)

    abstract fun createName(): String

    companion object {
        @JvmStatic
        fun nameOf(fragment: NamedFragment) = fragment.createName()
    }
}

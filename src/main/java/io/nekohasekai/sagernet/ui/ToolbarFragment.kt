/*
 * Base fragment for layouts that contain R.id.toolbar. The toolbar field is set in onViewCreated
 * and must not be read before then.
 */
package io.nekohasekai.sagernet.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import io.nekohasekai.sagernet.R

open class ToolbarFragment(layoutId: Int) : Fragment(layoutId) {
    lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
    }
}

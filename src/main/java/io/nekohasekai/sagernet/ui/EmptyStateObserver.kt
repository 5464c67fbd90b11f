/*
 * Keeps a group list's empty placeholder in step with its adapter. On a full change, an insert or
 * a removal, it rechecks the item count and shows the placeholder only at zero. While the list is
 * empty it asks GroupFragment.autoImportSubscription to load proxies, passing the placeholder's
 * views.
 */
package io.nekohasekai.sagernet.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows/hides emptyState based on adapter item count and starts the
 * subscription import while the list is empty.
 */
class EmptyStateObserver(
    private val fragment: ConfigurationFragment.GroupFragment,
    private val emptyState: View?,
    private val emptyProgress: View?,
    private val btnRetry: View?,
    private val emptyTitle: TextView?,
    private val emptySubtitle: TextView?
) : RecyclerView.AdapterDataObserver() {
    private fun updateEmptyState() {
        val isEmpty = fragment.adapter.itemCount == 0
        emptyState?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            // This runs on every matching notification, so each new event while the list is empty
            // calls it again.
            ConfigurationFragment.GroupFragment.autoImportSubscription(
                emptyProgress, btnRetry, emptyTitle, emptySubtitle, fragment
            )
        }
    }
    override fun onChanged() { updateEmptyState() }
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { updateEmptyState() }
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { updateEmptyState() }
}

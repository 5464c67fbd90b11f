package io.nekohasekai.sagernet.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows/hides emptyState based on adapter item count and starts the
 * subscription import while the list is empty.
 */
class EmptyStateObserver(
    private val fragment: ConfigurationFragment.GroupFragment,
    private val emptyState: android.view.View?,
    private val emptyProgress: android.view.View?,
    private val btnRetry: android.view.View?,
    private val emptyTitle: android.widget.TextView?,
    private val emptySubtitle: android.widget.TextView?
) : RecyclerView.AdapterDataObserver() {
    /**
     * This runs on every full change, insert and remove, so the import is requested again each
     * time the list is or stays empty.
     */
    private fun updateEmptyState() {
        val isEmpty = fragment.adapter.itemCount == 0
        emptyState?.visibility = if (isEmpty) android.view.View.VISIBLE else android.view.View.GONE
        if (isEmpty) {
            ConfigurationFragment.GroupFragment.autoImportSubscription(
                emptyProgress, btnRetry, emptyTitle, emptySubtitle, fragment
            )
        }
    }
    /**
     * Item-range changes and moves are not overridden, so they never re-check emptiness.
     */
    override fun onChanged() { updateEmptyState() }
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { updateEmptyState() }
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { updateEmptyState() }
}

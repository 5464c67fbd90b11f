/*
 * Shows every proxy group as a one-line list and opens GroupSettingsActivity for the tapped group.
 * onResume reloads the groups on the IO dispatcher, then swaps the list and notifies the adapter
 * on the main thread, so edits made in the settings screen appear on return. Each row carries its
 * ProxyGroup in the view's tag, and the click handler reads the id from there.
 */
package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The groups; a group tapped opens its settings. */
class GroupFragment : Fragment() {
    /**
     * The list is replaced as a whole and only on the main dispatcher, so the adapter never sees
     * it change mid-layout. It stays empty until the first load finishes.
     */
    private var groups = listOf<ProxyGroup>()
    private val adapter = object : RecyclerView.Adapter<GroupHolder>() {
        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        )

        override fun onBindViewHolder(holder: GroupHolder, position: Int) {
            val group = groups[position]
            (holder.itemView as TextView).text = group.name ?: "Без группы"
            // The tag is rewritten on every bind, so a recycled row always carries the group it
            // currently shows.
            holder.itemView.tag = group
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GroupFragment.adapter
        }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            val list = SagerDatabase.groupDao.allGroups()
            onMainDispatcher {
                groups = list
                adapter.notifyDataSetChanged()
            }
        }
    }

    class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The listener is set once per holder rather than on each bind. onGroupClick takes the
            // group from the tag at click time, so a recycled row still opens the right group.
            view.setOnClickListener(DispatchClickListener(1))
        }

        companion object {
            /** A group tapped: its settings. */
            @JvmStatic
            fun onGroupClick(view: View) {
                // The group id travels as the "id" long extra, which
                // GroupSettingsActivity.loadGroup reads back with 0 as its default.
                view.context.startActivity(Intent(view.context, GroupSettingsActivity::class.java).putExtra("id", (view.tag as ProxyGroup).id))
            }
        }
    }
}

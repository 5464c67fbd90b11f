/*
 * Shows the bypass domains as one text row each in a RecyclerView built in code. The list is
 * rebuilt from the comma-separated setting on every resume, so edits saved in
 * RouteSettingsActivity appear on return. Each row's tag carries its domain, and a tap passes that
 * domain to the editor as the "rule" extra.
 */
package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.sagernet.database.DataStore

/** The bypass domains as routing rules; a rule tapped opens its editor. */
class RouteFragment : Fragment() {
    val adapter = RuleAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RouteFragment.adapter
        }

    override fun onResume() {
        super.onResume()
        // Posted to the view's message queue instead of run inline, so it runs on the main thread
        // after onResume has returned.
        requireView().post(DispatchRunnable(2, adapter, this))
    }

    class RuleAdapter : RecyclerView.Adapter<RuleAdapter.DocumentHolder>() {
        var rules = listOf<String>()

        override fun getItemCount() = rules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DocumentHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        )

        override fun onBindViewHolder(holder: DocumentHolder, position: Int) {
            (holder.itemView as TextView).text = rules[position]
            // onRuleClick reads the domain back from the tag, so the tag must be set on every
            // bind, because holders are recycled between rows.
            holder.itemView.tag = rules[position]
        }

        class DocumentHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                view.setOnClickListener(DispatchClickListener(2))
            }

            companion object {
                /** A rule tapped: edit it. */
                @JvmStatic
                fun onRuleClick(view: View) {
                    view.context.startActivity(Intent(view.context, RouteSettingsActivity::class.java).putExtra("rule", view.tag as String))
                }
            }
        }

        companion object {
            /** Reloads the rules from the settings. */
            @JvmStatic
            fun reloadRules(adapter: RuleAdapter?, fragment: RouteFragment?) {
                // Example: " a.com, ,b.com" splits into " a.com", " " and "b.com". After trimming,
                // the blank entry is dropped, which leaves two rules. An empty setting gives no
                // rules.
                adapter!!.rules = DataStore.dynamicBypassDomains.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                adapter.notifyDataSetChanged()
            }
        }
    }
}

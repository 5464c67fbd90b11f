/*
 * Shows proxy groups as tabs over a ViewPager2, one GroupFragment page per group, and stores the
 * visible page's group in DataStore.selectedGroup. The toolbar menu imports share links from a
 * file into the current group, exports that group's links to a file, or opens TestDialog, which
 * times a TCP connect to each proxy and can delete the unreachable ones. Each GroupFragment
 * listens to ProfileManager while its view exists and reloads its list through ProxyAdapter.
 * Database work runs on the IO dispatcher, and view changes go back to the main thread through
 * onMainDispatcher.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.database.GroupManager
import io.nekohasekai.sagernet.database.ProfileManager
import io.nekohasekai.sagernet.database.ProxyEntity
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.databinding.LayoutProfileListBinding
import io.nekohasekai.sagernet.fmt.AbstractBean
import io.nekohasekai.sagernet.group.GroupUpdater
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The servers screen: a page of proxies for each group. */
class ConfigurationFragment : ToolbarFragment(R.layout.layout_group_list) {
    lateinit var tabLayout: TabLayout
    lateinit var groupPager: ViewPager2
    /**
     * Set in onViewCreated; the page callback and configureTab read groupList through it, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: GroupPagerAdapter

    /** Whether the screen picks a proxy for a caller; the pages then keep DataStore's group as it is. */
    val select = false

    /** The selected proxy. */
    val selectedItem: ProxyEntity? get() = SagerDatabase.proxyDao.getById(DataStore.selectedProxy)

    /**
     * A position with no group in groupList is ignored; otherwise the page's group id is written
     * off the main thread.
     */
    val updateSelectedCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val group = adapter.groupList.getOrNull(position) ?: return
            lifecycleScope.launch(Dispatchers.IO) { DataStore.selectedGroup = group.id }
        }
    }

    /**
     * registerForActivityResult must be called while the fragment is created, before it is
     * started, which is why both launchers are property initializers; the result, a Uri or null
     * when cancelled, goes to ConfigurationFragmentCallbacks with id 0.
     */
    @Suppress("UNCHECKED_CAST")
    private val importFile = registerForActivityResult(
        ActivityResultContracts.GetContent() as ActivityResultContract<String, Any?>, ConfigurationFragmentCallbacks(this, 0)
    )

    /**
     * CreateDocument takes the suggested file name at launch and returns the created Uri, or null
     * when the user cancels.
     */
    @Suppress("UNCHECKED_CAST")
    private val exportFile = registerForActivityResult(
        ActivityResultContracts.CreateDocument() as ActivityResultContract<String, Any?>, ConfigurationFragmentCallbacks(this, 1)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = getString(R.string.menu_servers)
        // The ids 1 to 3 are what the click listener below switches on; any id other than 1 or 2
        // opens the connection test.
        toolbar.menu.add(0, 1, 0, "Импорт из файла")
        toolbar.menu.add(0, 2, 0, "Экспорт в файл")
        toolbar.menu.add(0, 3, 0, "Проверить соединение")
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> importFile.launch("*/*")
                2 -> exportFile.launch("profiles.txt")
                else -> TestDialog(this).show()
            }
            // Returning true marks every item's click as handled.
            true
        }
        tabLayout = view.findViewById(R.id.group_tab)
        groupPager = view.findViewById(R.id.group_pager)
        adapter = GroupPagerAdapter(this)
        groupPager.adapter = adapter
        // attach fills the tabs from the adapter and rebuilds them whenever the adapter reports a
        // data change.
        TabLayoutMediator(tabLayout, groupPager, ConfigurationFragmentCallbacks(this, 0)).attach()
        // Until the groups are loaded groupList is empty, so the pager shows no pages.
        lifecycleScope.launch(Dispatchers.IO) { reloadGroups(this@ConfigurationFragment, adapter, false) }
    }

    /** A picked file's share links become proxies of the current group. */
    fun importFromFile(uri: Uri?) {
        // A null Uri means the picker was cancelled, so nothing is read.
        if (uri == null) return
        val resolver = requireContext().contentResolver
        lifecycleScope.launch(Dispatchers.IO) {
            // The whole file is read into memory, and use closes the reader even if reading
            // throws; a null stream throws NullPointerException through !!.
            val lines = resolver.openInputStream(uri)!!.bufferedReader().use { it.readLines() }
            // Read once, so every line goes into the same group even if the selection changes
            // during the import.
            val groupId = DataStore.currentGroupId()
            // Lines for which AbstractBean.parse yields null are dropped by mapNotNull; an empty
            // file creates no profiles.
            lines.mapNotNull { AbstractBean.parse(it) }.forEach { ProfileManager.createProfile(groupId, it) }
            reloadGroups(this@ConfigurationFragment, adapter, false)
        }
    }

    /** The current group's links are written to the created file. */
    fun exportToFile(uri: Uri?) {
        // A null Uri means the document was not created, so nothing is written.
        if (uri == null) return
        val resolver = requireContext().contentResolver
        lifecycleScope.launch(Dispatchers.IO) {
            // One link per line with no trailing newline, the same form importFromFile reads back:
            // three proxies give two newline characters, and a group with no proxies writes an
            // empty file.
            val links = SagerDatabase.proxyDao.getByGroup(DataStore.currentGroupId()).joinToString("\n") { it.link }
            resolver.openOutputStream(uri)!!.bufferedWriter().use { it.write(links) }
        }
    }

    fun configureTab(tab: TabLayout.Tab, position: Int) {
        // A position with no group leaves the tab title null; a group whose name is null gets a
        // fixed placeholder label.
        tab.text = adapter.groupList.getOrNull(position)?.let { it.name ?: "Без группы" }
    }

    class GroupPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Replaced as a whole list; the pager, the tabs and the page callback all index into it by
         * position.
         */
        var groupList: List<ProxyGroup> = listOf()
        var selectedGroupIndex = 0

        override fun getItemCount() = groupList.size
        /**
         * Group ids serve as stable item ids, so together with containsItem FragmentStateAdapter
         * keeps a group's page when groups move and drops it when the group is gone.
         */
        override fun getItemId(position: Int) = groupList[position].id
        override fun containsItem(itemId: Long) = groupList.any { it.id == itemId }
        /**
         * The group id travels in the arguments bundle, so a page the system recreates still knows
         * its group.
         */
        override fun createFragment(position: Int) =
            GroupFragment().apply { arguments = Bundle().apply { putLong("groupId", groupList[position].id) } }
    }

    /** The proxies of one group, with the empty state that imports its subscription. */
    class GroupFragment : Fragment(R.layout.layout_profile_list), ProfileManager.Listener {
        /**
         * Read from the arguments on each access; requireArguments throws IllegalStateException if
         * the fragment was created without them.
         */
        val groupId get() = requireArguments().getLong("groupId")
        lateinit var binding: LayoutProfileListBinding
        /**
         * Created with the fragment, not the view, so its last list survives the view being
         * destroyed and rebuilt.
         */
        val adapter = ProxyAdapter()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            binding = LayoutProfileListBinding.bind(view)
            binding.configurationList.layoutManager = LinearLayoutManager(requireContext())
            binding.configurationList.adapter = adapter
            // The observer gets the empty-state views and hears of every adapter change, including
            // the notifyDataSetChanged from submit.
            adapter.registerAdapterDataObserver(EmptyStateObserver(this, binding.emptyState, binding.emptyStateProgress,
                binding.btnRetryImport, binding.emptyStateTitle, binding.emptyStateSubtitle))
            binding.btnRetryImport.setOnClickListener { GroupFragmentLambda(this, 0).invoke() }
            // Removed again in onDestroyView, so each view lifetime adds exactly one registration.
            ProfileManager.listeners.add(this)
            reloadProxies()
        }

        override fun onDestroyView() {
            ProfileManager.listeners.remove(this)
            super.onDestroyView()
        }

        override fun onUpdated(groupId: Long) {
            // Notifications for other groups are ignored.
            if (groupId == this.groupId) GroupFragmentLambda(this, 1).invoke()
        }

        /** Retry: the import starts again. */
        fun retryImport() {
            // Resets the empty state to its loading look before the import starts; a failure later
            // brings back the retry button and the failure texts.
            binding.emptyStateProgress.visibility = View.VISIBLE
            binding.btnRetryImport.visibility = View.GONE
            binding.emptyStateTitle.text = "Загружаем серверы..."
            binding.emptyStateSubtitle.text = ""
            autoImportSubscription(binding.emptyStateProgress, binding.btnRetryImport, binding.emptyStateTitle,
                binding.emptyStateSubtitle, this)
        }

        /** Reloads the list; an unchanged list after the first load tells the adapter nothing. ProfileManager
         * calls it from any thread, so it runs in the fragment's scope, which outlives the view. */
        fun reloadProxies() {
            val groupId = groupId
            lifecycleScope.launch(Dispatchers.IO) {
                val proxies = SagerDatabase.proxyDao.getByGroup(groupId)
                // submit notifies the adapter, so it has to run on the main thread.
                onMainDispatcher { adapter.submit(proxies) }
            }
        }

        companion object {
            /** Refreshes the group's subscription; a failure, or still no servers, shows showLoadFailure's texts and the retry button. */
            fun autoImportSubscription(
                emptyProgress: View?, btnRetry: View?, emptyTitle: TextView?, emptySubtitle: TextView?,
                fragment: GroupFragment,
            ) {
                val groupId = fragment.groupId
                // Bound to the view's lifecycle, so the update is cancelled when this page's view
                // is destroyed; viewLifecycleOwner throws if the fragment has no view at the time
                // of the call.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // A missing group makes !! throw, which the catch turns into the same
                        // failure state as any other error.
                        GroupUpdater.executeUpdate(SagerDatabase.groupDao.getById(groupId)!!, false)
                        // check throws IllegalStateException when the update completes but the
                        // group still has zero proxies, so an empty subscription looks like a
                        // failed load; on success nothing further is done here.
                        check(SagerDatabase.proxyDao.countByGroup(groupId) > 0L) { "no servers" }
                    } catch (e: Exception) {
                        onMainDispatcher { showLoadFailure(emptyProgress, btnRetry, emptyTitle, emptySubtitle) }
                    }
                }
            }
        }
    }

    class ProxyHolder(view: View) : RecyclerView.ViewHolder(view)

    class ProxyAdapter : RecyclerView.Adapter<ProxyHolder>() {
        /**
         * Null until the first submit, and getItemCount counts that as zero rows.
         */
        var proxies: List<ProxyEntity>? = null

        fun submit(list: List<ProxyEntity>) {
            // List equality compares elements pairwise, so equal proxies in the same order count
            // as unchanged, while the first call always differs from null.
            if (list == proxies) return
            proxies = list
            // Every row is rebound, even when only one proxy changed.
            notifyDataSetChanged()
        }

        override fun getItemCount() = proxies?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProxyHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: ProxyHolder, position: Int) {
            // Rows exist only after submit has set proxies, so the !! does not fail here.
            val proxy = proxies!![position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = proxy.name
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = "${proxy.serverAddress}:${proxy.serverPort}"
            holder.itemView.setOnClickListener {
                // The selection is stored by id; the snackbar appears only when the row's context
                // is a MainActivity.
                DataStore.selectedProxy = proxy.id
                holder.itemView.context.let { if (it is MainActivity) it.snackbar("Выбран сервер ${proxy.name}").show() }
            }
        }
    }

    /** Measures the TCP connect time to each proxy of the current group. */
    class TestDialog(val fragment: ConfigurationFragment) {
        /**
         * Kept in test order; each proxy holds a null result while its connect runs, and that null
         * is replaced when the connect ends.
         */
        val results = ArrayList<Pair<ProxyEntity, GroupManager.TestResult?>>()
        private lateinit var text: TextView

        fun show() {
            val context = fragment.requireContext()
            text = TextView(context).apply { setPadding(48, 24, 48, 0) }
            // Every button is given a null listener and then rewired through getButton after show,
            // so a tap does not dismiss the dialog by itself and each handler decides whether it
            // closes.
            val dialog = AlertDialog.Builder(context)
                .setTitle("Проверка соединения")
                .setView(text)
                .setNegativeButton("Стоп", null)
                .setNeutralButton("Удалить недоступные", null)
                .setPositiveButton("Закрыть", null)
                .show()
            // Stop and Close both cancel this job; the results gathered so far stay in the list.
            val job = fragment.lifecycleScope.launch(Dispatchers.IO) {
                // With no current group the job ends at once and the text stays empty.
                val group = SagerDatabase.groupDao.getById(DataStore.currentGroupId()) ?: return@launch
                val proxies = SagerDatabase.proxyDao.getByGroup(group.id)
                onMainDispatcher {
                    // Wired only after the group has loaded; until then the button keeps the null
                    // listener given to the builder.
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                        AlertDialog.Builder(context)
                            .setMessage("Удалить недоступные серверы группы?")
                            .setPositiveButton("Удалить", null)
                            .setNegativeButton("Отмена", null)
                            .show().let { confirm ->
                                confirm.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                                    ConfigurationFragmentProxyGroupLambda(this@TestDialog, confirm, group, fragment, 0).invoke()
                                }
                                confirm.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                                    ConfigurationFragmentProxyGroupLambda(this@TestDialog, confirm, group, fragment, 1).invoke()
                                }
                            }
                    }
                }
                for (proxy in proxies) {
                    // The placeholder is added first, so the text shows this proxy as in progress
                    // while it connects.
                    results.add(proxy to null)
                    onMainDispatcher { update() }
                    val result = try {
                        val start = System.nanoTime()
                        // Only the TCP handshake to the server address is timed, with a 3000 ms
                        // limit, and use closes the socket even when connect throws.
                        Socket().use { it.connect(InetSocketAddress(proxy.serverAddress, proxy.serverPort), 3000) }
                        // Nanoseconds divided by 1000000 give whole milliseconds, truncated:
                        // 12999999 ns reports 12 ms.
                        GroupManager.TestResult(latency = (System.nanoTime() - start) / 1000000)
                    } catch (e: Exception) {
                        // Any failure, a timeout included, becomes an error result; the dialog
                        // shows the exception's message, or its class name when there is no
                        // message.
                        GroupManager.TestResult(error = e.message ?: e.javaClass.simpleName)
                    }
                    // The last entry is the placeholder added for this proxy, so replacing it by
                    // index keeps results in step with the loop.
                    results[results.size - 1] = proxy to result
                    onMainDispatcher { update() }
                }
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                ConfigurationFragmentTestDialogLambda(this, dialog, job, results, 0).invoke()
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                ConfigurationFragmentTestDialogLambda(this, dialog, job, results, 1).invoke()
            }
        }

        private fun update() {
            // The whole text is rebuilt on each call, one line per proxy: three dots while
            // pending, then either the error or the latency in ms.
            text.text = results.joinToString("\n") { (proxy, result) ->
                "${proxy.name}: " + when {
                    result == null -> "..."
                    result.error != null -> "недоступен (${result.error})"
                    else -> "${result.latency} мс"
                }
            }
        }

        /** Cancel: the test stops, the results stay. */
        fun cancelTest(dialog: AlertDialog, job: Job?, list: ArrayList<Pair<ProxyEntity, GroupManager.TestResult?>>) {
            // Only the job is cancelled; this handler does not dismiss, so the dialog stays open
            // and the delete button still works on the partial results.
            job?.cancel()
        }

        /** Close. */
        fun closeTest(dialog: AlertDialog, job: Job?, list: ArrayList<Pair<ProxyEntity, GroupManager.TestResult?>>) {
            job?.cancel()
            dialog.dismiss()
        }

        /** Deletes the group's proxies that the test found unreachable. */
        fun deleteUnreachable(dialog: AlertDialog, group: ProxyGroup, fragment: ConfigurationFragment) {
            // Only finished tests with an error count; pending and reachable proxies are kept, and
            // the list is taken at click time, so a test cut short deletes only what it has found
            // so far.
            val unreachable = results.filter { it.second?.error != null }.map { it.first }
            dialog.dismiss()
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                SagerDatabase.proxyDao.deleteProxies(unreachable)
                // The group is notified only after the delete has finished, so listeners that
                // reload it no longer see the removed rows.
                ProfileManager.notifyGroup(group.id)
            }
        }

        /** Closes the delete confirmation. */
        fun closeDeleteConfirmation(dialog: AlertDialog, group: ProxyGroup, fragment: ConfigurationFragment) {
            dialog.dismiss()
        }
    }
}

/*
 * Lists every installed application except this one, each with a switch that adds or removes its
 * package name in DataStore.bypassPackages. onCreate queries, filters, labels and sorts the apps
 * on the IO dispatcher, then on the main thread attaches AppsAdapter and hides the loading view.
 * The filter and label steps call the companion helpers through DispatchFunction1. Subclasses swap
 * in their own binding, and onCreate reaches it only through the open property.
 */
package io.nekohasekai.sagernet.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nekohasekai.sagernet.database.DataStore
import io.nekohasekai.sagernet.databinding.LayoutBypassAppItemBinding
import io.nekohasekai.sagernet.databinding.LayoutBypassAppsBinding
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The installed apps but this one, sorted by label; the checked ones bypass the VPN. */
open class BypassAppsActivity : AppCompatActivity() {
    /**
     * Open so subclasses can supply their own initializer; being lazy, it is inflated on the first
     * read, which is setContentView in onCreate.
     */
    open val binding by lazy { LayoutBypassAppsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Loading every label and sorting is slow, so it runs off the main thread in
        // lifecycleScope, which cancels it if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val apps = packageManager.getInstalledApplications(0)
                .filter { DispatchFunction1(1, this@BypassAppsActivity).invoke(it) as Boolean }
                .map { it to DispatchFunction1(2, packageManager).invoke(it) as String }
                .sortedBy { it.second.lowercase() }
            onMainDispatcher {
                binding.recyclerView.adapter = AppsAdapter(apps)
                binding.loading.visibility = View.GONE
            }
        }
    }

    private class AppHolder(val binding: LayoutBypassAppItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class AppsAdapter(val apps: List<Pair<ApplicationInfo, String>>) : RecyclerView.Adapter<AppHolder>() {
        override fun getItemCount() = apps.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AppHolder(LayoutBypassAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: AppHolder, position: Int) {
            val (app, label) = apps[position]
            holder.binding.appName.text = label
            holder.binding.appPackage.text = app.packageName
            holder.binding.appIcon.setImageDrawable(app.loadIcon(packageManager))
            // A recycled holder still carries the previous row's listener; clearing it first stops
            // the isChecked assignment below from writing this row's state into another app's
            // entry.
            holder.binding.appSwitch.setOnCheckedChangeListener(null)
            holder.binding.appSwitch.isChecked = app.packageName in DataStore.bypassPackages
            // The stored collection is read, extended or reduced by one package, and written back
            // whole on every toggle.
            holder.binding.appSwitch.setOnCheckedChangeListener { _, checked ->
                DataStore.bypassPackages = DataStore.bypassPackages.let { if (checked) it + app.packageName else it - app.packageName }
            }
            // A tap anywhere on the row toggles the switch, which fires the listener above and so
            // updates the stored packages.
            holder.binding.root.setOnClickListener { holder.binding.appSwitch.toggle() }
        }
    }

    /**
     * Both helpers force-unwrap their arguments, so a null throws NullPointerException, and both
     * return Any?, which is why onCreate casts their results to Boolean and String.
     */
    companion object {
        /** Not this app. */
        @JvmStatic
        fun isOtherApp(activity: BypassAppsActivity?, app: ApplicationInfo?): Any? =
            app!!.packageName != activity!!.packageName

        /** The app's label. */
        @JvmStatic
        fun appLabel(pm: PackageManager?, app: ApplicationInfo?): Any? = app!!.loadLabel(pm!!).toString()
    }
}

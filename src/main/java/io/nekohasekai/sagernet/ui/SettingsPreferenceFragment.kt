/*
 * Backs the whole preference screen with DataStore, so preference reads and writes go there
 * instead of to SharedPreferences. The bypass domains entry opens its own AlertDialog with an
 * EditText instead of a built-in editor. The dialog's Save button gets a listener built with that
 * EditText and this fragment. onBypassDomainsSaved stores the trimmed text and refreshes the
 * entry's summary.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.database.DataStore

/** The settings screen, kept in DataStore: bypass domains, STUN server, bypass apps. */
class SettingsPreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must be set before setPreferencesFromResource, so that the inflated preferences load and
        // save their values through DataStore.
        preferenceManager.preferenceDataStore = DataStore
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<Preference>("dynamicBypassDomains")!!.apply {
            summary = DataStore.dynamicBypassDomains
            setOnPreferenceClickListener {
                val edit = EditText(requireContext()).apply { setText(DataStore.dynamicBypassDomains) }
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.bypass_domains)
                    .setView(edit)
                    .setPositiveButton("Сохранить", DispatchDialogClickListener(5, edit, this@SettingsPreferenceFragment))
                    .setNegativeButton("Отмена", null)
                    .show()
                // Returning true marks the click as handled.
                true
            }
        }
        findPreference<EditTextPreference>("stunServer")!!.text = DataStore.stunServer
        findPreference<Preference>("bypassApps")!!.setOnPreferenceClickListener {
            startActivity(Intent(requireContext(), BypassAppsActivity::class.java))
            true
        }
    }

    companion object {
        /** The bypass domains dialog saved. */
        @JvmStatic
        fun onBypassDomainsSaved(edit: EditText?, fragment: SettingsPreferenceFragment?, dialog: DialogInterface?, which: Int) {
            // Stored trimmed but otherwise as typed. The summary is then set again, because it was
            // written only once when the screen was built.
            DataStore.dynamicBypassDomains = edit!!.text.toString().trim()
            fragment!!.findPreference<Preference>("dynamicBypassDomains")?.summary = DataStore.dynamicBypassDomains
        }
    }
}

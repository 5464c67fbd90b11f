/*
 * Takes one bypass domain from the "rule" extra and shows it in a text field. On save it replaces
 * that domain in the comma-separated setting and closes.
 */
package io.nekohasekai.sagernet.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import io.nekohasekai.sagernet.database.DataStore

/** Edits one bypass domain. */
class RouteSettingsActivity : AppCompatActivity() {
    @Suppress("UNCHECKED_CAST")
    val rule by lazy(DispatchFunction0(4, this) as () -> String)
    lateinit var domain: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        domain = EditText(this).apply { setText(rule) }
        val save = Button(this).apply { text = "Сохранить" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(domain)
            addView(save)
        })
        save.setOnClickListener {
            val edited = domain.text.toString().trim()
            // Every entry equal to the original rule is replaced, so duplicates all change. Saving
            // an empty text removes them, because blank entries are filtered out. Example: rule
            // b.com edited to c.com turns "a.com,b.com" into "a.com,c.com".
            DataStore.dynamicBypassDomains = DataStore.dynamicBypassDomains.split(",").map { it.trim() }
                .map { if (it == rule) edited else it }.filter { it.isNotEmpty() }.joinToString(",")
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun readRule(activity: RouteSettingsActivity): String =
            activity.intent.getStringExtra("rule") ?: ""
    }
}

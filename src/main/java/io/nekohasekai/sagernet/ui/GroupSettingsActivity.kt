/*
 * Lets the user edit one group's name and subscription url in a plain vertical form and saves them
 * through GroupManager. The group is obtained lazily on first access, which happens in onCreate
 * when the fields are filled. Saving copies the trimmed fields onto that same instance, writes it
 * on the IO dispatcher and finishes the activity from the main thread.
 */
package io.nekohasekai.sagernet.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.database.GroupManager
import io.nekohasekai.sagernet.database.ProxyGroup
import io.nekohasekai.sagernet.database.SagerDatabase
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Edits a group's name and subscription url. */
class GroupSettingsActivity : AppCompatActivity() {
    @Suppress("UNCHECKED_CAST")
    val group by lazy(DispatchFunction0(3, this) as () -> ProxyGroup)
    lateinit var name: EditText
    lateinit var url: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        name = EditText(this).apply { hint = "Название"; setText(group.name) }
        url = EditText(this).apply { hint = "Ссылка подписки"; setText(group.subscriptionUrl) }
        val save = Button(this).apply { text = "Сохранить" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(url)
            addView(save)
        })
        save.setOnClickListener {
            // The edits are written onto the lazily obtained instance itself, so that object, with
            // its id, is what updateGroup receives.
            group.name = name.text.toString().trim()
            group.subscriptionUrl = url.text.toString().trim()
            lifecycleScope.launch(Dispatchers.IO) {
                GroupManager.updateGroup(group)
                // The screen closes only after updateGroup has returned.
                onMainDispatcher { finish() }
            }
        }
    }

    companion object {
        @JvmStatic
        fun loadGroup(activity: GroupSettingsActivity): ProxyGroup =
            SagerDatabase.groupDao.getById(activity.intent.getLongExtra("id", 0L)) ?: ProxyGroup()
    }
}

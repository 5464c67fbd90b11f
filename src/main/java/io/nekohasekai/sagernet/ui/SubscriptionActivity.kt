/*
 * Fills the plan name, the expiry line, the days-left count and the status badge once in onCreate,
 * from values stored in lvovPrefs. The days count comes from daysLeft, which the TV main screen
 * also uses for its subscription badge.
 */
package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.nekohasekai.sagernet.databinding.ActivitySubscriptionBinding
import io.nekohasekai.sagernet.ktx.lvovPrefs
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** The plan, its expiry and the days left, from the stored status. */
class SubscriptionActivity : AppCompatActivity() {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(DispatchFunction0(5, this) as () -> ActivitySubscriptionBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val expireDate = lvovPrefs.getString("expire_date", "")!!
        // daysLeft parses only the first ten characters, so a timestamp with a time part after the
        // date still works. A blank or malformed value throws inside runCatching and gives null.
        // The count is 0 on the expiry day and negative once it has passed.
        val daysLeft = daysLeft(expireDate)
        binding.tvPlanName.text = lvovPrefs.getString("plan_name", null) ?: "Подписка"
        binding.tvExpireDate.text = if (expireDate.isBlank()) "Срок не известен" else "Действует до $expireDate"
        // Negative counts are shown as 0, while the badge below turns inactive. A null count shows
        // nothing. Example: expiry yesterday gives -1, so the screen shows 0 days and "inactive".
        binding.tvDaysLeft.text = daysLeft?.let { "Осталось дней: ${maxOf(it, 0L)}" } ?: ""
        binding.tvStatusBadge.text = if (daysLeft != null && daysLeft >= 0) "Активна" else "Неактивна"
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRenew.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/#pricing")))
        }
        binding.btnRenew.onFocusChangeListener = TvMainActivityFocusListener(1)
        binding.btnUpgrade.onFocusChangeListener = TvMainActivityFocusListener(1)
    }

    companion object {
        /** Days from today to [expireDate] (yyyy-MM-dd); null when it is not a date. */
        fun daysLeft(expireDate: String) =
            runCatching { ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expireDate.take(10))) }.getOrNull()

        @JvmStatic
        fun inflateBinding(activity: SubscriptionActivity) =
            ActivitySubscriptionBinding.inflate(activity.layoutInflater)

        /** Focus scale for the D-pad. */
        @JvmStatic
        fun onButtonFocusChange(view: View, focused: Boolean) {
            val scale = if (focused) 1.05f else 1f
            view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        }
    }
}

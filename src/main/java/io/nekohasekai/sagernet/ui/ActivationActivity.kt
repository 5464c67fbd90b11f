/*
 * Two-step sign-in screen. The email step calls sendCode on IO and, if it succeeds, swaps to the
 * code step. The code step calls verify and, given a token, saves it in lvovPrefs as session_token
 * and replaces itself with MainActivity. Network calls run in lifecycleScope on IO and every view
 * change returns through onMainDispatcher. Each step shows its own progress row while its request
 * runs, and both steps share one error label.
 */
package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.databinding.LayoutActivationBinding
import io.nekohasekai.sagernet.ktx.API
import io.nekohasekai.sagernet.ktx.httpJson
import io.nekohasekai.sagernet.ktx.lvovPrefs
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Sign-in: the email gets a code, the code gets the session token. */
class ActivationActivity : AppCompatActivity() {
    lateinit var binding: LayoutActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Resend reuses sendCode, which reads the email field again; that field keeps its text
        // while the code step is shown.
        binding.btnSendCode.setOnClickListener { sendCode() }
        binding.btnResend.setOnClickListener { sendCode() }
        // Going back only swaps the visible step; the typed email stays.
        binding.btnBackToEmail.setOnClickListener {
            binding.stepOtp.visibility = View.GONE
            binding.stepEmail.visibility = View.VISIBLE
        }
        binding.btnVerify.setOnClickListener { verify() }
    }

    private fun showError(text: String?) {
        binding.errorLabel.text = text
        // A null text hides the label, so showError(null) clears an earlier error.
        binding.errorLabel.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private fun sendCode() {
        val email = binding.emailInput.text.toString().trim()
        // An empty email returns before any request, and no progress row is shown.
        if (email.isEmpty()) return showError("Введите почту")
        showError(null)
        binding.emailProgressRow.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            // A network failure and an answer without ok both count as not sent.
            val sent = runCatching { sendCode(email) }.getOrDefault(false)
            onMainDispatcher {
                binding.emailProgressRow.visibility = View.GONE
                if (!sent) return@onMainDispatcher showError("Не удалось отправить код")
                binding.stepEmail.visibility = View.GONE
                binding.stepOtp.visibility = View.VISIBLE
                binding.otpHintEmail.text = "Код отправлен на $email"
                // Posted to the code input's queue, so it runs after the step switch above has
                // been applied.
                binding.otpInput.post(DispatchRunnable(1, this@ActivationActivity, binding.otpInput))
            }
        }
    }

    private fun verify() {
        // The email is read from the field as it stands now, so the code is paired with the
        // address last typed.
        val email = binding.emailInput.text.toString().trim()
        val code = binding.otpInput.text.toString().trim()
        showError(null)
        binding.verifyProgressRow.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            val token = runCatching { verify(email, code) }.getOrNull()
            onMainDispatcher {
                binding.verifyProgressRow.visibility = View.GONE
                if (token == null) return@onMainDispatcher showError("Неверный код")
                // apply() writes to disk in the background, but the in-memory value is set at
                // once, in time for the MainActivity started next.
                lvovPrefs.edit().putString("session_token", token).apply()
                startActivity(Intent(this@ActivationActivity, MainActivity::class.java))
                // Finishing removes this screen, so Back from MainActivity does not return to
                // sign-in.
                finish()
            }
        }
    }

    companion object {
        /** Asks the API to mail a sign-in code; whether it did. */
        fun sendCode(email: String) = httpJson("$API/send_code.php", JSONObject().put("email", email)).optBoolean("ok")

        /** The session token for a right code, else null. */
        fun verify(email: String, code: String): String? {
            val json = httpJson("$API/verify.php", JSONObject().put("email", email).put("code", code))
            // A token counts only when ok is true and the token is nonblank; an answer with ok
            // false and a token still gives null.
            return json.optString("session_token").takeIf { json.optBoolean("ok") && it.isNotBlank() }
        }

        /** Focuses the input and shows the keyboard. */
        @JvmStatic
        fun showKeyboard(activity: ActivationActivity?, view: View?) {
            view!!.requestFocus()
            activity!!.getSystemService(InputMethodManager::class.java).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

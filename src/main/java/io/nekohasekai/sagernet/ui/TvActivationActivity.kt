/*
 * Runs a two-step sign-in on one screen. showStep toggles between the email panel and the code
 * panel, and both steps share one error label. The network calls go through ActivationActivity's
 * sendCode and verify on IO. Their results return on the main thread, either to advance a step or,
 * on success, to save the token and switch to TvMainActivity.
 */
package io.nekohasekai.sagernet.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.nekohasekai.sagernet.databinding.ActivityTvActivationBinding
import io.nekohasekai.sagernet.ktx.lvovPrefs
import io.nekohasekai.sagernet.ktx.onMainDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** TV sign-in, its email step: the email gets a code, the code gets the session token. */
class TvActivationActivity : AppCompatActivity() {
    lateinit var binding: ActivityTvActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvBtnSendCode.setOnClickListener { sendCode() }
        binding.tvBtnResend.setOnClickListener { sendCode() }
        binding.tvBtnBack.setOnClickListener { showStep(binding.tvStepEmail) }
        binding.tvBtnVerify.setOnClickListener { verify() }
    }

    /**
     * Exactly one of the two panels is visible afterwards. The back button returns to the email
     * step without clearing the typed code.
     */
    private fun showStep(step: View) {
        binding.tvStepEmail.visibility = if (step == binding.tvStepEmail) View.VISIBLE else View.GONE
        binding.tvStepOtp.visibility = if (step == binding.tvStepOtp) View.VISIBLE else View.GONE
    }

    /**
     * Passing null hides the label, so callers clear an old error by passing null before starting
     * new work.
     */
    private fun showError(text: String?) {
        binding.tvErrorLabel.text = text
        binding.tvErrorLabel.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private fun sendCode() {
        val email = binding.tvEmailInput.text.toString().trim()
        if (email.isEmpty()) return showError("Введите почту")
        showError(null)
        binding.tvEmailProgress.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            // A thrown exception counts the same as a false result: no code was sent.
            val sent = runCatching { ActivationActivity.sendCode(email) }.getOrDefault(false)
            onMainDispatcher {
                binding.tvEmailProgress.visibility = View.GONE
                if (!sent) return@onMainDispatcher showError("Не удалось отправить код")
                binding.tvOtpHint.text = "Код отправлен на $email"
                showStep(binding.tvStepOtp)
                binding.tvOtpInput.requestFocus()
            }
        }
    }

    private fun verify() {
        // The email is read again from its field, which keeps its text while the code step is
        // shown.
        val email = binding.tvEmailInput.text.toString().trim()
        val code = binding.tvOtpInput.text.toString().trim()
        showError(null)
        binding.tvVerifyProgress.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception or null result is shown as a wrong code, so a network failure reads
            // the same as a bad code.
            val token = runCatching { ActivationActivity.verify(email, code) }.getOrNull()
            onMainDispatcher {
                binding.tvVerifyProgress.visibility = View.GONE
                if (token == null) return@onMainDispatcher showError("Неверный код")
                // TvMainActivity checks this token on start. Finishing here keeps the activation
                // screen out of the back stack.
                lvovPrefs.edit().putString("session_token", token).apply()
                startActivity(Intent(this@TvActivationActivity, TvMainActivity::class.java))
                finish()
            }
        }
    }
}

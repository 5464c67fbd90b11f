/*
 * Binds the referral layout to its buttons. Back goes through the activity's back dispatcher. Each
 * QR tap builds a new Dialog whose link text is copied from the screen's referral link view at
 * that moment.
 */
package io.nekohasekai.sagernet.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.DialogQrReferralBinding
import io.nekohasekai.sagernet.databinding.FragmentPrivilegesBinding

/** The referral screen; its QR button opens the referral QR dialog. */
class PrivilegesFragment : Fragment(R.layout.fragment_privileges) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPrivilegesBinding.bind(view)
        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.btnShowQr.setOnClickListener {
            val dialog = Dialog(requireContext())
            val dialogBinding = DialogQrReferralBinding.inflate(layoutInflater)
            // Copied at tap time, so the dialog shows whatever the referral link view holds when
            // the button is pressed.
            dialogBinding.tvQrLink.text = binding.tvReferralLink.text
            dialogBinding.btnQrClose.setOnClickListener(TvMainActivityDialogViewClickListener(dialog, 1))
            dialog.setContentView(dialogBinding.root)
            dialog.show()
        }
    }

    companion object {
        @JvmStatic
        fun onQrCloseClick(dialog: Dialog, view: View) = dialog.dismiss()
    }
}

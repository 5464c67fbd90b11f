/*
 * Binds the dialog_qr_referral layout, a LinearLayout root holding a Button, an ImageView, a
 * ProgressBar and a TextView, to final typed fields. The two inflate methods create the view tree
 * and hand its root to bind, which alone calls the private constructor. Each child is looked up by
 * id before the object exists, so every field of a returned binding is non-null.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class DialogQrReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQrClose;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ProgressBar pbQrLoading;

  @NonNull
  public final TextView tvQrLink;

  private DialogQrReferralBinding(@NonNull LinearLayout rootView, @NonNull Button btnQrClose,
      @NonNull ImageView ivQrCode, @NonNull ProgressBar pbQrLoading, @NonNull TextView tvQrLink) {
    this.rootView = rootView;
    this.btnQrClose = btnQrClose;
    this.ivQrCode = ivQrCode;
    this.pbQrLoading = pbQrLoading;
    this.tvQrLink = tvQrLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done by addView below
    // so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_qr_referral, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is btn_qr_close, iv_qr_code, pb_qr_loading, tv_qr_link; a layout lacking pb_qr_loading
    // fails there even if tv_qr_link is also absent.
    missingId: {
      id = R.id.btn_qr_close;
      Button btnQrClose = ViewBindings.findChildViewById(rootView, id);
      if (btnQrClose == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.pb_qr_loading;
      ProgressBar pbQrLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbQrLoading == null) {
        break missingId;
      }

      id = R.id.tv_qr_link;
      TextView tvQrLink = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLink == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root is a LinearLayout.
      return new DialogQrReferralBinding((LinearLayout) rootView, btnQrClose, ivQrCode, pbQrLoading,
          tvQrLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

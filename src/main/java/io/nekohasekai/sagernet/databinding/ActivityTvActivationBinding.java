/*
 * Binds the activation screen's layout to typed references. inflate loads
 * R.layout.activity_tv_activation and passes the resulting view to bind. bind looks up twenty-one
 * child views by id and hands them, with the FrameLayout root, to the private constructor. A
 * caller gets either a binding in which every field is non-null or a NullPointerException naming
 * the first id that was not found, so a partly filled binding is never returned. Once built, the
 * object holds only these final references and does no further work.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class ActivityTvActivationBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts the view it receives to
   * FrameLayout, so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button tvBtnBack;

  @NonNull
  public final Button tvBtnRefreshQr;

  @NonNull
  public final Button tvBtnResend;

  @NonNull
  public final Button tvBtnSendCode;

  @NonNull
  public final Button tvBtnVerify;

  @NonNull
  public final EditText tvEmailInput;

  @NonNull
  public final LinearLayout tvEmailProgress;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final TextView tvOtpHint;

  @NonNull
  public final EditText tvOtpInput;

  @NonNull
  public final TextView tvPairCode;

  @NonNull
  public final TextView tvPairCodeLabel;

  @NonNull
  public final ImageView tvQrLoginImage;

  @NonNull
  public final ProgressBar tvQrLoginLoading;

  @NonNull
  public final TextView tvQrStatus;

  @NonNull
  public final LinearLayout tvStepEmail;

  @NonNull
  public final LinearLayout tvStepOtp;

  @NonNull
  public final LinearLayout tvStepQr;

  @NonNull
  public final Button tvTabEmail;

  @NonNull
  public final Button tvTabQr;

  @NonNull
  public final LinearLayout tvVerifyProgress;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It only stores the
   * references and checks nothing itself.
   */
  private ActivityTvActivationBinding(@NonNull FrameLayout rootView, @NonNull Button tvBtnBack,
      @NonNull Button tvBtnRefreshQr, @NonNull Button tvBtnResend, @NonNull Button tvBtnSendCode,
      @NonNull Button tvBtnVerify, @NonNull EditText tvEmailInput,
      @NonNull LinearLayout tvEmailProgress, @NonNull TextView tvErrorLabel,
      @NonNull TextView tvOtpHint, @NonNull EditText tvOtpInput, @NonNull TextView tvPairCode,
      @NonNull TextView tvPairCodeLabel, @NonNull ImageView tvQrLoginImage,
      @NonNull ProgressBar tvQrLoginLoading, @NonNull TextView tvQrStatus,
      @NonNull LinearLayout tvStepEmail, @NonNull LinearLayout tvStepOtp,
      @NonNull LinearLayout tvStepQr, @NonNull Button tvTabEmail, @NonNull Button tvTabQr,
      @NonNull LinearLayout tvVerifyProgress) {
    this.rootView = rootView;
    this.tvBtnBack = tvBtnBack;
    this.tvBtnRefreshQr = tvBtnRefreshQr;
    this.tvBtnResend = tvBtnResend;
    this.tvBtnSendCode = tvBtnSendCode;
    this.tvBtnVerify = tvBtnVerify;
    this.tvEmailInput = tvEmailInput;
    this.tvEmailProgress = tvEmailProgress;
    this.tvErrorLabel = tvErrorLabel;
    this.tvOtpHint = tvOtpHint;
    this.tvOtpInput = tvOtpInput;
    this.tvPairCode = tvPairCode;
    this.tvPairCodeLabel = tvPairCodeLabel;
    this.tvQrLoginImage = tvQrLoginImage;
    this.tvQrLoginLoading = tvQrLoginLoading;
    this.tvQrStatus = tvQrStatus;
    this.tvStepEmail = tvStepEmail;
    this.tvStepOtp = tvStepOtp;
    this.tvStepQr = tvStepQr;
    this.tvTabEmail = tvTabEmail;
    this.tvTabQr = tvTabQr;
    this.tvVerifyProgress = tvVerifyProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_* attributes on the XML root, and the
    // returned tree is detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but
    // attachToRoot is always false. With true, LayoutInflater would return the parent instead of
    // the inflated view, and bind would then search the wrong tree and fail the FrameLayout cast.
    View root = inflater.inflate(R.layout.activity_tv_activation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Attaching here still leaves root as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call while id still holds
    // the failing id. Lookups run in field order, so if both tv_btn_back and tv_otp_hint are
    // missing, only tv_btn_back is reported.
    missingId: {
      id = R.id.tv_btn_back;
      // findChildViewById returns null when no view with this id is found under the root. That
      // null is the only thing that leaves the block early. The result is assigned to Button, so a
      // view with this id but an unrelated class fails with ClassCastException instead.
      Button tvBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_btn_refresh_qr;
      Button tvBtnRefreshQr = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRefreshQr == null) {
        break missingId;
      }

      id = R.id.tv_btn_resend;
      Button tvBtnResend = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnResend == null) {
        break missingId;
      }

      id = R.id.tv_btn_send_code;
      Button tvBtnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSendCode == null) {
        break missingId;
      }

      id = R.id.tv_btn_verify;
      Button tvBtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnVerify == null) {
        break missingId;
      }

      id = R.id.tv_email_input;
      EditText tvEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailInput == null) {
        break missingId;
      }

      id = R.id.tv_email_progress;
      LinearLayout tvEmailProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailProgress == null) {
        break missingId;
      }

      id = R.id.tv_error_label;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.id.tv_otp_hint;
      TextView tvOtpHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpHint == null) {
        break missingId;
      }

      id = R.id.tv_otp_input;
      EditText tvOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpInput == null) {
        break missingId;
      }

      id = R.id.tv_pair_code;
      TextView tvPairCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPairCode == null) {
        break missingId;
      }

      id = R.id.tv_pair_code_label;
      TextView tvPairCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPairCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_qr_login_image;
      ImageView tvQrLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLoginImage == null) {
        break missingId;
      }

      id = R.id.tv_qr_login_loading;
      ProgressBar tvQrLoginLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLoginLoading == null) {
        break missingId;
      }

      id = R.id.tv_qr_status;
      TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQrStatus == null) {
        break missingId;
      }

      id = R.id.tv_step_email;
      LinearLayout tvStepEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvStepEmail == null) {
        break missingId;
      }

      id = R.id.tv_step_otp;
      LinearLayout tvStepOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOtp == null) {
        break missingId;
      }

      id = R.id.tv_step_qr;
      LinearLayout tvStepQr = ViewBindings.findChildViewById(rootView, id);
      if (tvStepQr == null) {
        break missingId;
      }

      id = R.id.tv_tab_email;
      Button tvTabEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEmail == null) {
        break missingId;
      }

      id = R.id.tv_tab_qr;
      Button tvTabQr = ViewBindings.findChildViewById(rootView, id);
      if (tvTabQr == null) {
        break missingId;
      }

      id = R.id.tv_verify_progress;
      LinearLayout tvVerifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyProgress == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views. The cast requires the
      // inflated layout's root to be a FrameLayout.
      return new ActivityTvActivationBinding((FrameLayout) rootView, tvBtnBack, tvBtnRefreshQr,
          tvBtnResend, tvBtnSendCode, tvBtnVerify, tvEmailInput, tvEmailProgress, tvErrorLabel,
          tvOtpHint, tvOtpInput, tvPairCode, tvPairCodeLabel, tvQrLoginImage, tvQrLoginLoading,
          tvQrStatus, tvStepEmail, tvStepOtp, tvStepQr, tvTabEmail, tvTabQr, tvVerifyProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing tv_otp_input is reported by that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a layout error. Throwing instead of returning null keeps the
    // @NonNull return contract for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

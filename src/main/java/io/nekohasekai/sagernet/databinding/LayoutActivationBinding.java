/*
 * Builds a typed holder for the views of the activation layout, whose root is a ScrollView. There
 * are two ways in: inflate creates the view tree from the layout resource, or bind wraps a tree
 * that already exists. Both end in bind, which looks up fourteen child views by id and passes them
 * to the private constructor. If any lookup fails, no holder is created and bind throws, so every
 * field of a returned instance is set. Nothing changes after construction; callers read the public
 * final fields.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.nekohasekai.sagernet.R;

public final class LayoutActivationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor with the view that bind found for the
   * matching id, and cannot be reassigned.
   */
  @NonNull
  public final LinearLayout activationRoot;

  @NonNull
  public final TextView btnBackToEmail;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final LinearLayout emailProgressRow;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView otpHintEmail;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final LinearLayout stepEmail;

  @NonNull
  public final LinearLayout stepOtp;

  @NonNull
  public final LinearLayout verifyProgressRow;

  /**
   * Private, so bind is the only place an instance is built, and only after every lookup has
   * returned a view.
   */
  private LayoutActivationBinding(@NonNull ScrollView rootView, @NonNull LinearLayout activationRoot,
      @NonNull TextView btnBackToEmail, @NonNull TextView btnResend,
      @NonNull MaterialButton btnSendCode, @NonNull MaterialButton btnVerify,
      @NonNull EditText emailInput, @NonNull LinearLayout emailProgressRow,
      @NonNull TextView errorLabel, @NonNull ImageView logoIcon, @NonNull TextView otpHintEmail,
      @NonNull EditText otpInput, @NonNull LinearLayout stepEmail, @NonNull LinearLayout stepOtp,
      @NonNull LinearLayout verifyProgressRow) {
    this.rootView = rootView;
    this.activationRoot = activationRoot;
    this.btnBackToEmail = btnBackToEmail;
    this.btnResend = btnResend;
    this.btnSendCode = btnSendCode;
    this.btnVerify = btnVerify;
    this.emailInput = emailInput;
    this.emailProgressRow = emailProgressRow;
    this.errorLabel = errorLabel;
    this.logoIcon = logoIcon;
    this.otpHintEmail = otpHintEmail;
    this.otpInput = otpInput;
    this.stepEmail = stepEmail;
    this.stepOtp = stepOtp;
    this.verifyProgressRow = verifyProgressRow;
  }

  /**
   * Returns the same ScrollView that bind was given, which is the top of the tree the fields
   * belong to.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without the layout params a container would supply, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so parent is used only to build the root's
    // layout params, and the add is done explicitly below; attachToParent true needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.layout_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a shared exit for failed lookups: any missing view breaks out to
    // the throw below, and only a full set reaches the return.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that failed; for
      // example, if step_otp is absent, every check up to otp_input passes, and id still names
      // step_otp when the break happens.
      id = R.id.activation_root;
      LinearLayout activationRoot = ViewBindings.findChildViewById(rootView, id);
      if (activationRoot == null) {
        break missingId;
      }

      id = R.id.btn_back_to_email;
      TextView btnBackToEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToEmail == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_progress_row;
      LinearLayout emailProgressRow = ViewBindings.findChildViewById(rootView, id);
      if (emailProgressRow == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.otp_hint_email;
      TextView otpHintEmail = ViewBindings.findChildViewById(rootView, id);
      if (otpHintEmail == null) {
        break missingId;
      }

      id = R.id.otp_input;
      EditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.step_email;
      LinearLayout stepEmail = ViewBindings.findChildViewById(rootView, id);
      if (stepEmail == null) {
        break missingId;
      }

      id = R.id.step_otp;
      LinearLayout stepOtp = ViewBindings.findChildViewById(rootView, id);
      if (stepOtp == null) {
        break missingId;
      }

      id = R.id.verify_progress_row;
      LinearLayout verifyProgressRow = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgressRow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type causes a
      // ClassCastException here even when every child was found.
      return new LayoutActivationBinding((ScrollView) rootView, activationRoot, btnBackToEmail,
          btnResend, btnSendCode, btnVerify, emailInput, emailProgressRow, errorLabel, logoIcon,
          otpHintEmail, otpInput, stepEmail, stepOtp, verifyProgressRow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

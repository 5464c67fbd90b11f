/*
 * Binds the views of the activity_devices layout: inflate builds the view tree and hands its root
 * to bind, which looks up twelve required children by id and keeps them as final fields beside the
 * LinearLayout root. Callers reach the views through these fields and put getRoot() on screen. A
 * missing child stops binding with an exception that names it, so the layout must contain every id
 * looked up here.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDevicesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCopyUrl;

  // Typed as TextView rather than a button class, so only TextView and View methods are available
  // on it without a cast.
  @NonNull
  public final TextView btnTerminateAll;

  @NonNull
  public final LinearLayout cardQrLogin;

  @NonNull
  public final LinearLayout cardSubKey;

  @NonNull
  public final ImageView ivSubQr;

  @NonNull
  public final LinearLayout keyDetails;

  @NonNull
  public final LinearLayout sessionsContainer;

  @NonNull
  public final TextView sessionsError;

  @NonNull
  public final LinearLayout sessionsList;

  @NonNull
  public final LinearLayout sessionsLoading;

  @NonNull
  public final TextView tvSubUrl;

  private ActivityDevicesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnCopyUrl, @NonNull TextView btnTerminateAll,
      @NonNull LinearLayout cardQrLogin, @NonNull LinearLayout cardSubKey,
      @NonNull ImageView ivSubQr, @NonNull LinearLayout keyDetails,
      @NonNull LinearLayout sessionsContainer, @NonNull TextView sessionsError,
      @NonNull LinearLayout sessionsList, @NonNull LinearLayout sessionsLoading,
      @NonNull TextView tvSubUrl) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyUrl = btnCopyUrl;
    this.btnTerminateAll = btnTerminateAll;
    this.cardQrLogin = cardQrLogin;
    this.cardSubKey = cardSubKey;
    this.ivSubQr = ivSubQr;
    this.keyDetails = keyDetails;
    this.sessionsContainer = sessionsContainer;
    this.sessionsError = sessionsError;
    this.sessionsList = sessionsList;
    this.sessionsLoading = sessionsLoading;
    this.tvSubUrl = tvSubUrl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent's layout params apply to the
    // root; it is added by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the first missing
    // view.
    int id;
    // Each lookup breaks out of this block on null; getting past all twelve returns the binding,
    // and the root is cast to LinearLayout, so a layout with another root type fails with
    // ClassCastException.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy_url;
      ImageButton btnCopyUrl = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUrl == null) {
        break missingId;
      }

      id = R.id.btn_terminate_all;
      TextView btnTerminateAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTerminateAll == null) {
        break missingId;
      }

      id = R.id.card_qr_login;
      LinearLayout cardQrLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardQrLogin == null) {
        break missingId;
      }

      id = R.id.card_sub_key;
      LinearLayout cardSubKey = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardSubKey == null) {
        break missingId;
      }

      id = R.id.iv_sub_qr;
      ImageView ivSubQr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubQr == null) {
        break missingId;
      }

      id = R.id.key_details;
      LinearLayout keyDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyDetails == null) {
        break missingId;
      }

      id = R.id.sessions_container;
      LinearLayout sessionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionsContainer == null) {
        break missingId;
      }

      id = R.id.sessions_error;
      TextView sessionsError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionsError == null) {
        break missingId;
      }

      id = R.id.sessions_list;
      LinearLayout sessionsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionsList == null) {
        break missingId;
      }

      id = R.id.sessions_loading;
      LinearLayout sessionsLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionsLoading == null) {
        break missingId;
      }

      id = R.id.tv_sub_url;
      TextView tvSubUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubUrl == null) {
        break missingId;
      }

      return new ActivityDevicesBinding((LinearLayout) rootView, btnBack, btnCopyUrl,
          btnTerminateAll, cardQrLogin, cardSubKey, ivSubQr, keyDetails, sessionsContainer,
          sessionsError, sessionsList, sessionsLoading, tvSubUrl);
    }
    // Example: if btn_back through sessions_container are found but sessions_error is not, id is
    // R.id.sessions_error here, and its full resource name, ending in id/sessions_error, goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

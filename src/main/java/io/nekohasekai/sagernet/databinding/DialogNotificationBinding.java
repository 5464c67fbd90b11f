/*
 * Binds the views of the dialog_notification layout, a LinearLayout root with three TextViews, to
 * final typed fields. Both inflate methods end in bind, and bind is the only caller of the private
 * constructor. bind checks every child before building the object, so a returned binding never
 * holds a null field.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNotificationOk;

  @NonNull
  public final TextView notificationDesc;

  @NonNull
  public final TextView notificationTitle;

  private DialogNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNotificationOk, @NonNull TextView notificationDesc,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.btnNotificationOk = btnNotificationOk;
    this.notificationDesc = notificationDesc;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand below, so this call returns the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run as btn_notification_ok, notification_desc, notification_title; if the last two
    // are both absent, the block exits at notification_desc and only that id is named.
    missingId: {
      id = R.id.btn_notification_ok;
      TextView btnNotificationOk = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationOk == null) {
        break missingId;
      }

      id = R.id.notification_desc;
      TextView notificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationDesc == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new DialogNotificationBinding((LinearLayout) rootView, btnNotificationOk,
          notificationDesc, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

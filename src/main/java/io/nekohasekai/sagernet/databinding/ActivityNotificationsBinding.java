/*
 * Binds the activity_notifications layout to a LinearLayout root holding a back button and a
 * notifications container; inflate builds the tree and bind looks up both children by id, throwing
 * if either is absent.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityNotificationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout notificationsContainer;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout notificationsContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.notificationsContainer = notificationsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the root is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // btn_back is checked first, so if both views are missing the message names btn_back; the
    // final cast requires the layout's root to be a LinearLayout.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.notifications_container;
      LinearLayout notificationsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      return new ActivityNotificationsBinding((LinearLayout) rootView, btnBack,
          notificationsContainer);
    }
    // id still holds the lookup that failed, and its full resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

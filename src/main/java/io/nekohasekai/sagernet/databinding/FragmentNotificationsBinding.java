/*
 * Binds the fragment_notifications layout, a FrameLayout root holding a FrameLayout, a
 * LinearLayout and a RecyclerView, to final typed fields. inflate builds the tree and hands its
 * root to bind, which verifies all three ids before calling the private constructor. A returned
 * binding never has a null field.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed FrameLayout, not a Button: the view with this id must be a FrameLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnCloseNotifications;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final RecyclerView rvNotifications;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnCloseNotifications, @NonNull LinearLayout emptyState,
      @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.btnCloseNotifications = btnCloseNotifications;
    this.emptyState = emptyState;
    this.rvNotifications = rvNotifications;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only lends layout parameters, and a requested attach is done
    // below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is btn_close_notifications, empty_state, rv_notifications; the first absent one is the
    // only id reported.
    missingId: {
      id = R.id.btn_close_notifications;
      FrameLayout btnCloseNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNotifications == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.rv_notifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new FragmentNotificationsBinding((FrameLayout) rootView, btnCloseNotifications,
          emptyState, rvNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

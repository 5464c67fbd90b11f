/*
 * Binds the activity_subscription layout, a LinearLayout root, to nine required children: a status
 * badge and dot, back, renew and upgrade controls, and text views for plan name, expiry date, days
 * left and status label. inflate builds the tree and passes its root to bind, which resolves the
 * children by id in field order and stops at the first one absent with an exception naming it.
 * Callers read and update these views through the final fields.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivitySubscriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout badgeStatus;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnRenew;

  // A LinearLayout, not a Button, so clicks are handled through the View API on the layout itself.
  @NonNull
  public final LinearLayout btnUpgrade;

  // Typed as plain View, so any view class with this id is accepted and no cast can fail for it.
  @NonNull
  public final View dotStatus;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvStatusBadge;

  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badgeStatus, @NonNull ImageButton btnBack, @NonNull Button btnRenew,
      @NonNull LinearLayout btnUpgrade, @NonNull View dotStatus, @NonNull TextView tvDaysLeft,
      @NonNull TextView tvExpireDate, @NonNull TextView tvPlanName,
      @NonNull TextView tvStatusBadge) {
    this.rootView = rootView;
    this.badgeStatus = badgeStatus;
    this.btnBack = btnBack;
    this.btnRenew = btnRenew;
    this.btnUpgrade = btnUpgrade;
    this.dotStatus = dotStatus;
    this.tvDaysLeft = tvDaysLeft;
    this.tvExpireDate = tvExpireDate;
    this.tvPlanName = tvPlanName;
    this.tvStatusBadge = tvStatusBadge;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attach stays false; the manual addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed; each null breaks out with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.badge_status;
      LinearLayout badgeStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeStatus == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      Button btnRenew = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      LinearLayout btnUpgrade = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.dot_status;
      View dotStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotStatus == null) {
        break missingId;
      }

      id = R.id.tv_days_left;
      TextView tvDaysLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_status_badge;
      TextView tvStatusBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      // All nine views exist at this point; the cast requires the layout's top view to be a
      // LinearLayout.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, badgeStatus, btnBack, btnRenew,
          btnUpgrade, dotStatus, tvDaysLeft, tvExpireDate, tvPlanName, tvStatusBadge);
    }
    // Example: if badge_status and btn_back are present but btn_renew is not, id is R.id.btn_renew
    // here, and its full resource name becomes the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

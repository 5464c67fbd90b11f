/*
 * Binds the subscription screen's layout, whose root is a LinearLayout, to typed references.
 * inflate loads R.layout.activity_tv_subscription and passes the view to bind. bind resolves
 * twelve children by id and hands them to the private constructor. If any id is absent, bind
 * throws a NullPointerException naming the first one missing, so returned bindings never hold null
 * fields.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class ActivityTvSubscriptionBinding implements ViewBinding {
  /**
   * Unlike the other screens' bindings, this root is a LinearLayout. bind casts to that type, so a
   * layout with a different root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout badgeStatus;

  @NonNull
  public final Button btnRenew;

  /**
   * Bound as a plain View, so only the base View API is available without casting.
   */
  @NonNull
  public final View dotStatus;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final LinearLayout tvQrCard;

  @NonNull
  public final TextView tvQrError;

  @NonNull
  public final ImageView tvQrImage;

  @NonNull
  public final ProgressBar tvQrLoading;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final ImageButton tvSubBtnBack;

  /**
   * Private, so the only path to an instance is bind after all twelve lookups succeed.
   */
  private ActivityTvSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout badgeStatus, @NonNull Button btnRenew, @NonNull View dotStatus,
      @NonNull TextView tvDaysLeft, @NonNull TextView tvExpireDate, @NonNull TextView tvPlanName,
      @NonNull LinearLayout tvQrCard, @NonNull TextView tvQrError, @NonNull ImageView tvQrImage,
      @NonNull ProgressBar tvQrLoading, @NonNull TextView tvStatusBadge,
      @NonNull ImageButton tvSubBtnBack) {
    this.rootView = rootView;
    this.badgeStatus = badgeStatus;
    this.btnRenew = btnRenew;
    this.dotStatus = dotStatus;
    this.tvDaysLeft = tvDaysLeft;
    this.tvExpireDate = tvExpireDate;
    this.tvPlanName = tvPlanName;
    this.tvQrCard = tvQrCard;
    this.tvQrError = tvQrError;
    this.tvQrImage = tvQrImage;
    this.tvQrLoading = tvQrLoading;
    this.tvStatusBadge = tvStatusBadge;
    this.tvSubBtnBack = tvSubBtnBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false so that root is the layout's own top view. With
    // true, LayoutInflater would return parent, and the LinearLayout cast in bind would target the
    // wrong object.
    View root = inflater.inflate(R.layout.activity_tv_subscription, parent, false);
    // A true flag with a null parent is not allowed here, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup exits this block with id set to the missing view. Order matters: if
    // badge_status and tv_qr_image are both absent, the message names badge_status.
    missingId: {
      id = R.id.badge_status;
      LinearLayout badgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeStatus == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      Button btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.dot_status;
      View dotStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotStatus == null) {
        break missingId;
      }

      id = R.id.tv_days_left;
      TextView tvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_qr_card;
      LinearLayout tvQrCard = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCard == null) {
        break missingId;
      }

      id = R.id.tv_qr_error;
      TextView tvQrError = ViewBindings.findChildViewById(rootView, id);
      if (tvQrError == null) {
        break missingId;
      }

      id = R.id.tv_qr_image;
      ImageView tvQrImage = ViewBindings.findChildViewById(rootView, id);
      if (tvQrImage == null) {
        break missingId;
      }

      id = R.id.tv_qr_loading;
      ProgressBar tvQrLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLoading == null) {
        break missingId;
      }

      id = R.id.tv_status_badge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tv_sub_btn_back;
      ImageButton tvSubBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnBack == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout for the cast.
      return new ActivityTvSubscriptionBinding((LinearLayout) rootView, badgeStatus, btnRenew,
          dotStatus, tvDaysLeft, tvExpireDate, tvPlanName, tvQrCard, tvQrError, tvQrImage,
          tvQrLoading, tvStatusBadge, tvSubBtnBack);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which is then
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

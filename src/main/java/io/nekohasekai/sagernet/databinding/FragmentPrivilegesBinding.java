/*
 * Binds the fragment_privileges layout to eleven final typed fields under a LinearLayout root:
 * four Buttons, an ImageButton, an EditText, a LinearLayout, an androidx Toolbar and three
 * TextViews. The two inflate methods build the tree and pass its root to bind, and bind may also
 * take a root inflated elsewhere. bind looks up each id in turn and only after all eleven are
 * found calls the private constructor, so fields are never null and never reassigned. The first id
 * it cannot find is reported by resource name in a NullPointerException.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class FragmentPrivilegesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyPromo;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCopyLink;

  @NonNull
  public final Button btnShareReferral;

  @NonNull
  public final Button btnShowQr;

  @NonNull
  public final EditText etPromoCode;

  /**
   * Typed LinearLayout, so the view with this id must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout inviteListContainer;

  /**
   * This is androidx.appcompat.widget.Toolbar; a view with this id of another Toolbar class fails
   * the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEarnedDays;

  @NonNull
  public final TextView tvInviteEmpty;

  @NonNull
  public final TextView tvReferralLink;

  private FragmentPrivilegesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyPromo, @NonNull ImageButton btnBack, @NonNull Button btnCopyLink,
      @NonNull Button btnShareReferral, @NonNull Button btnShowQr, @NonNull EditText etPromoCode,
      @NonNull LinearLayout inviteListContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvEarnedDays, @NonNull TextView tvInviteEmpty,
      @NonNull TextView tvReferralLink) {
    this.rootView = rootView;
    this.btnApplyPromo = btnApplyPromo;
    this.btnBack = btnBack;
    this.btnCopyLink = btnCopyLink;
    this.btnShareReferral = btnShareReferral;
    this.btnShowQr = btnShowQr;
    this.etPromoCode = etPromoCode;
    this.inviteListContainer = inviteListContainer;
    this.toolbar = toolbar;
    this.tvEarnedDays = tvEarnedDays;
    this.tvInviteEmpty = tvInviteEmpty;
    this.tvReferralLink = tvReferralLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root; attaching is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privileges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilegesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups in alphabetical id order, btn_apply_promo first and tv_referral_link last; if
    // toolbar is absent, the first seven succeed, the eighth fails, and toolbar is named even when
    // later ids are also absent.
    missingId: {
      id = R.id.btn_apply_promo;
      Button btnApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromo == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy_link;
      Button btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btn_share_referral;
      Button btnShareReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnShareReferral == null) {
        break missingId;
      }

      id = R.id.btn_show_qr;
      Button btnShowQr = ViewBindings.findChildViewById(rootView, id);
      if (btnShowQr == null) {
        break missingId;
      }

      id = R.id.et_promo_code;
      EditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.invite_list_container;
      LinearLayout inviteListContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteListContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_earned_days;
      TextView tvEarnedDays = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedDays == null) {
        break missingId;
      }

      id = R.id.tv_invite_empty;
      TextView tvInviteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteEmpty == null) {
        break missingId;
      }

      id = R.id.tv_referral_link;
      TextView tvReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralLink == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentPrivilegesBinding((LinearLayout) rootView, btnApplyPromo, btnBack,
          btnCopyLink, btnShareReferral, btnShowQr, etPromoCode, inviteListContainer, toolbar,
          tvEarnedDays, tvInviteEmpty, tvReferralLink);
    }
    // getResourceName returns package:id/entry, which forms the tail of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main screen's layout to typed references. inflate loads R.layout.activity_tv_main and
 * hands the view to bind. bind resolves twenty-one children by id, including a ConnectionMapView,
 * and passes them with the FrameLayout root to the private constructor. The first id that cannot
 * be found aborts the whole bind with a NullPointerException naming it, so every field of a
 * returned binding is non-null. The object keeps only final view references and has no behaviour
 * of its own.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.widget.ConnectionMapView;

public final class ActivityTvMainBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is stored as FrameLayout because bind casts to that type, and
   * any other root class throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button tvBtnAbout;

  @NonNull
  public final ImageButton tvBtnConnect;

  @NonNull
  public final Button tvBtnLogout;

  @NonNull
  public final Button tvBtnSubscription;

  @NonNull
  public final ConnectionMapView tvConnectionMap;

  /**
   * Typed only as View, so callers get the base View API without a cast. The same holds for both
   * pulse ring fields.
   */
  @NonNull
  public final View tvGlow;

  @NonNull
  public final TextView tvIpInfo;

  @NonNull
  public final View tvPulseRing1;

  @NonNull
  public final View tvPulseRing2;

  @NonNull
  public final TextView tvSpeedDown;

  @NonNull
  public final LinearLayout tvSpeedRow;

  @NonNull
  public final TextView tvSpeedUp;

  @NonNull
  public final TextView tvStatDownload;

  @NonNull
  public final TextView tvStatSession;

  @NonNull
  public final TextView tvStatUpload;

  @NonNull
  public final LinearLayout tvStatsRow;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvSubBadge;

  @NonNull
  public final TextView tvSubExpiry;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after confirming each argument is non-null. Nothing here validates or
   * copies the views.
   */
  private ActivityTvMainBinding(@NonNull FrameLayout rootView, @NonNull Button tvBtnAbout,
      @NonNull ImageButton tvBtnConnect, @NonNull Button tvBtnLogout,
      @NonNull Button tvBtnSubscription, @NonNull ConnectionMapView tvConnectionMap,
      @NonNull View tvGlow, @NonNull TextView tvIpInfo, @NonNull View tvPulseRing1,
      @NonNull View tvPulseRing2, @NonNull TextView tvSpeedDown, @NonNull LinearLayout tvSpeedRow,
      @NonNull TextView tvSpeedUp, @NonNull TextView tvStatDownload, @NonNull TextView tvStatSession,
      @NonNull TextView tvStatUpload, @NonNull LinearLayout tvStatsRow,
      @NonNull TextView tvStatusText, @NonNull TextView tvSubBadge, @NonNull TextView tvSubExpiry,
      @NonNull TextView tvTimer, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvBtnAbout = tvBtnAbout;
    this.tvBtnConnect = tvBtnConnect;
    this.tvBtnLogout = tvBtnLogout;
    this.tvBtnSubscription = tvBtnSubscription;
    this.tvConnectionMap = tvConnectionMap;
    this.tvGlow = tvGlow;
    this.tvIpInfo = tvIpInfo;
    this.tvPulseRing1 = tvPulseRing1;
    this.tvPulseRing2 = tvPulseRing2;
    this.tvSpeedDown = tvSpeedDown;
    this.tvSpeedRow = tvSpeedRow;
    this.tvSpeedUp = tvSpeedUp;
    this.tvStatDownload = tvStatDownload;
    this.tvStatSession = tvStatSession;
    this.tvStatUpload = tvStatUpload;
    this.tvStatsRow = tvStatsRow;
    this.tvStatusText = tvStatusText;
    this.tvSubBadge = tvSubBadge;
    this.tvSubExpiry = tvSubExpiry;
    this.tvTimer = tvTimer;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root's layout_* attributes are dropped and the
    // tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root rather than parent.
    // bind depends on that to find the children and to cast the root to FrameLayout.
    View root = inflater.inflate(R.layout.activity_tv_main, parent, false);
    // Callers passing true must supply a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id left on the view that
    // was absent. Because checks follow declaration order, a layout missing both tv_glow and
    // tv_version reports only tv_glow.
    missingId: {
      id = R.id.tv_btn_about;
      Button tvBtnAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAbout == null) {
        break missingId;
      }

      id = R.id.tv_btn_connect;
      ImageButton tvBtnConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConnect == null) {
        break missingId;
      }

      id = R.id.tv_btn_logout;
      Button tvBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLogout == null) {
        break missingId;
      }

      id = R.id.tv_btn_subscription;
      Button tvBtnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubscription == null) {
        break missingId;
      }

      id = R.id.tv_connection_map;
      // The custom view goes through the same generic lookup. Its return type is inferred as
      // ConnectionMapView, so a view with this id of another class fails the assignment with
      // ClassCastException rather than producing null.
      ConnectionMapView tvConnectionMap = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionMap == null) {
        break missingId;
      }

      id = R.id.tv_glow;
      View tvGlow = ViewBindings.findChildViewById(rootView, id);
      if (tvGlow == null) {
        break missingId;
      }

      id = R.id.tv_ip_info;
      TextView tvIpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIpInfo == null) {
        break missingId;
      }

      id = R.id.tv_pulse_ring1;
      View tvPulseRing1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseRing1 == null) {
        break missingId;
      }

      id = R.id.tv_pulse_ring2;
      View tvPulseRing2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseRing2 == null) {
        break missingId;
      }

      id = R.id.tv_speed_down;
      TextView tvSpeedDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDown == null) {
        break missingId;
      }

      id = R.id.tv_speed_row;
      LinearLayout tvSpeedRow = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedRow == null) {
        break missingId;
      }

      id = R.id.tv_speed_up;
      TextView tvSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUp == null) {
        break missingId;
      }

      id = R.id.tv_stat_download;
      TextView tvStatDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvStatDownload == null) {
        break missingId;
      }

      id = R.id.tv_stat_session;
      TextView tvStatSession = ViewBindings.findChildViewById(rootView, id);
      if (tvStatSession == null) {
        break missingId;
      }

      id = R.id.tv_stat_upload;
      TextView tvStatUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvStatUpload == null) {
        break missingId;
      }

      id = R.id.tv_stats_row;
      LinearLayout tvStatsRow = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsRow == null) {
        break missingId;
      }

      id = R.id.tv_status_text;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tv_sub_badge;
      TextView tvSubBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBadge == null) {
        break missingId;
      }

      id = R.id.tv_sub_expiry;
      TextView tvSubExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvSubExpiry == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Only reached once all twenty-one lookups are non-null. The root must be a FrameLayout for
      // the cast to succeed.
      return new ActivityTvMainBinding((FrameLayout) rootView, tvBtnAbout, tvBtnConnect,
          tvBtnLogout, tvBtnSubscription, tvConnectionMap, tvGlow, tvIpInfo, tvPulseRing1,
          tvPulseRing2, tvSpeedDown, tvSpeedRow, tvSpeedUp, tvStatDownload, tvStatSession,
          tvStatUpload, tvStatsRow, tvStatusText, tvSubBadge, tvSubExpiry, tvTimer, tvVersion);
    }
    // Converts the failing numeric id to its full resource name, for example the
    // package:id/tv_timer form, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view surfaces immediately as an exception rather than
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

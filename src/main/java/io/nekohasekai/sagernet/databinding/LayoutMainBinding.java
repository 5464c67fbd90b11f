/*
 * Holds typed references to the views of the layout_main layout, whose root is a DrawerLayout, so
 * callers reach each widget through a public field instead of repeated lookups. Both inflate
 * overloads build the view tree from the layout resource and hand its root to bind. bind can also
 * be called on a tree that was inflated elsewhere. It looks up each required id in a fixed order,
 * casts the result to the field's widget type, and builds the binding only when every lookup
 * succeeds. The first id that cannot be found stops the lookup and is named in a
 * NullPointerException, so no partly filled binding is returned.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.widget.ConnectionMapView;
import io.nekohasekai.sagernet.widget.ServiceButton;
import io.nekohasekai.sagernet.widget.SpeedSparklineView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * tree it was built from; a new binding comes only from inflate or bind.
 */
public final class LayoutMainBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; bind casts rootView to DrawerLayout, so a
   * tree with a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field holds the view bind found under the matching id, for example bottomNav from
   * R.id.bottom_nav and fabProgress from R.id.fabProgress; bind passes only non-null lookups into
   * the constructor.
   */
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final View bottomNavAnchor;

  @NonNull
  public final FrameLayout btnNotifications;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final TextView connStatusLabel;

  @NonNull
  public final ConnectionMapView connectionMap;

  @NonNull
  public final CoordinatorLayout coordinator;

  @Nullable
  public final DrawerLayout drawerLayout;

  /**
   * Declared as the app's ServiceButton, so the view under R.id.fab must be of that class or the
   * cast in bind throws.
   */
  @NonNull
  public final ServiceButton fab;

  @NonNull
  public final CircularProgressIndicator fabProgress;

  @NonNull
  public final CoordinatorLayout fragmentHolder;

  @NonNull
  public final View glowBg;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout homeBanner;

  @NonNull
  public final LinearLayout ipPill;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final LinearLayout lowerContent;

  @NonNull
  public final ScrollView lowerContentScroll;

  @NonNull
  public final ConstraintLayout mainHomeContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NavigationView navViewBlack;

  @NonNull
  public final FrameLayout nodeLf;

  @NonNull
  public final FrameLayout nodeWorld;

  @NonNull
  public final View notificationBadge;

  @NonNull
  public final View orbitInner;

  @NonNull
  public final View orbitOuter;

  @NonNull
  public final View routeLineBg;

  @NonNull
  public final View routeLineFill;

  @NonNull
  public final FrameLayout routingPath;

  @NonNull
  public final ImageView shieldIcon;

  @NonNull
  public final View shockwave1;

  @NonNull
  public final View shockwave2;

  @NonNull
  public final LinearLayout speedRow;

  @NonNull
  public final SpeedSparklineView speedSparkline;

  @NonNull
  public final View statusDot;

  @NonNull
  public final LinearLayout statusPill;

  @NonNull
  public final LinearLayout statusPillInner;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvAdminMessage;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvIpInfo;

  @NonNull
  public final TextView tvSessionDown;

  @NonNull
  public final TextView tvSessionUp;

  @NonNull
  public final TextView tvSpeedDown;

  @NonNull
  public final TextView tvSpeedUp;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvSubscriptionStatus;

  @NonNull
  public final FrameLayout vpnButtonCore;

  /**
   * Private, so instances come only from bind, which supplies the root and each looked-up view in
   * the same order as the parameters.
   */
  private LayoutMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull View bottomNavAnchor,
      @NonNull FrameLayout btnNotifications, @NonNull FrameLayout buttonContainer,
      @NonNull TextView connStatusLabel, @NonNull ConnectionMapView connectionMap,
      @NonNull CoordinatorLayout coordinator, @Nullable DrawerLayout drawerLayout,
      @NonNull ServiceButton fab, @NonNull CircularProgressIndicator fabProgress,
      @NonNull CoordinatorLayout fragmentHolder, @NonNull View glowBg,
      @NonNull LinearLayout headerRow, @NonNull LinearLayout homeBanner,
      @NonNull LinearLayout ipPill, @NonNull ImageView ivChevron,
      @NonNull LinearLayout lowerContent, @NonNull ScrollView lowerContentScroll,
      @NonNull ConstraintLayout mainHomeContainer, @NonNull NavigationView navView,
      @NonNull NavigationView navViewBlack, @NonNull FrameLayout nodeLf,
      @NonNull FrameLayout nodeWorld, @NonNull View notificationBadge, @NonNull View orbitInner,
      @NonNull View orbitOuter, @NonNull View routeLineBg, @NonNull View routeLineFill,
      @NonNull FrameLayout routingPath, @NonNull ImageView shieldIcon, @NonNull View shockwave1,
      @NonNull View shockwave2, @NonNull LinearLayout speedRow,
      @NonNull SpeedSparklineView speedSparkline, @NonNull View statusDot,
      @NonNull LinearLayout statusPill, @NonNull LinearLayout statusPillInner,
      @NonNull TextView statusText, @NonNull TextView tvAdminMessage,
      @NonNull TextView tvCountryCode, @NonNull TextView tvFlag, @NonNull TextView tvIpInfo,
      @NonNull TextView tvSessionDown, @NonNull TextView tvSessionUp,
      @NonNull TextView tvSpeedDown, @NonNull TextView tvSpeedUp,
      @NonNull TextView tvStatusBadge, @NonNull TextView tvSubscriptionStatus,
      @NonNull FrameLayout vpnButtonCore) {
    // These are plain reference stores with no checks; non-null values depend entirely on the
    // lookups done in bind.
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomNavAnchor = bottomNavAnchor;
    this.btnNotifications = btnNotifications;
    this.buttonContainer = buttonContainer;
    this.connStatusLabel = connStatusLabel;
    this.connectionMap = connectionMap;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.fabProgress = fabProgress;
    this.fragmentHolder = fragmentHolder;
    this.glowBg = glowBg;
    this.headerRow = headerRow;
    this.homeBanner = homeBanner;
    this.ipPill = ipPill;
    this.ivChevron = ivChevron;
    this.lowerContent = lowerContent;
    this.lowerContentScroll = lowerContentScroll;
    this.mainHomeContainer = mainHomeContainer;
    this.navView = navView;
    this.navViewBlack = navViewBlack;
    this.nodeLf = nodeLf;
    this.nodeWorld = nodeWorld;
    this.notificationBadge = notificationBadge;
    this.orbitInner = orbitInner;
    this.orbitOuter = orbitOuter;
    this.routeLineBg = routeLineBg;
    this.routeLineFill = routeLineFill;
    this.routingPath = routingPath;
    this.shieldIcon = shieldIcon;
    this.shockwave1 = shockwave1;
    this.shockwave2 = shockwave2;
    this.speedRow = speedRow;
    this.speedSparkline = speedSparkline;
    this.statusDot = statusDot;
    this.statusPill = statusPill;
    this.statusPillInner = statusPillInner;
    this.statusText = statusText;
    this.tvAdminMessage = tvAdminMessage;
    this.tvCountryCode = tvCountryCode;
    this.tvFlag = tvFlag;
    this.tvIpInfo = tvIpInfo;
    this.tvSessionDown = tvSessionDown;
    this.tvSessionUp = tvSessionUp;
    this.tvSpeedDown = tvSpeedDown;
    this.tvSpeedUp = tvSpeedUp;
    this.tvStatusBadge = tvStatusBadge;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.vpnButtonCore = vpnButtonCore;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // This is the DrawerLayout bind received, the top of the tree in which all the public fields
    // were found.
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so a given parent only supplies
    // layout params here; attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same id checks as a tree supplied from outside,
    // so a layout that lacks a required id fails here as well.
    return bind(root);
  }

  /**
   * Fails fast on the first missing id: if R.id.bottom_nav is found but R.id.bottom_nav_anchor is
   * not, id still holds R.id.bottom_nav_anchor when the block exits, and that resource is named in
   * the message.
   */
  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // tried.
    int id;
    // Every failed lookup breaks out of this block, and only full success reaches the return
    // inside it, so the throw after the block runs only when a view is missing.
    missingId: {
      id = R.id.bottom_nav;
      // The null test covers only absence: a view that exists under this id but has another class
      // throws ClassCastException at the cast instead of the missing-id error.
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottom_nav_anchor;
      View bottomNavAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavAnchor == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      FrameLayout btnNotifications = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.conn_status_label;
      TextView connStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connStatusLabel == null) {
        break missingId;
      }

      id = R.id.connection_map;
      ConnectionMapView connectionMap = (ConnectionMapView) ViewBindings.findChildViewById(rootView, id);
      if (connectionMap == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // Not a lookup by id; the root itself is cast, so this step never breaks out of the block
      // for a missing view.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab;
      ServiceButton fab = (ServiceButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabProgress;
      CircularProgressIndicator fabProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (fabProgress == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      CoordinatorLayout fragmentHolder = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.glow_bg;
      View glowBg = ViewBindings.findChildViewById(rootView, id);
      if (glowBg == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.home_banner;
      LinearLayout homeBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.ip_pill;
      LinearLayout ipPill = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ipPill == null) {
        break missingId;
      }

      id = R.id.iv_chevron;
      ImageView ivChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.lower_content;
      LinearLayout lowerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lowerContent == null) {
        break missingId;
      }

      id = R.id.lower_content_scroll;
      ScrollView lowerContentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (lowerContentScroll == null) {
        break missingId;
      }

      id = R.id.main_home_container;
      ConstraintLayout mainHomeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainHomeContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_black;
      NavigationView navViewBlack = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navViewBlack == null) {
        break missingId;
      }

      id = R.id.node_lf;
      FrameLayout nodeLf = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nodeLf == null) {
        break missingId;
      }

      id = R.id.node_world;
      FrameLayout nodeWorld = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nodeWorld == null) {
        break missingId;
      }

      id = R.id.notification_badge;
      View notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.orbit_inner;
      View orbitInner = ViewBindings.findChildViewById(rootView, id);
      if (orbitInner == null) {
        break missingId;
      }

      id = R.id.orbit_outer;
      View orbitOuter = ViewBindings.findChildViewById(rootView, id);
      if (orbitOuter == null) {
        break missingId;
      }

      id = R.id.route_line_bg;
      View routeLineBg = ViewBindings.findChildViewById(rootView, id);
      if (routeLineBg == null) {
        break missingId;
      }

      id = R.id.route_line_fill;
      View routeLineFill = ViewBindings.findChildViewById(rootView, id);
      if (routeLineFill == null) {
        break missingId;
      }

      id = R.id.routing_path;
      FrameLayout routingPath = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (routingPath == null) {
        break missingId;
      }

      id = R.id.shield_icon;
      ImageView shieldIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shieldIcon == null) {
        break missingId;
      }

      // The ids shockwave_1 and shockwave_2 map to the fields shockwave1 and shockwave2, without
      // the underscore before the digit.
      id = R.id.shockwave_1;
      View shockwave1 = ViewBindings.findChildViewById(rootView, id);
      if (shockwave1 == null) {
        break missingId;
      }

      id = R.id.shockwave_2;
      View shockwave2 = ViewBindings.findChildViewById(rootView, id);
      if (shockwave2 == null) {
        break missingId;
      }

      id = R.id.speed_row;
      LinearLayout speedRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (speedRow == null) {
        break missingId;
      }

      id = R.id.speed_sparkline;
      SpeedSparklineView speedSparkline = (SpeedSparklineView) ViewBindings.findChildViewById(rootView, id);
      if (speedSparkline == null) {
        break missingId;
      }

      id = R.id.status_dot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.status_pill;
      LinearLayout statusPill = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusPill == null) {
        break missingId;
      }

      id = R.id.status_pill_inner;
      LinearLayout statusPillInner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusPillInner == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_admin_message;
      TextView tvAdminMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMessage == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_ip_info;
      TextView tvIpInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIpInfo == null) {
        break missingId;
      }

      id = R.id.tv_session_down;
      TextView tvSessionDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionDown == null) {
        break missingId;
      }

      id = R.id.tv_session_up;
      TextView tvSessionUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSessionUp == null) {
        break missingId;
      }

      id = R.id.tv_speed_down;
      TextView tvSpeedDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedDown == null) {
        break missingId;
      }

      id = R.id.tv_speed_up;
      TextView tvSpeedUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUp == null) {
        break missingId;
      }

      id = R.id.tv_status_badge;
      TextView tvStatusBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tv_subscription_status;
      TextView tvSubscriptionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.vpn_button_core;
      FrameLayout vpnButtonCore = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vpnButtonCore == null) {
        break missingId;
      }

      // The root is cast again here, but the earlier cast for drawerLayout already runs first, so
      // a root that is not a DrawerLayout throws before any later lookup.
      return new LayoutMainBinding((DrawerLayout) rootView, bottomNav, bottomNavAnchor,
          btnNotifications, buttonContainer, connStatusLabel, connectionMap, coordinator,
          drawerLayout, fab, fabProgress, fragmentHolder, glowBg, headerRow, homeBanner, ipPill,
          ivChevron, lowerContent, lowerContentScroll, mainHomeContainer, navView, navViewBlack,
          nodeLf, nodeWorld, notificationBadge, orbitInner, orbitOuter, routeLineBg, routeLineFill,
          routingPath, shieldIcon, shockwave1, shockwave2, speedRow, speedSparkline, statusDot,
          statusPill, statusPillInner, statusText, tvAdminMessage, tvCountryCode, tvFlag, tvIpInfo,
          tvSessionDown, tvSessionUp, tvSpeedDown, tvSpeedUp, tvStatusBadge, tvSubscriptionStatus,
          vpnButtonCore);
    }
    // getResourceName turns the int id into its full resource name, so the message shows which
    // layout id was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the same type the null check in the nav
    // header binding throws for a null root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

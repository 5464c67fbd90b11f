/*
 * Holds the views of the layout for one row in the app list: an icon, two text fields, a checkbox
 * and a section label, all under a LinearLayout. inflate builds the row from the resource and
 * passes it to bind. bind finds the five children in a fixed order and throws on the first one
 * missing, so a returned holder always has all five set.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class LayoutBypassAppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPackage;

  @NonNull
  public final CheckBox appSwitch;

  @NonNull
  public final TextView sectionLabel;

  /**
   * Private, so only bind builds an instance, after all five lookups have succeeded.
   */
  private LayoutBypassAppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appPackage, @NonNull CheckBox appSwitch,
      @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPackage = appPackage;
    this.appSwitch = appSwitch;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBypassAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBypassAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so a non-null parent supplies only layout params; the add
    // is explicit, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_bypass_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBypassAppItemBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child leaves the block early with id still set to that child's id, skipping the
    // constructor call.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the first
      // one; for example, if both app_name and section_label are absent, the message names
      // app_name.
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_package;
      TextView appPackage = ViewBindings.findChildViewById(rootView, id);
      if (appPackage == null) {
        break missingId;
      }

      id = R.id.app_switch;
      CheckBox appSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.section_label;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // even after every child lookup has passed.
      return new LayoutBypassAppItemBinding((LinearLayout) rootView, appIcon, appName, appPackage,
          appSwitch, sectionLabel);
    }
    // The message carries the resource name of the id that failed, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

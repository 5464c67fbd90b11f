/*
 * Binds the config settings layout: a back ImageButton and a FragmentContainerView under a
 * LinearLayout root. inflate turns the resource into a view tree and passes it to bind, which
 * looks up both children by id and throws if either is missing.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class LayoutConfigSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FragmentContainerView settings;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private LayoutConfigSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull FragmentContainerView settings) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfigSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfigSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so a non-null parent only supplies layout params; attaching is done
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_config_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfigSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_back is checked first, so if both views are missing, the error names btn_back.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.settings;
      FragmentContainerView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws.
      return new LayoutConfigSettingsBinding((LinearLayout) rootView, btnBack, settings);
    }
    // Reports the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

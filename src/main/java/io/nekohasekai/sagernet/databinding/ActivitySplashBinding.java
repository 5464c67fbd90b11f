/*
 * Binds the activity_splash layout, a ConstraintLayout root with a glow view, a logo image and
 * title, subtitle and version text views. inflate builds the tree and hands it to bind, which
 * looks up each of the five children by id and throws naming the first one absent.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivitySplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // Held as a plain View, so any view class may carry this id and only View methods are available
  // without a cast.
  @NonNull
  public final View splashGlow;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final TextView splashSubtitle;

  @NonNull
  public final TextView splashTitle;

  @NonNull
  public final TextView splashVersion;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull View splashGlow,
      @NonNull ImageView splashLogo, @NonNull TextView splashSubtitle,
      @NonNull TextView splashTitle, @NonNull TextView splashVersion) {
    this.rootView = rootView;
    this.splashGlow = splashGlow;
    this.splashLogo = splashLogo;
    this.splashSubtitle = splashSubtitle;
    this.splashTitle = splashTitle;
    this.splashVersion = splashVersion;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; with attachToParent true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_glow;
      // No cast here, unlike the other lookups, so this step can fail only by the view being
      // absent.
      View splashGlow = ViewBindings.findChildViewById(rootView, id);
      if (splashGlow == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_subtitle;
      TextView splashSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashSubtitle == null) {
        break missingId;
      }

      id = R.id.splash_title;
      TextView splashTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }

      id = R.id.splash_version;
      TextView splashVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splashVersion == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashGlow, splashLogo,
          splashSubtitle, splashTitle, splashVersion);
    }
    // id still names the lookup that failed, e.g. R.id.splash_title if logo and subtitle were
    // found but the title was not, and its full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

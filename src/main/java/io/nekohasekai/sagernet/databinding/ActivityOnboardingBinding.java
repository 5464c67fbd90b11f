/*
 * Binds the activity_onboarding layout, whose root is a ConstraintLayout, to five required
 * children: a bottom bar, next and skip text views, a dots container and a ViewPager2. inflate
 * builds the tree and passes its root to bind, which resolves each child by id in order and fails
 * on the first one absent. The fields are final, so a binding always refers to the views it was
 * built from.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityOnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final ViewPager2 onboardingPager;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnNext, @NonNull TextView btnSkip,
      @NonNull LinearLayout dotsContainer, @NonNull ViewPager2 onboardingPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.dotsContainer = dotsContainer;
    this.onboardingPager = onboardingPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false applies the parent's layout params; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.dots_container;
      LinearLayout dotsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      ViewPager2 onboardingPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, bottomBar, btnNext, btnSkip,
          dotsContainer, onboardingPager);
    }
    // Example: a layout without dots_container passes the first three lookups and lands here with
    // id set to R.id.dots_container, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

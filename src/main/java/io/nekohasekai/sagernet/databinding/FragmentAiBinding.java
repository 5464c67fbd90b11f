/*
 * Binds the fragment_ai layout to final typed fields: a ConstraintLayout root, three TextViews, an
 * ImageView and four views held only as plain View. The inflate methods produce the tree and route
 * its root to bind; bind resolves all eight ids, then calls the private constructor, so every
 * field is non-null once a binding is returned. A required id that cannot be found ends bind with
 * a NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class FragmentAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiDescription;

  /**
   * Declared as View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View aiGlow;

  @NonNull
  public final ImageView aiIcon;

  @NonNull
  public final TextView aiSubtitle;

  @NonNull
  public final TextView aiTitle;

  /**
   * dot1 to dot3 are plain Views too and need only exist, not be of a given class.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  private FragmentAiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aiDescription,
      @NonNull View aiGlow, @NonNull ImageView aiIcon, @NonNull TextView aiSubtitle,
      @NonNull TextView aiTitle, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3) {
    this.rootView = rootView;
    this.aiDescription = aiDescription;
    this.aiGlow = aiGlow;
    this.aiIcon = aiIcon;
    this.aiSubtitle = aiSubtitle;
    this.aiTitle = aiTitle;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachment, when asked for, happens in addView below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run ai_description, ai_glow, ai_icon, ai_subtitle, ai_title, dot_1, dot_2, dot_3; if
    // only dot_2 is absent, seven lookups run and the message names dot_2.
    missingId: {
      id = R.id.ai_description;
      TextView aiDescription = ViewBindings.findChildViewById(rootView, id);
      if (aiDescription == null) {
        break missingId;
      }

      id = R.id.ai_glow;
      View aiGlow = ViewBindings.findChildViewById(rootView, id);
      if (aiGlow == null) {
        break missingId;
      }

      id = R.id.ai_icon;
      ImageView aiIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiIcon == null) {
        break missingId;
      }

      id = R.id.ai_subtitle;
      TextView aiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (aiSubtitle == null) {
        break missingId;
      }

      id = R.id.ai_title;
      TextView aiTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiTitle == null) {
        break missingId;
      }

      id = R.id.dot_1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot_2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot_3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentAiBinding((ConstraintLayout) rootView, aiDescription, aiGlow, aiIcon,
          aiSubtitle, aiTitle, dot1, dot2, dot3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

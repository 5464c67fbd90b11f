/*
 * Binds the dialog_tv_update layout to final typed fields: a FrameLayout root, two Buttons, four
 * TextViews, a ProgressBar and a LinearLayout. inflate builds the tree from the layout resource
 * and passes its root to bind; bind may also be called directly on a root inflated elsewhere. bind
 * finds all eight children by id and only then calls the private constructor, so no field of a
 * returned binding is null and none is ever reassigned.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class DialogTvUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button tvBtnUpdateLater;

  @NonNull
  public final Button tvBtnUpdateNow;

  @NonNull
  public final TextView tvUpdateChangelog;

  @NonNull
  public final ProgressBar tvUpdateProgressBar;

  /**
   * Typed LinearLayout, so the view with this id must be a LinearLayout or a subclass, or bind
   * throws ClassCastException on the assignment.
   */
  @NonNull
  public final LinearLayout tvUpdateProgressContainer;

  @NonNull
  public final TextView tvUpdateProgressText;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersion;

  private DialogTvUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button tvBtnUpdateLater,
      @NonNull Button tvBtnUpdateNow, @NonNull TextView tvUpdateChangelog,
      @NonNull ProgressBar tvUpdateProgressBar, @NonNull LinearLayout tvUpdateProgressContainer,
      @NonNull TextView tvUpdateProgressText, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvUpdateVersion) {
    this.rootView = rootView;
    this.tvBtnUpdateLater = tvBtnUpdateLater;
    this.tvBtnUpdateNow = tvBtnUpdateNow;
    this.tvUpdateChangelog = tvUpdateChangelog;
    this.tvUpdateProgressBar = tvUpdateProgressBar;
    this.tvUpdateProgressContainer = tvUpdateProgressContainer;
    this.tvUpdateProgressText = tvUpdateProgressText;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added below instead, so the returned View is always
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_tv_update, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go alphabetically from tv_btn_update_later to tv_update_version; if
    // tv_update_progress_bar and tv_update_title are both absent, id still holds
    // tv_update_progress_bar when the block exits, and that is the one reported.
    missingId: {
      id = R.id.tv_btn_update_later;
      Button tvBtnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUpdateLater == null) {
        break missingId;
      }

      id = R.id.tv_btn_update_now;
      Button tvBtnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUpdateNow == null) {
        break missingId;
      }

      id = R.id.tv_update_changelog;
      TextView tvUpdateChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateChangelog == null) {
        break missingId;
      }

      id = R.id.tv_update_progress_bar;
      ProgressBar tvUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_update_progress_container;
      LinearLayout tvUpdateProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgressContainer == null) {
        break missingId;
      }

      id = R.id.tv_update_progress_text;
      TextView tvUpdateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgressText == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new DialogTvUpdateBinding((FrameLayout) rootView, tvBtnUpdateLater, tvBtnUpdateNow,
          tvUpdateChangelog, tvUpdateProgressBar, tvUpdateProgressContainer, tvUpdateProgressText,
          tvUpdateTitle, tvUpdateVersion);
    }
    // getResourceName gives the entry name, in the form package:id/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_profile_list layout: a FrameLayout root that holds a fast-scroll list, a retry
 * button, and an empty-state group with a progress bar, a title and a subtitle. inflate creates
 * the tree and passes its root to bind. bind finds each child view by id, casts it to its field
 * type, and returns a binding only when all six are present. Otherwise the first missing id is
 * named in a NullPointerException.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutProfileListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the view bind found under the matching snake-case id, such as
   * btnRetryImport from R.id.btn_retry_import; none is null in a binding built by bind.
   */
  @NonNull
  public final MaterialButton btnRetryImport;

  @NonNull
  public final FastScrollRecyclerView configurationList;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ProgressBar emptyStateProgress;

  @NonNull
  public final TextView emptyStateSubtitle;

  @NonNull
  public final TextView emptyStateTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private LayoutProfileListBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnRetryImport, @NonNull FastScrollRecyclerView configurationList,
      @NonNull LinearLayout emptyState, @NonNull ProgressBar emptyStateProgress,
      @NonNull TextView emptyStateSubtitle, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.btnRetryImport = btnRetryImport;
    this.configurationList = configurationList;
    this.emptyState = emptyState;
    this.emptyStateProgress = emptyStateProgress;
    this.emptyStateSubtitle = emptyStateSubtitle;
    this.emptyStateTitle = emptyStateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_list, parent, false);
    // parent must be non-null when attachToParent is true; the inflater itself is always told not
    // to attach, so addView is the only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can name the last id tried.
    int id;
    // The lookups run in a fixed order; for example, if configuration_list is missing, the search
    // stops there and the empty-state ids are never checked.
    missingId: {
      id = R.id.btn_retry_import;
      // The cast is not covered by the null test: a view with this id but of a different class
      // throws ClassCastException instead of the missing-id error.
      MaterialButton btnRetryImport = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRetryImport == null) {
        break missingId;
      }

      id = R.id.configuration_list;
      FastScrollRecyclerView configurationList = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (configurationList == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_state_progress;
      ProgressBar emptyStateProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateProgress == null) {
        break missingId;
      }

      id = R.id.empty_state_subtitle;
      TextView emptyStateSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast only after all six child lookups have
      // succeeded.
      return new LayoutProfileListBinding((FrameLayout) rootView, btnRetryImport, configurationList,
          emptyState, emptyStateProgress, emptyStateSubtitle, emptyStateTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the server list layout: a LinearLayout root with a single RecyclerView that bind looks up
 * by id. inflate builds the tree from the resource and then hands it to bind, and the holder keeps
 * both views.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class LayoutBottomSheetServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewServers;

  private LayoutBottomSheetServersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewServers) {
    this.rootView = rootView;
    this.recyclerViewServers = recyclerViewServers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetServersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so parent only supplies layout params; attaching is done explicitly below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetServersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can report which id was not found.
      id = R.id.recyclerViewServers;
      RecyclerView recyclerViewServers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewServers == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the cast requires the root to be a
      // LinearLayout.
      return new LayoutBottomSheetServersBinding((LinearLayout) rootView, recyclerViewServers);
    }
    // Converts the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

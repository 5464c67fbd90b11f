/*
 * Binds an item_server_bottom_sheet layout, a single row with a check image and text views for a
 * flag, a name and a status. inflate creates the row detached, attaches it on request and passes
 * it to bind. bind resolves the four IDs in order and builds the object only when every one is
 * found.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

public final class ItemServerBottomSheetBinding {

    private final LinearLayout rootView;
    public final ImageView ivServerCheck;
    public final TextView tvServerFlag;
    public final TextView tvServerName;
    public final TextView tvServerStatus;

    private ItemServerBottomSheetBinding(LinearLayout rootView, ImageView ivServerCheck, TextView tvServerFlag, TextView tvServerName, TextView tvServerStatus) {
        this.rootView = rootView;
        this.ivServerCheck = ivServerCheck;
        this.tvServerFlag = tvServerFlag;
        this.tvServerName = tvServerName;
        this.tvServerStatus = tvServerStatus;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ItemServerBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false keeps the row root as the returned view; attaching
     * through parent needs a non-null parent.
     */
    public static ItemServerBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_server_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemServerBottomSheetBinding bind(View rootView) {
        // These IDs are written in camelCase in the layout, so the R.id names match the field
        // names directly; i records the ID currently being looked up.
        int i = R.id.ivServerCheck;
        ImageView ivServerCheck = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivServerCheck);
        if (ivServerCheck != null) {
            i = R.id.tvServerFlag;
            TextView tvServerFlag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvServerFlag);
            if (tvServerFlag != null) {
                i = R.id.tvServerName;
                TextView tvServerName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvServerName);
                if (tvServerName != null) {
                    i = R.id.tvServerStatus;
                    TextView tvServerStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvServerStatus);
                    if (tvServerStatus != null) {
                        // The root cast to LinearLayout happens only after all four children were
                        // found; a different root class throws ClassCastException here.
                        return new ItemServerBottomSheetBinding((LinearLayout) rootView, ivServerCheck, tvServerFlag, tvServerName, tvServerStatus);
                    }
                }
            }
        }
        // Any failed lookup ends here, with i holding the failing ID, which getResourceName turns
        // into its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Binds an item_notification_card layout, one notification entry with a title, body, time, a dot
 * marker, an actions row and a delete control. inflate creates the view tree unattached, adds it
 * to parent on request and passes it to bind. bind checks all six child IDs in order and builds
 * the object only when each is present, otherwise it throws naming the missing ID.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

public final class ItemNotificationCardBinding {

    private final LinearLayout rootView;
    public final LinearLayout actionsRow;
    /**
     * btnDelete is a LinearLayout rather than a button widget, so any click handling has to be set
     * on this container.
     */
    public final LinearLayout btnDelete;
    /**
     * Kept as plain View, so the layout may use any view class for the dot and bind needs no cast
     * for it.
     */
    public final View notifDot;
    public final TextView tvNotifBody;
    public final TextView tvNotifTime;
    public final TextView tvNotifTitle;

    private ItemNotificationCardBinding(LinearLayout rootView, LinearLayout actionsRow, LinearLayout btnDelete, View notifDot, TextView tvNotifBody, TextView tvNotifTime, TextView tvNotifTitle) {
        this.rootView = rootView;
        this.actionsRow = actionsRow;
        this.btnDelete = btnDelete;
        this.notifDot = notifDot;
        this.tvNotifBody = tvNotifBody;
        this.tvNotifTime = tvNotifTime;
        this.tvNotifTitle = tvNotifTitle;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ItemNotificationCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNotificationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so a list parent can supply layout params
        // while the item root stays the returned view; parent must be non-null if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_notification_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNotificationCardBinding bind(View rootView) {
        // i tracks the ID being resolved, so a failed check reports that ID and not an earlier
        // one.
        int i = R.id.actions_row;
        LinearLayout actionsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.actions_row);
        if (actionsRow != null) {
            i = R.id.btn_delete;
            LinearLayout btnDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_delete);
            if (btnDelete != null) {
                i = R.id.notif_dot;
                // No cast here, so this lookup can only fail by returning null, never by a class
                // mismatch.
                View notifDot = ViewBindings.findChildViewById(rootView, R.id.notif_dot);
                if (notifDot != null) {
                    i = R.id.tv_notif_body;
                    TextView tvNotifBody = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_notif_body);
                    if (tvNotifBody != null) {
                        i = R.id.tv_notif_time;
                        TextView tvNotifTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_notif_time);
                        if (tvNotifTime != null) {
                            i = R.id.tv_notif_title;
                            TextView tvNotifTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_notif_title);
                            if (tvNotifTitle != null) {
                                // Built only after all six lookups succeeded; the root must be a
                                // LinearLayout or this cast throws ClassCastException.
                                return new ItemNotificationCardBinding((LinearLayout) rootView, actionsRow, btnDelete, notifDot, tvNotifBody, tvNotifTime, tvNotifTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

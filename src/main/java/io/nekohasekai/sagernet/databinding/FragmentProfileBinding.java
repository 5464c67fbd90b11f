/*
 * Wraps an inflated fragment_profile layout and keeps direct references to its eighteen named
 * child views, so callers can use them as fields instead of looking them up by ID. Callers either
 * use one of the two inflate methods, both of which end in bind, or pass an already inflated tree
 * to bind. bind looks up each ID in a fixed order and calls the private constructor only when
 * every lookup succeeds, so a failed lookup throws before any binding object exists. All fields
 * are final, so a binding exposes the same views for its whole life.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and every instance therefore holds
 * a non-null reference for each of the eighteen children.
 */
public final class FragmentProfileBinding {

    /**
     * Typed as LinearLayout because bind casts the root to that class; a root of any other class
     * fails there with ClassCastException.
     */
    private final LinearLayout rootView;
    /**
     * The seven item rows, the toolbar and the ten text views are public and final, so callers set
     * listeners and text on them directly but can never swap them out.
     */
    public final LinearLayout itemDevices;
    public final LinearLayout itemLogout;
    public final LinearLayout itemPrivileges;
    public final LinearLayout itemRefresh;
    public final LinearLayout itemSettings;
    public final LinearLayout itemSubscription;
    public final LinearLayout itemSupport;
    public final Toolbar toolbar;
    public final TextView tvAvatarLetter;
    public final TextView tvCheckUpdate;
    public final TextView tvDevicesCount;
    public final TextView tvStatDownload;
    public final TextView tvStatUpload;
    public final TextView tvSubStatus;
    public final TextView tvUserEmail;
    public final TextView tvUserId;
    public final TextView tvUserName;
    public final TextView tvVersion;

    /**
     * Only stores references; all checks have already run in bind, which passes the views in field
     * declaration order.
     */
    private FragmentProfileBinding(LinearLayout rootView, LinearLayout itemDevices, LinearLayout itemLogout, LinearLayout itemPrivileges, LinearLayout itemRefresh, LinearLayout itemSettings, LinearLayout itemSubscription, LinearLayout itemSupport, Toolbar toolbar, TextView tvAvatarLetter, TextView tvCheckUpdate, TextView tvDevicesCount, TextView tvStatDownload, TextView tvStatUpload, TextView tvSubStatus, TextView tvUserEmail, TextView tvUserId, TextView tvUserName, TextView tvVersion) {
        this.rootView = rootView;
        this.itemDevices = itemDevices;
        this.itemLogout = itemLogout;
        this.itemPrivileges = itemPrivileges;
        this.itemRefresh = itemRefresh;
        this.itemSettings = itemSettings;
        this.itemSubscription = itemSubscription;
        this.itemSupport = itemSupport;
        this.toolbar = toolbar;
        this.tvAvatarLetter = tvAvatarLetter;
        this.tvCheckUpdate = tvCheckUpdate;
        this.tvDevicesCount = tvDevicesCount;
        this.tvStatDownload = tvStatDownload;
        this.tvStatUpload = tvStatUpload;
        this.tvSubStatus = tvSubStatus;
        this.tvUserEmail = tvUserEmail;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.tvVersion = tvVersion;
    }

    /**
     * Gives the root with its concrete LinearLayout type, for callers that need layout-specific
     * methods.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Returns the same object as getRootView, widened to View.
     */
    public View getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is attached nowhere; the
     * caller must add it to a view tree.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null or addView throws NullPointerException;
     * if it is false, parent may be null and only supplies layout params.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because the inflater would otherwise return the parent
        // instead of the layout root, and the cast in bind would then fail; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so a missing view is reported only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Each child is found by ID under rootView and cast to its declared widget type; the lookups
     * are nested, so the first one that fails ends the search.
     */
    public static FragmentProfileBinding bind(View rootView) {
        // i always holds the ID being looked up, so the exception names exactly the one that
        // failed; for example, if item_devices and item_logout are found but item_privileges is
        // not, i equals R.id.item_privileges at the throw.
        int i = R.id.item_devices;
        // A view with this ID but of an incompatible class throws ClassCastException here, not the
        // missing-view exception.
        LinearLayout itemDevices = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_devices);
        if (itemDevices != null) {
            i = R.id.item_logout;
            LinearLayout itemLogout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_logout);
            if (itemLogout != null) {
                i = R.id.item_privileges;
                LinearLayout itemPrivileges = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_privileges);
                if (itemPrivileges != null) {
                    i = R.id.item_refresh;
                    LinearLayout itemRefresh = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_refresh);
                    if (itemRefresh != null) {
                        i = R.id.item_settings;
                        LinearLayout itemSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_settings);
                        if (itemSettings != null) {
                            i = R.id.item_subscription;
                            LinearLayout itemSubscription = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_subscription);
                            if (itemSubscription != null) {
                                i = R.id.item_support;
                                LinearLayout itemSupport = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_support);
                                if (itemSupport != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.tv_avatar_letter;
                                        TextView tvAvatarLetter = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_avatar_letter);
                                        if (tvAvatarLetter != null) {
                                            i = R.id.tv_check_update;
                                            TextView tvCheckUpdate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_check_update);
                                            if (tvCheckUpdate != null) {
                                                i = R.id.tv_devices_count;
                                                TextView tvDevicesCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_devices_count);
                                                if (tvDevicesCount != null) {
                                                    i = R.id.tv_stat_download;
                                                    TextView tvStatDownload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stat_download);
                                                    if (tvStatDownload != null) {
                                                        i = R.id.tv_stat_upload;
                                                        TextView tvStatUpload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_stat_upload);
                                                        if (tvStatUpload != null) {
                                                            i = R.id.tv_sub_status;
                                                            TextView tvSubStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sub_status);
                                                            if (tvSubStatus != null) {
                                                                i = R.id.tv_user_email;
                                                                TextView tvUserEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_email);
                                                                if (tvUserEmail != null) {
                                                                    i = R.id.tv_user_id;
                                                                    TextView tvUserId = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_id);
                                                                    if (tvUserId != null) {
                                                                        i = R.id.tv_user_name;
                                                                        TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
                                                                        if (tvUserName != null) {
                                                                            i = R.id.tv_version;
                                                                            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_version);
                                                                            if (tvVersion != null) {
                                                                                // Reached only when all eighteen lookups succeeded;
                                                                                // the root is cast only here, after every child has
                                                                                // been found.
                                                                                return new FragmentProfileBinding((LinearLayout) rootView, itemDevices, itemLogout, itemPrivileges, itemRefresh, itemSettings, itemSubscription, itemSupport, toolbar, tvAvatarLetter, tvCheckUpdate, tvDevicesCount, tvStatDownload, tvStatUpload, tvSubStatus, tvUserEmail, tvUserId, tvUserName, tvVersion);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here; getResourceName turns the numeric ID in i into its
        // resource name, so the message names the missing view instead of giving a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

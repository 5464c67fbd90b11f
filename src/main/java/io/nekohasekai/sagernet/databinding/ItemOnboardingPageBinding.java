/*
 * Binds an item_onboarding_page layout under a ConstraintLayout root, with a page icon, title,
 * description and a row of three logos. The inflate methods inflate the layout detached, attach it
 * if asked and delegate to bind. bind resolves the seven IDs in order, casting each to its widget
 * type, and constructs the object only if all are found; the first missing one raises an exception
 * naming it.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

public final class ItemOnboardingPageBinding {

    /**
     * Typed as ConstraintLayout; bind casts the root to that class, so the layout must keep a
     * ConstraintLayout at its top.
     */
    private final ConstraintLayout rootView;
    /**
     * The three logos are looked up on their own and not through logosRow, so the binding needs
     * each of them to have its own ID in the layout.
     */
    public final ImageView logo1;
    public final ImageView logo2;
    public final ImageView logo3;
    public final LinearLayout logosRow;
    public final TextView pageDescription;
    public final ImageView pageIcon;
    public final TextView pageTitle;

    private ItemOnboardingPageBinding(ConstraintLayout rootView, ImageView logo1, ImageView logo2, ImageView logo3, LinearLayout logosRow, TextView pageDescription, ImageView pageIcon, TextView pageTitle) {
        this.rootView = rootView;
        this.logo1 = logo1;
        this.logo2 = logo2;
        this.logo3 = logo3;
        this.logosRow = logosRow;
        this.pageDescription = pageDescription;
        this.pageIcon = pageIcon;
        this.pageTitle = pageTitle;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ItemOnboardingPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the code below, so bind always gets the page root rather than
        // parent; with attachToParent true a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOnboardingPageBinding bind(View rootView) {
        // i follows each lookup; when two views are missing, say logo_3 and page_title, only
        // logo_3 is reported because the search stops at the first failure.
        int i = R.id.logo_1;
        ImageView logo1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_1);
        if (logo1 != null) {
            i = R.id.logo_2;
            ImageView logo2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_2);
            if (logo2 != null) {
                i = R.id.logo_3;
                ImageView logo3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_3);
                if (logo3 != null) {
                    i = R.id.logos_row;
                    LinearLayout logosRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.logos_row);
                    if (logosRow != null) {
                        i = R.id.page_description;
                        TextView pageDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.page_description);
                        if (pageDescription != null) {
                            i = R.id.page_icon;
                            ImageView pageIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.page_icon);
                            if (pageIcon != null) {
                                i = R.id.page_title;
                                TextView pageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.page_title);
                                if (pageTitle != null) {
                                    // Reached only once all seven children are non-null; the root
                                    // cast comes last.
                                    return new ItemOnboardingPageBinding((ConstraintLayout) rootView, logo1, logo2, logo3, logosRow, pageDescription, pageIcon, pageTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the failing ID in i is put into the message, so a layout edit that
        // drops or renames a view shows up by name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

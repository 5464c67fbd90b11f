/*
 * Binds an inflated fragment_tariffs layout, whose root is a ScrollView, to final fields for its
 * three cards, a price text and a buy control. The inflate methods inflate the layout without
 * attaching it, attach it if asked, and then hand it to bind. bind resolves the five IDs in order
 * and builds the object only if none is missing.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTariffsBinding {

    private final ScrollView rootView;
    /**
     * Declared as TextView, so the cast in bind also accepts any TextView subclass, such as
     * Button.
     */
    public final TextView btnFlowBuy;
    public final LinearLayout cardFlow;
    public final LinearLayout cardFlowPro;
    public final LinearLayout cardFlowUltimate;
    public final TextView tvFlowPrice;

    private FragmentTariffsBinding(ScrollView rootView, TextView btnFlowBuy, LinearLayout cardFlow, LinearLayout cardFlowPro, LinearLayout cardFlowUltimate, TextView tvFlowPrice) {
        this.rootView = rootView;
        this.btnFlowBuy = btnFlowBuy;
        this.cardFlow = cardFlow;
        this.cardFlowPro = cardFlowPro;
        this.cardFlowUltimate = cardFlowUltimate;
        this.tvFlowPrice = tvFlowPrice;
    }

    public ScrollView getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static FragmentTariffsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTariffsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the returned view, so the ScrollView cast in bind holds;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tariffs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTariffsBinding bind(View rootView) {
        // Updated before each lookup so the exception below reports the first ID that was not
        // found.
        int i = R.id.btn_flow_buy;
        TextView btnFlowBuy = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_flow_buy);
        if (btnFlowBuy != null) {
            i = R.id.card_flow;
            LinearLayout cardFlow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.card_flow);
            if (cardFlow != null) {
                i = R.id.card_flow_pro;
                LinearLayout cardFlowPro = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.card_flow_pro);
                if (cardFlowPro != null) {
                    i = R.id.card_flow_ultimate;
                    LinearLayout cardFlowUltimate = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.card_flow_ultimate);
                    if (cardFlowUltimate != null) {
                        i = R.id.tv_flow_price;
                        TextView tvFlowPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_flow_price);
                        if (tvFlowPrice != null) {
                            // The root is cast to ScrollView only here, so a root of another class
                            // throws ClassCastException after all five children have been found.
                            return new FragmentTariffsBinding((ScrollView) rootView, btnFlowBuy, cardFlow, cardFlowPro, cardFlowUltimate, tvFlowPrice);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the numeric ID in i is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

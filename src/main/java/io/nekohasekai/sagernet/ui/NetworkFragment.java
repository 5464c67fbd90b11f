/*
 * A named fragment for the network tools screen, titled from the tools_network string. Its
 * layout's STUN test button gets a FragmentClickListener with id 5, and onStunTestClick is the
 * entry point that hands the click to openStunActivity.
 */
package io.nekohasekai.sagernet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.databinding.LayoutNetworkBinding;
import io.nekohasekai.sagernet.ktx.UtilsKt;

public final class NetworkFragment extends NamedFragment {

    // Entry point used by FragmentClickListener.
    public static void onStunTestClick(NetworkFragment fragment, View v) {
        openStunActivity(fragment, v);
    }

    public NetworkFragment() {
        super(R.layout.layout_network);
    }

    private static final void openStunActivity(NetworkFragment fragment, View v) {
        // requireContext throws if the fragment is detached, so this is only valid while the
        // fragment is attached.
        fragment.startActivity(new Intent(fragment.requireContext(), StunActivity.class));
    }

    @Override
    public String createName() {
        return UtilsKt.getApp().getString(R.string.tools_network);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutNetworkBinding bind = LayoutNetworkBinding.bind(view);
        bind.stunTest.setOnClickListener(new FragmentClickListener(5, this));
    }
}

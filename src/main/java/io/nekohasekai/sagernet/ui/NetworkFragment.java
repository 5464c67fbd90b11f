package io.nekohasekai.sagernet.ui;

import android.os.Bundle;
import android.view.View;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.databinding.LayoutNetworkBinding;
import io.nekohasekai.sagernet.ktx.UtilsKt;

public final class NetworkFragment extends NamedFragment {

    // Entry point used by the synthetic click listener.
    public static void $r8$lambda$jZ4lYi0JFh8mFfUVZwUxXqVxgCk(NetworkFragment this$0, View v) {
        onViewCreated$lambda$0(this$0, v);
    }

    public NetworkFragment() {
        super(R.layout.layout_network);
    }

    /**
     * requireContext() throws IllegalStateException if the fragment is detached when the click is
     * handled.
     */
    private static final void onViewCreated$lambda$0(NetworkFragment this$0, View v) {
        this$0.startActivity(new android.content.Intent(this$0.requireContext(), StunActivity.class));
    }

    @Override
    public String name0() {
        // Reads the string through UtilsKt.getApp() rather than the fragment context, so the name
        // can be taken without the fragment being attached.
        return UtilsKt.getApp().getString(R.string.tools_network);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutNetworkBinding bind = LayoutNetworkBinding.bind(view);
        bind.stunTest.setOnClickListener(new StunActivity$$ExternalSyntheticLambda0(5, this));
    }
}

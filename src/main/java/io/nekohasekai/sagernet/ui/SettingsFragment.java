package io.nekohasekai.sagernet.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.widget.ListListener;

public final class SettingsFragment extends io.nekohasekai.sagernet.ui.ToolbarFragment {

    // Entry point used by the synthetic click listener.
    public static void $r8$lambda$Fu2YuyHNE0hN_1OnEjgavKXiaew(SettingsFragment this$0, View it) {
        onViewCreated$lambda$0(this$0, it);
    }

    public SettingsFragment() {
        super(R.layout.layout_config_settings);
    }

    private static final void onViewCreated$lambda$0(SettingsFragment this$0, View it) {
        // Going through the back-pressed dispatcher runs any registered back callbacks, the same
        // as a system back gesture.
        this$0.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    // 设置页的返回按钮在这里接管。
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(view, ListListener.INSTANCE);
        getToolbar().setTitle(R.string.settings);
        getToolbar().setLogo(null);
        getToolbar().setNavigationIcon(null);
        getToolbar().setTitle((CharSequence) null);
        View backButtonForGesture = view.findViewById(R.id.btn_back);
        // findViewById returns null when the layout has no btn_back. In that case no back handler
        // is set.
        if (backButtonForGesture != null) {
            backButtonForGesture.setOnClickListener(new StunActivity$$ExternalSyntheticLambda0(11, this));
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        // Runs on every view creation, so the settings container gets a fresh
        // SettingsPreferenceFragment each time the view is rebuilt.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.replace(R.id.settings, new SettingsPreferenceFragment());
        // Passing true allows state loss, so the commit does not throw if the host has already
        // saved its state.
        beginTransaction.commitAllowingStateLoss();
    }
}

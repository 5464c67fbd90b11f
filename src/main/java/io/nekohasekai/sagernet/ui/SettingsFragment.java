package io.nekohasekai.sagernet.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.widget.ListListener;

public final class SettingsFragment extends ToolbarFragment {

    // Entry point used by FragmentClickListener.
    public static void onBackClick(SettingsFragment fragment, View it) {
        goBack(fragment, it);
    }

    public SettingsFragment() {
        super(R.layout.layout_config_settings);
    }

    private static final void goBack(SettingsFragment fragment, View it) {
        // Going through the back-pressed dispatcher runs any registered back callbacks, the same
        // as a system back gesture.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    // 设置页的返回按钮在这里接管。
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(view, ListListener.INSTANCE);
        getToolbar().setTitle(R.string.settings);
        getToolbar().setLogo(null);
        getToolbar().setNavigationIcon(null);
        getToolbar().setTitle(null);
        View backButtonForGesture = view.findViewById(R.id.btn_back);
        // findViewById returns null when the layout has no btn_back. In that case no back handler
        // is set.
        if (backButtonForGesture != null) {
            backButtonForGesture.setOnClickListener(new FragmentClickListener(11, this));
        }
        // Runs on every view creation, so the settings container gets a fresh
        // SettingsPreferenceFragment each time the view is rebuilt.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.settings, new SettingsPreferenceFragment());
        // Allowing state loss, the commit does not throw if the host has already
        // saved its state.
        transaction.commitAllowingStateLoss();
    }
}

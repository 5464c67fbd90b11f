/*
 * Sends a view click to a static fragment handler chosen by kind, keeping target as an untyped
 * Object that onClick casts.
 */
package io.nekohasekai.sagernet.ui;

import android.view.View;

/**
 * One click listener shared by two fragments; kind picks the handler.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 5 reaches the STUN test handler. Every other kind, 0 included, casts target to
        // SettingsFragment, so a NetworkFragment paired with another kind throws
        // ClassCastException on the first click.
        if (this.kind == 5) {
            NetworkFragment.onStunTestClick((NetworkFragment) this.target, view);
        } else {
            SettingsFragment.onBackClick((SettingsFragment) this.target, view);
        }
    }
}

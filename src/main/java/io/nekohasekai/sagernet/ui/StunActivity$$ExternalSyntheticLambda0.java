package io.nekohasekai.sagernet.ui;

import android.view.View;

/**
 * One click listener shared by two fragments; kind picks the handler.
 */
public final /* synthetic */ class StunActivity$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ StunActivity$$ExternalSyntheticLambda0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 5) {
            NetworkFragment.$r8$lambda$jZ4lYi0JFh8mFfUVZwUxXqVxgCk((NetworkFragment) this.target, view);
        } else {
            SettingsFragment.$r8$lambda$Fu2YuyHNE0hN_1OnEjgavKXiaew((SettingsFragment) this.target, view);
        }
    }
}

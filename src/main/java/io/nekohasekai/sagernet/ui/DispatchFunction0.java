/*
 * A single Function0 stands in for several zero-argument lambdas. classId chooses which static
 * helper to call, and target is the object handed to it, cast to the type that helper expects.
 */
package io.nekohasekai.sagernet.ui;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 implements Function0 {
    public final int classId;
    public final Object target;

    public DispatchFunction0(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    // Runs the lambda body selected by classId on the captured target.
    @Override
    public final Object invoke() {
        // Ids 0–4 select fixed cases. Any other id, negatives included, falls to the
        // SubscriptionActivity case, and a target of the wrong type fails at the cast with
        // ClassCastException.
        switch (this.classId) {
            case 0:
                return NamedFragment.nameOf((NamedFragment) this.target);
            case 1:
                return AppListActivity.inflateBinding((AppListActivity) this.target);
            case 2:
                return AppManagerActivity.inflateBinding((AppManagerActivity) this.target);
            case 3:
                return GroupSettingsActivity.loadGroup((GroupSettingsActivity) this.target);
            case 4:
                return RouteSettingsActivity.readRule((RouteSettingsActivity) this.target);
            default:
                return SubscriptionActivity.inflateBinding((SubscriptionActivity) this.target);
        }
    }
}

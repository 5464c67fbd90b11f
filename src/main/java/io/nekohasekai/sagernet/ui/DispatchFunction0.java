package io.nekohasekai.sagernet.ui;

import kotlin.jvm.functions.Function0;

/**
 * A single Function0 whose invoke() picks among several lambda bodies by classId, so one class
 * serves several call sites.
 */
public final /* synthetic */ class DispatchFunction0 implements Function0 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    public /* synthetic */ DispatchFunction0(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    // Runs the lambda body selected by classId on the captured target.
    @Override
    public final Object invoke() {
        // target must be an instance of the class in the matching case, or the cast throws
        // ClassCastException. Any classId outside 0 to 4 runs the SubscriptionActivity branch.
        switch (this.classId) {
            case 0:
                return NamedFragment.$r8$lambda$Vghkqf2ue31UKaNmTQUvvhthxHw((NamedFragment) this.target);
            case 1:
                return AppListActivity.$r8$lambda$e2Y8RdrQUIgfPIFPF0hnBOxnFgM((AppListActivity) this.target);
            case 2:
                return AppManagerActivity.$r8$lambda$cHNbePApBD3eXXGFR2Go2V7x_Bk((AppManagerActivity) this.target);
            case 3:
                return GroupSettingsActivity.$r8$lambda$V76GNV9ARbnLC4r0F7_Se9OgKt0((GroupSettingsActivity) this.target);
            case 4:
                return RouteSettingsActivity.$r8$lambda$egwLOYP6RlflSg812KfcXSeGY7I((RouteSettingsActivity) this.target);
            default:
                return SubscriptionActivity.$r8$lambda$3xVwdaVNczZmlMp_XdXUlrjaMOA((SubscriptionActivity) this.target);
        }
    }
}

package io.nekohasekai.sagernet.ui;

import android.content.pm.ShortcutManager;

/**
 * Reports the use of the static shortcuts (res/xml/shortcuts.xml).
 */
public final /* synthetic */ class ScannerActivity$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m(ShortcutManager shortcutManager) {
        shortcutManager.reportShortcutUsed("disable");
    }

    public static /* synthetic */ void m$1(ShortcutManager shortcutManager) {
        shortcutManager.reportShortcutUsed("enable");
    }
}

/*
 * Reports to the system that the disable or enable shortcut was used. The ids passed here must
 * match the ids declared in the shortcuts resource.
 */
package io.nekohasekai.sagernet.ui;

import android.content.pm.ShortcutManager;

/**
 * Reports the use of the static shortcuts (res/xml/shortcuts.xml).
 */
public final class ShortcutUsage {
    public static void reportDisableUsed(ShortcutManager shortcutManager) {
        shortcutManager.reportShortcutUsed("disable");
    }

    public static void reportEnableUsed(ShortcutManager shortcutManager) {
        shortcutManager.reportShortcutUsed("enable");
    }
}

/*
 * Describes one bottom tab: its display name plus two icon resource ids. Equality and hashing
 * cover all three fields, and the constructor rejects a null name.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class MainTabInfo {
    public int iconRes;
    public int inactiveIconRes;
    public String tabName;


    public final int getIconRes() {
        return iconRes;
    }

    public final int getInactiveIconRes() {
        return inactiveIconRes;
    }


    public final String getTabName() {
        return tabName;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MainTabInfo)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.tabName, ((MainTabInfo) other).tabName)) {
            return false;
        }

        if (this.iconRes != ((MainTabInfo) other).iconRes) {
            return false;
        }

        return this.inactiveIconRes == ((MainTabInfo) other).inactiveIconRes;
    }

    public int hashCode() {
        // Computes ((tabName hash × 31) + iconRes) × 31 + inactiveIconRes, using the same three
        // fields that equals compares, so equal tabs hash alike. tabName cannot be null here
        // because the constructor checks it.
        return this.inactiveIconRes + (((this.tabName.hashCode() * 31) + this.iconRes) * 31);
    }


    public String toString() {
        return "MainTabInfo(tabName=" + this.tabName + ", iconRes=" + this.iconRes + ", inactiveIconRese=" + this.inactiveIconRes + ')';
    }

    public MainTabInfo(String tabName, int iconRes, int inactiveIconRes) {
        Intrinsics.checkNotNullParameter(tabName, "tabName");
        this.tabName = tabName;
        this.iconRes = iconRes;
        this.inactiveIconRes = inactiveIconRes;
    }
}

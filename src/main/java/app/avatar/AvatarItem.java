/*
 * Holds one avatar choice: its URL and a mutable selected flag, with both values taking part in
 * equality, hashing and the text form.
 */
package app.avatar;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarItem {
    public boolean selected;
    public String url;

    public AvatarItem(String url, boolean selected) {
        super();
        this.url = url;
        this.selected = selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Because selected feeds equals and hashCode, toggling it on an item stored in a hash-based
     * set or map changes its hash.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvatarItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, ((AvatarItem) obj).url)) {
            return false;
        }
        return this.selected == ((AvatarItem) obj).selected;
    }

    public int hashCode() {
        return (this.url.hashCode() * 31) + (this.selected ? 1 : 0);
    }

    public String toString() {
        return "AvatarListBean(url=" + this.url + ", selected=" + this.selected + ')';
    }
}

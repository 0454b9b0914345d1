/*
 * Immutable value for one row of the settings list: a name, an int icon and a seek bar progress.
 * Rows are never changed in place; withProgress builds a replacement that callers store back into
 * the adapter's item array, and equals and hashCode compare all three fields.
 */
package app.mellabex.ui;

import kotlin.jvm.internal.Intrinsics;

public final class BorderItem {
    public final String name    ;
    public final int    icon    ;
    public final int    progress;

    public BorderItem(String name, int icon, int progress) {
        this.name     = name;
        this.icon     = icon;
        this.progress = progress;
    }

    /**
     * Copies name and icon and swaps only the progress, so a drag to 40 yields a new item equal to
     * the old one except for progress 40.
     */
    public static BorderItem withProgress(BorderItem item, int progress) {
        return new BorderItem(item.name, item.icon, progress);
    }

    @Override public boolean equals(Object otherObj) {
        if (this == otherObj) return true;
        if (!(otherObj instanceof BorderItem)) return false;
        BorderItem other = (BorderItem) otherObj;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (icon != other.icon) return false;
        if (progress != other.progress) return false;
        return true;
    }

    @Override public int hashCode() {
        // Requires a non-null name, though equals itself tolerates null names through
        // Intrinsics.areEqual.
        int result = name.hashCode() * 31 + icon;
        return result * 31 + progress;
    }

    @Override public String toString() {
        return "BorderItem(name=" + name + ", icon=" + icon + ", progress=" + progress + ")";
    }
}

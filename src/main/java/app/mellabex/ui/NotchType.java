package app.mellabex.ui;

import app.collections.Checks;
import hashing.HashHelper;

import org.jetbrains.annotations.NotNull;

/**
 * One entry in the shape picker grid.
 *
 * @property name        Label shown in the grid.
 * @property typeName    Identifier compared with the value stored in the settings.
 * @property icon        Drawable resource for the inactive state.
 * @property selIcon     Drawable resource for the active/selected state.
 */
public final class NotchType {
    public final String name;
    public final String typeName;
    public final int icon;
    public final int selIcon;

    public NotchType(int icon, int selIcon, @NotNull String name, @NotNull String typeName) {
        this.name = name;
        this.typeName = typeName;
        this.icon = icon;
        this.selIcon = selIcon;
    }

    /**
     * Equal only when all four fields match. Entries with the same typeName but different labels
     * or icons are not equal, e.g. the two hole_circle entries.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotchType)) {
            return false;
        }
        NotchType other = (NotchType) o;
        String otherName = other.name;
        if (!Checks.areEqual(this.name, otherName)) {
            return false;
        }
        if (!Checks.areEqual(typeName, other.typeName)) {
            return false;
        }
        if (icon != other.icon) {
            return false;
        }
        return selIcon == other.selIcon;
    }

    @Override
    public final int hashCode() {
        // Combines name, typeName, icon and selIcon with factor 31. These are the same four fields
        // that equals compares.
        int result = name.hashCode() * 31;
        return (HashHelper.combine(typeName, result, 31) + icon) * 31 + selIcon;
    }

    @Override
    public final String toString() {
        // The output shows icon and selIcon as raw resource ids.
        return HashHelper.concat(new StringBuilder("NotchType(name=").append(name).append(", typeName=").append(typeName).append(", icon=")
                .append(icon).append(", selIcon="), selIcon, ")");
    }
}

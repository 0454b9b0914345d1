/*
 * An immutable theme descriptor whose equality and hash are based on `name` and the nullable
 * `cost` flag. A null `cost` compares equal only to another null and hashes as 0.
 */
package app.theme2;

import app.collections.Checks;

public final class Theme {
    public final String name;
    public final Boolean cost;

    public Theme(String name, Boolean cost) {
        this.name = name;
        this.cost = cost;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Theme)) {
            return false;
        }
        Theme theme = (Theme) obj;
        String str = theme.name;
        String str2 = this.name;
        if (!Checks.areEqual(str2, str) || !Checks.areEqual(this.cost, theme.cost)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        Boolean bool = this.cost;
        return hashCode + (bool == null ? 0 : bool.hashCode());
    }

    @Override
    public final String toString() {
        return "Theme(name=" + this.name + ", cost=" + this.cost + ")";
    }
}

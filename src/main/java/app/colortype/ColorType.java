/*
 * Value holder pairing a preset number and a name with a list of colors. Equality, hashing and the
 * text form are each built from all three fields.
 */
package app.colortype;

import app.collections.Checks;

import hashing.HashHelper;

import java.util.ArrayList;
import java.util.List;

public final class ColorType {
    public final int preset;
    public final String colorName;
    public final List colorArray;

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list also change
     * the results of equals, hashCode and toString.
     */
    public ColorType(final int preset, final ArrayList colorArray, final String colorName) {
        this.preset = preset;
        this.colorName = colorName;
        this.colorArray = colorArray;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ColorType)) {
            return false;
        } else {
            // Compares the int first; the name and list are only checked when presets match, each
            // through Checks.areEqual.
            if (this.preset != ((ColorType) o).preset) {
                return false;
            } else if (!Checks.areEqual(this.colorName, ((ColorType) o).colorName)) {
                return false;
            } else {
                return Checks.areEqual(this.colorArray, ((ColorType) o).colorArray);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on colorArray directly, so hashing an instance built with a null list
        // throws NullPointerException.
        return this.colorArray.hashCode() + HashHelper.combine(this.colorName, this.preset * 31, 31);
    }

    @Override
    public final String toString() {
        return "ColorType(preset=" + this.preset + ", colorName=" + this.colorName + ", colorArray=" + this.colorArray + ')';
    }
}

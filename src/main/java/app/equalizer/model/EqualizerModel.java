/*
 * Holds an id, a changeable name, a custom flag and a list of integer bands, and compares, hashes
 * and prints instances by all four fields.
 */
package app.equalizer.model;

import app.collections.Checks;

import hashing.HashHelper;

import java.util.ArrayList;
import java.util.List;

public final class EqualizerModel {

    public final int id;

    public String name;

    public final boolean custom;

    public final List<Integer> bands;

    /**
     * The list reference is stored as passed, so later changes to that list show through bands,
     * equals and hashCode.
     */
    public EqualizerModel(String name, ArrayList bands, int id, boolean custom) {
        this.id = id;
        this.name = name;
        this.custom = custom;
        this.bands = bands;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EqualizerModel)) {
            return false;
        }
        EqualizerModel otherEqualizerModel = (EqualizerModel) o;
        if (this.id != otherEqualizerModel.id) {
            return false;
        }
        if (!Checks.areEqual(this.name, otherEqualizerModel.name)) {
            return false;
        }
        if (this.custom != otherEqualizerModel.custom) {
            return false;
        }
        if (!Checks.areEqual(this.bands, otherEqualizerModel.bands)) {
            return false;
        }
        return true;
    }

    /**
     * Adds the bands' hash to 31 times the sum of a name-and-id mix and 1 when custom; name is not
     * final, so renaming a model changes its hash and equality.
     */
    public final int hashCode() {
        return this.bands.hashCode() + ((HashHelper.mixHash(this.name, this.id * 31, 31) + (this.custom ? 1 : 0)) * 31);
    }

    public final String toString() {
        return "EqualizerModel(id=" + this.id + ", name=" + this.name + ", custom=" + this.custom + ", bands=" + this.bands + ")";
    }
}

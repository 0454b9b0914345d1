/*
 * Holds two boolean flags and two untyped slots, and different callers fill them with different
 * things. As a connection builder, it copies settings from an n_2 and stores cloned cipher-suite
 * and TLS-version name arrays in the slots. It refuses to do so while cleartextPermitted is false.
 * After the mode-1 constructor, the slots are SparseIntArray memo tables: cache memoizes value %
 * constant, and secondaryCache memoizes group positions. Both flags start false, so every lookup
 * recomputes until a caller sets the flag that gates each table.
 */
package app.ui.compat;

import android.util.SparseIntArray;

import hd.h_2;
import hd.n_2;

public final class ConnectionSpecBuilder {
    public boolean cachingEnabled;
    public boolean cleartextPermitted;
    public Object cache;
    public Object secondaryCache;

    public ConnectionSpecBuilder(boolean cleartextPermitted) {
        this.cleartextPermitted = cleartextPermitted;
    }

    /**
     * Copies the n_2's fields one to one: a, b, c and d.
     */
    public ConnectionSpecBuilder(n_2 connectionSpec) {
        this.cleartextPermitted = connectionSpec.a;
        this.cache = connectionSpec.c;
        this.secondaryCache = connectionSpec.d;
        this.cachingEnabled = connectionSpec.b;
    }

    // Mode 1 sets up the position caches; any other mode leaves every field at its default.
    public ConnectionSpecBuilder(int mode) {
        if (mode != 1) {
            return;
        }
        this.cache = new SparseIntArray();
        this.secondaryCache = new SparseIntArray();
        this.cleartextPermitted = false;
        this.cachingEnabled = false;
    }

    /**
     * Stores a copy of the array, so later edits to the caller's array do not reach this builder;
     * needs cleartextPermitted and at least one entry.
     */
    public final void setCipherSuites(String... cipherSuites) {
        if (!this.cleartextPermitted) {
            throw new IllegalStateException("no cipher suites for cleartext connections");
        } else if (cipherSuites.length == 0) {
            throw new IllegalArgumentException("At least one cipher suite is required");
        } else {
            this.cache = (String[]) cipherSuites.clone();
        }
    }

    /**
     * When cachingEnabled, looks up value in secondaryCache, treating -1 as absent, and stores the
     * computed position on a miss; without the flag it recomputes every call.
     */
    public final int getCachedLinearPosition(int value, int constant) {
        int result;
        if (!cachingEnabled) {
            result = computeLinearPosition(value, constant);
        } else {
            result = ((SparseIntArray) secondaryCache).get(value, -1);
            if (result == -1) {
                result = computeLinearPosition(value, constant);
                ((SparseIntArray) secondaryCache).put(value, result);
            }
        }

        return result;
    }

    /**
     * Same memo pattern over cache, gated by cleartextPermitted; for example, value 7 with
     * constant 3 stores and returns 1 under key 7.
     */
    public final int getCachedModulo(int value, int constant) {
        int result;
        if (!cleartextPermitted) {
            result = value % constant;
        } else {
            result = ((SparseIntArray) cache).get(value, -1);
            if (result == -1) {
                result = value % constant;
                ((SparseIntArray) cache).put(value, result);
            }
        }

        return result;
    }

    /**
     * Returns the index of the group of size constant that holds value, counting one step at a
     * time: with value 5 and constant 2, the groups are 0,1 | 2,3 | 4,5, so the result is 2.
     */
    public final int computeLinearPosition(int value, int constant) {
        int startValue = 0;
        int totalValue = 0;
        int cachedValue = 0;
        if (cachingEnabled) {
            // Resume from the closest cached key below the value, if there is one.
            SparseIntArray positions = (SparseIntArray) secondaryCache;
            int high = positions.size() - 1;
            int low = 0;

            int index;
            while (low <= high) {
                // The shift binds looser than the plus, so this is (low + high) >>> 1, which stays
                // non-negative even if the sum overflows.
                index = low + high >>> 1;
                if (positions.keyAt(index) < value) {
                    low = index + 1;
                } else {
                    high = index - 1;
                }
            }

            // low now counts the cached keys below value, so low - 1 points at the largest such
            // key, or is out of range when there is none.
            index = low - 1;
            if (index < 0 || index >= positions.size()) {
                index = -1;
            } else {
                index = positions.keyAt(index);
            }

            if (index != -1) {
                // Resumes just after that key, using its stored group and its offset within the
                // group plus one; an offset that reaches constant rolls over into the next group.
                cachedValue = ((SparseIntArray) secondaryCache).get(index);
                startValue = index + 1;
                totalValue = getCachedModulo(index, constant) + 1;
                if (totalValue == constant) {
                    totalValue = 0;
                    cachedValue++;
                }
            }
        }

        for (int i = startValue; i < value; i++) {
            totalValue++;
            if (totalValue == constant) {
                totalValue = 0;
                cachedValue++;
            } else if (totalValue > constant) {
                totalValue = 1;
                cachedValue++;
            }
        }

        if (totalValue + 1 > constant) {
            cachedValue++;
        }

        return cachedValue;
    }

    /**
     * Empties only the modulo table; the positions in secondaryCache stay.
     */
    public final void clearCache() {
        ((SparseIntArray) cache).clear();
    }

    /**
     * Maps each version to its a string and delegates, so an empty array is rejected by the length
     * check there.
     */
    public final void setTlsVersions(h_2... tlsVersions) {
        if (!this.cleartextPermitted) {
            throw new IllegalStateException("no TLS versions for cleartext connections");
        } else {
            String[] names = new String[tlsVersions.length];

            for (int i = 0; i < tlsVersions.length; ++i) {
                names[i] = tlsVersions[i].a;
            }

            this.setTlsVersionNames(names);
        }
    }

    public final void setTlsVersionNames(String... tlsVersions) {
        if (!this.cleartextPermitted) {
            throw new IllegalStateException("no TLS versions for cleartext connections");
        } else if (tlsVersions.length == 0) {
            throw new IllegalArgumentException("At least one TLS version is required");
        } else {
            this.secondaryCache = (String[]) tlsVersions.clone();
        }
    }
}

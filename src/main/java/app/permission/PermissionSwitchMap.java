package app.permission;

import app.language.Language;

/**
 * Per-language line rule for short labels, indexed by Language ordinal: 1 keeps a label to one
 * line, 0 allows two. The rule names Italian only, which this build's language list does not
 * hold, so every entry is 0.
 */
public final class PermissionSwitchMap {
    public static final int[] languageSwitchMap = new int[Language.values().length];
}

/*
 * Lists twelve languages, each with its name written in that language and an int resource id kept
 * as flagRes.
 */
package app.language;

public enum Language {
    EN("English", 2131165552),
    ES("Español", 2131165559),
    IN("Indonesia", 2131165555),
    PT_BR("Português (Brasil)", 2131165551),
    RU("Русский", 2131165558),
    TR("Türkçe", 2131165561),
    DE("Deutsch", 2131165554),
    FR("Français", 2131165553),
    PL("Polski", 2131165557),
    AR("العربية", 2131165550),
    FA("فارسی", 2131165556),
    TH("ภาษาไทย", 2131165560);

    public final String label;
    public final int flagRes;

    Language(String label, int flagRes) {
        this.label = label;
        this.flagRes = flagRes;
    }
}

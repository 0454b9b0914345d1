package app.tabs;

/**
 * One page of the main screen's pager; kind 0 is the equalizer page, any other the volume page.
 */
public final class PageEntry {
    public final int kind;

    public PageEntry(int kind) {
        this.kind = kind;
    }
}

/*
 * Immutable record of text fields for one item, plus a status and a count. The constructor accepts
 * a StatusInfo but stores it in a field typed as Status, so readers see it only through the Status
 * type; no field is checked for null.
 */
package config;

import status.Status;
import status.StatusInfo;

public final class ItemInfo {
    public final String title   ;
    public final String subtitle;
    public final String description;
    public final String url     ;
    public final Status status  ;
    public final String label   ;
    public final String tag     ;
    public final String extra   ;
    public final int    count   ;

    public ItemInfo(String title, String subtitle, String description, String url,
                    StatusInfo status, String label, String tag, String extra, int count) {
        this.title       = title;
        this.subtitle    = subtitle;
        this.description = description;
        this.url         = url;
        this.status      = status;
        this.label       = label;
        this.tag         = tag;
        this.extra       = extra;
        this.count       = count;
    }
}

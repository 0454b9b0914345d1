package v4;

import java.util.ArrayList;

/**
 * What the feedback form starts with: title, extra text, the file provider authority, attached files and the
 * reasons offered.
 */
public final class FeedbackInfo {
    public Object title;
    public Object extraInfo;
    public Object authority;
    public ArrayList attachments;
    public ArrayList reasons;
}

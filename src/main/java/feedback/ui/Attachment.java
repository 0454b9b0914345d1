package feedback.ui;

import java.io.Serializable;

/**
 * One attachment of the feedback form: its content address and its kind. Kept in the saved state.
 */
public final class Attachment implements Serializable {
    public final String uri;
    public final AttachmentType type;

    public Attachment(String uri, AttachmentType type) {
        this.uri = uri;
        this.type = type;
    }
}

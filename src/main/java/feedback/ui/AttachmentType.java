package feedback.ui;

/**
 * Kind of a feedback attachment; a screenshot the user took or picked is an IMAGE.
 */
public enum AttachmentType {
    IMAGE
}

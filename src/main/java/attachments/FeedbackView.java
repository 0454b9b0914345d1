package attachments;

/**
 * The screen that shows the feedback attachment list.
 */
public interface FeedbackView {
}

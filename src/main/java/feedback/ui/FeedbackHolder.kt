package feedback.ui

import android.app.Activity

/**
 * Holds the feedback screen for click handlers of its views.
 */
class FeedbackHolder(@JvmField val activity: Activity)

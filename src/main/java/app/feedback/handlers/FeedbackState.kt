package app.feedback.handlers

import ltd.zank.feedback.FeedbackActivity

/**
 * The feedback screen a [feedback.FeedbackDialog] was opened for.
 */
class FeedbackState(@JvmField val activity: FeedbackActivity)

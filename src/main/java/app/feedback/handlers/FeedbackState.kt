package app.feedback.handlers

import ltd.zank.feedback.FeedbackActivity

/**
 * The feedback screen a photo-source dialog adds its photo to.
 */
class FeedbackState(@JvmField val activity: FeedbackActivity)

/*
 * Handles taps on the feedback screen, and most of the work is on the submit path. On submit it
 * checks that a reason is selected and that the trimmed input has at least six characters; if
 * either check fails it shows a warning toast. A valid submission joins the input and reason
 * texts, adds image attachment URIs to the activity's list, marks the activity submitted, logs
 * analytics when FeedbackActivity.sharedTask is set, and launches an intent for result with
 * request code 1. The intent is pinned to whichever of the two DeviceInfo packages is installed,
 * checked in order, and if launching fails a second intent with no package is tried. A boolean
 * flag is then written to PrefsStore.
 */
package app.feedback.handlers

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import tracking.EventTracker
import app.feedback.FeedbackReasonItem
import app.support.AppUtils
import feedback.support.DeviceInfo
import feedback.support.ToastHelper
import feedback.ui.AttachmentType
import ltd.zank.feedback.FeedbackActivity
import ltd.zank.feedback.R

/**
 * Click handler shared by the views of the feedback screen; [action] selects what a tap does:
 * 0 leaves the screen, 1 validates and submits the feedback, any other value focuses
 * the input field and shows the soft keyboard.
 */
class FeedbackClickHandler(
    private val activity: FeedbackActivity,
    private val action: Int,
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                val adapter = activity.reasonAdapter
                val selectedItems = adapter?.getSelectedItems()
                // A null adapter or a null item list counts as no selection, the same as an empty
                // list.
                val hasSelection = !selectedItems.isNullOrEmpty()
                val inputField = activity.inputField
                val inputText = inputField?.getText()
                // Only the trimmed length counts, so "  hello " has 5 characters and fails the
                // six-character minimum.
                val hasMinText = inputText != null &&
                    inputText.trim().length >= 6

                // The null checks repeat what hasMinText already implies, so the compiler can
                // smart-cast inputField and inputText below.
                if (hasSelection && inputField != null && inputText != null && hasMinText) {
                    val info = StringBuffer(inputField.getText().toString())
                    info.append("\n")

                    val checkedReasonItems = ArrayList<FeedbackReasonItem>()
                    // The selected items are fetched again from the adapter, and only those whose
                    // selected flag is set go into checkedReasonItems, which feeds the per-reason
                    // analytics below.
                    val selectedItemsForEmail = activity.reasonAdapter?.getSelectedItems() ?: ArrayList<FeedbackReasonItem>()
                    // The body starts as the input plus a newline, and each selected reason adds a
                    // newline and its text, so input "Crash" with reasons A and B yields
                    // "Crash\n\nA\nB".
                    for (item in selectedItemsForEmail) {
                        if (item.selected) {
                            checkedReasonItems.add(item)
                            info.append("\n")
                            info.append(item.text)
                        }
                    }

                    // Collect photo URIs as attachments
                    for (attachment in activity.photos) {
                        // Only IMAGE attachments become URIs, and if attachmentUris is null they
                        // are dropped without notice.
                        if (attachment.type == AttachmentType.IMAGE) {
                            val uris = activity.attachmentUris
                            uris?.add(Uri.parse(attachment.uri))
                        }
                    }
                    // The submitted flag is set before any intent is launched, so it stays set
                    // even if both launch attempts fail.
                    activity.submitted = true

                    // Analytics
                    val sharedTask = FeedbackActivity.sharedTask
                    // All analytics below run only when a shared task exists, and its context
                    // supplies the strings that reason texts are compared against.
                    if (sharedTask != null) {
                        AppUtils.application?.let { app ->
                            if (TextUtils.isEmpty("action")) {
                                AppUtils.logAnalyticsEvent(app, "Feedback", null, true)
                            } else {
                                // One submit event is logged per valid tap, before the per-reason
                                // events.
                                EventTracker.logEvent("action", "Feedback_Submit", app, "Feedback", true)
                            }
                        }

                        val selectedIssues = ArrayList<FeedbackReasonItem>()
                        for (item in checkedReasonItems) {
                            if (item.selected) selectedIssues.add(item)
                        }

                        for (item in selectedIssues) {
                            val context = sharedTask.context
                            var analyticsEvent: String? = null

                            // Each reason text is matched against six resource strings, and a text
                            // matching none leaves analyticsEvent null so nothing is logged for
                            // that item.
                            if (item.text == context.getString(R.string.my_phone_is_not_working)) {
                                analyticsEvent = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.system_ui_has_stopped)) {
                                analyticsEvent = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.app_is_not_working)) {
                                analyticsEvent = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.browsing_issue)) {
                                analyticsEvent = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.system_has_stopped)) {
                                analyticsEvent = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.other_feedback)) {
                                analyticsEvent = app.util2.AppUtils.decodeString("", "")
                            }
                            analyticsEvent?.let { events ->
                                AppUtils.application?.let { app ->
                                    if (TextUtils.isEmpty("action")) {
                                        AppUtils.logAnalyticsEvent(app, "Feedback", null, true)
                                    } else {
                                        EventTracker.logEvent("action", events, app, "Feedback", true)
                                    }
                                }
                            }

                            // Detail analytics with version info
                            var analyticsEventDetail: String? = null
                            // This chain covers only four of the six reasons, so other_feedback
                            // and system_has_stopped get a base event but no detail event.
                            if (item.text == context.getString(R.string.my_phone_is_not_working)) {
                                analyticsEventDetail = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.system_ui_has_stopped)) {
                                analyticsEventDetail = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.app_is_not_working)) {
                                analyticsEventDetail = app.util2.AppUtils.decodeString("", "")
                            } else if (item.text == context.getString(R.string.browsing_issue)) {
                                analyticsEventDetail = app.util2.AppUtils.decodeString("", "")
                            }
                            analyticsEventDetail?.let { detail ->
                                val fullEvent = "${detail}_${Build.VERSION.RELEASE}_${Build.BRAND}_${Build.MODEL}"
                                AppUtils.application?.let { app ->
                                    if (TextUtils.isEmpty("action")) {
                                        AppUtils.logAnalyticsEvent(app, "Feedback_Detail", null, true)
                                    } else {
                                        EventTracker.logEvent("action", fullEvent, app, "Feedback_Detail", true)
                                    }
                                }
                            }
                        }
                    }

                    // Build and launch the intent, preferring an installed target package
                    val description = activity.description
                    val subject = activity.subject
                    val uris = activity.attachmentUris
                    val htmlText = info.toString()
                    try {
                        val textIntent = Intent(app.util2.AppUtils.decodeString("", ""))
                        textIntent.setType(app.util2.AppUtils.decodeString("", ""))
                        // description is wrapped in a one-element array, and the body extra is the
                        // report DeviceInfo.buildReport builds around the joined input and reason
                        // text.
                        textIntent.putExtra(app.util2.AppUtils.decodeString("", ""), arrayOf(description))
                        textIntent.putExtra(app.util2.AppUtils.decodeString("", ""), subject)
                        textIntent.putExtra(
                            app.util2.AppUtils.decodeString("", ""),
                            DeviceInfo.buildReport(activity, htmlText)
                        )
                        textIntent.putParcelableArrayListExtra(
                            app.util2.AppUtils.decodeString("", ""),
                            uris
                        )
                        // Grants the receiving activity read and write access to the attached
                        // content URIs.
                        textIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                        var packageInfo: PackageInfo? = null
                        val primaryPackage = DeviceInfo.decodedText
                        if (primaryPackage != null) {
                            try {
                                // getPackageInfo throws when the package is not installed; the
                                // throw is swallowed and leaves packageInfo null, which moves on
                                // to the fallback package.
                                packageInfo = activity.packageManager.getPackageInfo(primaryPackage, 8192)
                            } catch (_: Throwable) {
                            }
                        }
                        if (packageInfo != null) {
                            textIntent.setPackage(primaryPackage)
                        } else {
                            // When neither package is installed the intent has no package set, and
                            // the system resolves any matching activity.
                            val fallbackPackage = DeviceInfo.decodedTextAlt
                            var info2: PackageInfo? = null
                            if (fallbackPackage != null) {
                                try {
                                    info2 = activity.packageManager.getPackageInfo(fallbackPackage, 8192)
                                } catch (_: Throwable) {
                                }
                            }
                            if (info2 != null) {
                                textIntent.setPackage(fallbackPackage)
                            }
                        }
                        // Request code 1 is what the activity receives in its result callback, and
                        // a launch failure such as no matching activity jumps to the catch below.
                        activity.startActivityForResult(textIntent, 1)
                    } catch (_: Exception) {
                        try {
                            // The retry carries the same extras but sets no package and no URI
                            // grant flags, and a failure here is only printed.
                            val htmlIntent = Intent(app.util2.AppUtils.decodeString("", ""))
                            htmlIntent.setType(app.util2.AppUtils.decodeString("", ""))
                            htmlIntent.putExtra(
                                app.util2.AppUtils.decodeString("", ""),
                                arrayOf(description)
                            )
                            htmlIntent.putParcelableArrayListExtra(
                                app.util2.AppUtils.decodeString("", ""),
                                uris
                            )
                            htmlIntent.putExtra(app.util2.AppUtils.decodeString("", ""), subject)
                            htmlIntent.putExtra(
                                app.util2.AppUtils.decodeString("", ""),
                                DeviceInfo.buildReport(activity, htmlText)
                            )
                            activity.startActivityForResult(htmlIntent, 1)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The flag is written after the launch attempts whatever their outcome,
                    // including when both failed.
                    PrefsStore.store.put(app.util2.AppUtils.decodeString("", ""), true)

                } else {
                    // A missing reason takes priority: with nothing selected the user is asked to
                    // pick one even if the text is also too short, and otherwise the
                    // enter_at_least message is formatted with 6.
                    val warningMessage = if (hasSelection) {
                        String.format(activity.getString(R.string.enter_at_least), 6)
                    } else {
                        activity.getString(R.string.select_reason)
                    }
                    ToastHelper.showWarningToast(activity, warningMessage)
                }
            }
            else -> {
                // Any action other than 0 and 1 lands here, and the input field gets focus first
                // because the keyboard is shown for the focused view.
                activity.inputField?.requestFocus()
                // The service name comes from decodeString and the result is cast to
                // InputMethodManager, and flag 1 is InputMethodManager.SHOW_IMPLICIT.
                val systemService = activity.getSystemService(app.util2.AppUtils.decodeString("", ""))
                (systemService as InputMethodManager).showSoftInput(activity.inputField, 1)
            }
        }
    }
}

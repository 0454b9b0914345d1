/*
 * Handles the dialog buttons of SplashCrashHandleActivity, choosing behaviour by mode. Mode 0
 * opens the app's store listing, first in the store app and then in any viewer. Any other mode
 * composes a feedback email with a tag line, a one-line system summary and the log file attached,
 * then starts it for result with request code 651. Launch and lookup failures are caught and
 * logged, so both paths end by finishing the activity.
 */
package crash

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.bumptech.glide.e_2
import constants.ConstantStrings
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashCrashHandleActivity
import globals.AppGlobals
import java.util.Locale
import java.util.Properties
import java.util.TimeZone
import app.navigation.ContextUtil
import app.util2.AppUtils

class CrashDialogClickListener(
    val splashCrashHandleActivity: SplashCrashHandleActivity,
    val mode : Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(mode) {
            0 -> {
                val marketUri = "https://play.google.com/store/apps/details?id=" + splashCrashHandleActivity.packageName
                try {
                    // Pinning the store app's package makes startActivity throw when that app is
                    // absent, which sends control to the fallback below.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
                    intent.`package` = "com.android.vending"
                    splashCrashHandleActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUri))
                        // The fallback drops the package, so any handler for the listing URL, such
                        // as a browser, may open it.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        splashCrashHandleActivity.startActivity(intent)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }

                // Runs after either attempt, so the activity closes even when neither launch
                // succeeded.
                splashCrashHandleActivity.finish()
            }
            else -> {
                var builder : StringBuilder
                var appVersionName  =  "";
                val developerEmail = splashCrashHandleActivity.feedbackEmail
                val sdcardAttachment = arrayListOf("apk")
                builder = StringBuilder()
                // Joins the tag list with commas and leaves none after the last item; the single
                // entry here yields the line Tag:apk followed by three newlines.
                if (sdcardAttachment.isNotEmpty()) {
                    builder.append("Tag:")
                    for ((i, f) in sdcardAttachment.withIndex()) {
                        if (i == sdcardAttachment.size - 1) {
                            builder.append(f)
                        } else {
                            builder.append(f).append(", ")
                        }
                    }
                    builder.append("\n\n\n")
                }
                try {
                    val p = Properties()
                    splashCrashHandleActivity.assets.open("config.properties").use { p.load(it) }
                    // The version text is v, then versionName, then the version property, with no
                    // separator. If the key is missing, or the asset or package lookup throws, the
                    // text stays empty and the summary reads App with nothing after it.
                    if (p.containsKey("version")) {
                        val packageInfo: PackageInfo
                        packageInfo = splashCrashHandleActivity.packageManager.getPackageInfo(splashCrashHandleActivity.packageName, 0)
                        appVersionName = ("v"
                                + packageInfo.versionName + p.getProperty("version"))
                    } else {
                        appVersionName = ""
                    }
                } catch (t: Throwable) {
                    e_2.t("getAppVersionCode", t)
                }

                // The summary is one parenthesised line such as System info(App …, Model brand
                // model, OS release, Screen 1080x2340, 440Dpi, Ram avail/total, en_US, en_US,
                // GMT+05:30).
                builder.append("System info(App $appVersionName")
                builder.append(", Model " + Build.BRAND + " " + Build.MODEL)
                builder.append(", OS " + Build.VERSION.RELEASE)
                builder.append(", Screen ")
                builder.append(
                    splashCrashHandleActivity.resources.displayMetrics.widthPixels.toString() + "x" + splashCrashHandleActivity.resources.displayMetrics.heightPixels
                )
                builder.append(", ")
                builder.append(splashCrashHandleActivity.resources.displayMetrics.densityDpi.toString() + "Dpi")
                builder.append(", Ram ")
                var memoryText : String
                memoryText = ""
                // Ram shows available over total memory as formatted by ContextUtil.formatSize; a
                // failure is logged and leaves the field empty.
                try {
                    val mi = ActivityManager.MemoryInfo()
                    val activityManager =
                        splashCrashHandleActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.getMemoryInfo(mi)
                    memoryText =
                        ContextUtil.formatSize(mi.availMem)
                            .toString() + "/" + ContextUtil.formatSize(mi.totalMem)
                } catch (t: Throwable) {
                    e_2.t("getTotalMemory", t)
                }

                builder.append(memoryText)
                builder.append(", ")
                val currentLocale: Locale?
                val locale : Locale
                // Android N replaced the single configuration locale with a list, so newer devices
                // take its first entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = splashCrashHandleActivity.resources.configuration.locales[0]
                } else {
                    locale = splashCrashHandleActivity.resources.configuration.locale
                }

                builder.append(locale.language + "_" + locale.country)
                builder.append(", ")
                // The application context's locale is appended as its own entry, separate from the
                // activity's.
                val context = splashCrashHandleActivity.applicationContext
                if (context != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        currentLocale = context.resources.configuration.locales[0]
                    } else {
                        currentLocale = context.resources.configuration.locale
                    }
                    builder.append(currentLocale!!.language + "_" + currentLocale.country)
                    builder.append(", ")
                }
                val timeZone = TimeZone.getDefault()
                // Short display name for standard time, ignoring daylight saving.
                builder.append(timeZone.getDisplayName(false, TimeZone.SHORT))
                builder.append(")")
                try {
                    val chooserTitle = splashCrashHandleActivity.getString(
                        2131820923,
                        splashCrashHandleActivity.getString(2131820606)
                    )
                    val emailintent = Intent(Intent.ACTION_SEND_MULTIPLE)
                    emailintent.type  = "application/octet-stream"
                    emailintent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(if (developerEmail.isEmpty()) ConstantStrings.defaultValue else developerEmail)
                    )
                    emailintent.putExtra(Intent.EXTRA_SUBJECT, chooserTitle)
                    emailintent.putExtra(Intent.EXTRA_TEXT, builder.toString())
                    val fileUris = ArrayList<Uri>()
                    val crashFile = AppGlobals.getLogFile(splashCrashHandleActivity)
                    // Only a log file that exists and is non-empty is attached, through the
                    // FileProvider authority formed from the package name plus .provider;
                    // otherwise the email goes without an attachment.
                    if (crashFile.exists() && crashFile.length() > 0) {
                        fileUris.add(FileProvider.getUriForFile(
                            splashCrashHandleActivity,
                            "${splashCrashHandleActivity.application.packageName}.provider", crashFile
                        ))
                    }
                    if (fileUris.isNotEmpty()) {
                        emailintent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
                    }

                    // Restricts the intent to the first package that isPackageInstalled reports
                    // present, checking two names from AppUtils.decodeString in turn; with
                    // neither, the intent stays unrestricted.
                    if (AppUtils.isPackageInstalled(splashCrashHandleActivity, AppUtils.decodeString("", ""))) {
                        emailintent.setPackage(AppUtils.decodeString("", ""))
                    } else if (AppUtils.isPackageInstalled(splashCrashHandleActivity, AppUtils.decodeString("", ""))) {
                        emailintent.setPackage(AppUtils.decodeString("", ""))
                    }
                    // If the pinned package cannot handle the intent, the package is cleared and
                    // the system picks a handler; if no handler exists, the start throws and the
                    // outer catch logs it.
                    if (emailintent.resolveActivity(splashCrashHandleActivity.packageManager) != null) {
                        splashCrashHandleActivity.startActivityForResult(emailintent, 651, null)
                    } else {
                        emailintent.setPackage(null)
                        splashCrashHandleActivity.startActivityForResult(emailintent, 651, null)
                    }
                } catch (t: Throwable) {
                    e_2.t("sendFeedbackEmail", t)
                }

                // The activity finishes whether or not the email was started.
                splashCrashHandleActivity.finish()
            }

        }
    }
}

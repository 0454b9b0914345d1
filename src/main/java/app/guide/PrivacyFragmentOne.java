/*
 * Builds the first guide page. It chooses a layout for long, short or regular screens, then
 * recolours the bold parts of the guide text into a highlight colour rendered as HTML. On long
 * screens it also reads a user property, tracks whether the user counts as isAdjustAd, and moves
 * the foreground view lower for users where that flag is false. Styling and tracking run only when
 * the fragment has a context; the inflated view is returned either way.
 */
package app.guide;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.bridge.FlutterAnalytics;
import app.callbacks.DebugConfigStore;
import app.collections.Checks;
import app.handler.HtmlCompat;
import app.util2.AppUtils;

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import androidx.constraintlayout.widget.ConstraintSet;


import text.split.Strings;

import tracking.EventTracker;

import java.util.Arrays;

public final class PrivacyFragmentOne extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        Checks.checkNotNullParameter(inflater, "inflater");
        int layoutResource = R.layout.fragment_splash_privacy1;
        Context context = getContext();
        // The long-screen check wins; the wide layout is used only for a short screen that is not
        // long, and otherwise the regular layout stays.
        boolean isLongScreen = context != null && app.util3.AppUtils.isLongScreen(context);
        if (isLongScreen) {
            layoutResource = R.layout.fragment_splash_privacy1_longscreen;
        } else {
            Context cxt1 = getContext();
            if (cxt1 != null && app.util3.AppUtils.isShortScreen(cxt1)) {
                layoutResource = R.layout.fragment_splash_privacy1_widescreen;
            }
        }
        rootView = inflater.inflate(layoutResource, container, false);
        Context context2 = getContext();
        // Without a context, the text and constraint tweaks are skipped and the plain inflated
        // layout is returned.
        if (context2 != null) {
            TextView tvGuide1 = (AppCompatTextView) rootView.findViewById(R.id.tv_guide1);
            int resId = R.string.guide1_bass_eq_gpt;
            String text = getString(resId);
            Checks.checkNotNullExpressionValue(text, "getString(R.string.guide1_bass_eq_gpt)");
            try {
                int color = ColorResolver.getColor(context2, R.color.blue_2cffff);
                // %06X prints an opaque colour as eight hex digits including alpha. For example,
                // 0xFF123456 becomes "#FF123456", and characters 3 to 8 give "123456".
                String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color)}, 1));
                Checks.checkNotNullExpressionValue(format, "format(format, *args)");
                // Bold markup becomes the highlight colour (alpha dropped)
                String htmlText = Strings.replace(text, "<b>", "<font color = '#" + format.subSequence(3, 9) + "'>");
                htmlText = Strings.replace(htmlText, "</b>", "</font>");
                // Android N and later go through HtmlCompat; older versions use the flagless
                // Html.fromHtml.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    if (tvGuide1 != null) {
                        tvGuide1.setText(HtmlCompat.fromHtml(htmlText));
                    }
                } else if (tvGuide1 != null) {
                    tvGuide1.setText(Html.fromHtml(htmlText));
                }
            } catch (Exception e) {
                if (tvGuide1 != null) {
                    tvGuide1.setText(text);
                }
            }
            // Only long-screen layouts get the tracking event and the bias change.
            if (isLongScreen) {
                DebugConfigStore.prefStore.getAnalyticsTracker(context2);
                FlutterAnalytics.INSTANCE.getClass();
                String queryAd = (String) FlutterAnalytics.userProperties.get(AppUtils.decodeString("", ""));
                // isAdjustAd is false only when the stored user property equals the fixed
                // comparison string; a missing property gives null and so true.
                final boolean isAdjustAd = !Checks.areEqual(AppUtils.decodeString("", ""), queryAd);
                String trackLabel = "isAdjustAd: ";
                final boolean currentIsAdjustAd = isAdjustAd;
                EventTracker.track(trackLabel, currentIsAdjustAd);
                if (!currentIsAdjustAd) {
                    ConstraintLayout clGuide1 = (ConstraintLayout) rootView.findViewById(R.id.view_bg1);
                    if (clGuide1 != null) {
                        ConstraintSet constraintSet1 = new ConstraintSet();
                        // Cloning copies the layout's current constraints, so applyTo changes only
                        // the foreground's vertical bias and leaves the rest as inflated.
                        constraintSet1.clone(clGuide1);
                        // 0.72 places view_fg1 72% of the way down its vertical constraint range.
                        constraintSet1.getConstraint(R.id.view_fg1).layout.verticalBias = 0.72F;
                        constraintSet1.applyTo(clGuide1);
                    }
                }
            }
        }
        Checks.checkNotNullExpressionValue(rootView, "rootView");
        return rootView;
    }
}

/*
 * Builds the second guide page in the same way as the first, with its own layouts and text. It
 * picks a long, short or regular screen layout and turns bold markup in the guide string into
 * highlighted HTML. On long screens it tracks the isAdjustAd value, and when that value is false
 * it lowers view_fg2 inside view_bg2. The inflated view is returned even without a context, just
 * without the text or layout changes.
 */
package app.guide;

import android.content.Context;
import android.os.Bundle;
import android.os.Build;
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

public final class PrivacyFragmentTwo extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        Checks.checkNotNullParameter(inflater, "inflater");
        int layoutResource = R.layout.fragment_splash_privacy2;
        Context context1 = getContext();
        // The long-screen layout takes priority; the wide layout applies only to short screens.
        boolean isLongScreen = context1 != null && app.util3.AppUtils.isLongScreen(context1);
        if (isLongScreen) {
            layoutResource = R.layout.fragment_splash_privacy2_longscreen;
        } else {
            Context cxt2 = getContext();
            if (cxt2 != null && app.util3.AppUtils.isShortScreen(cxt2)) {
                layoutResource = R.layout.fragment_splash_privacy2_widescreen;
            }
        }
        rootView = inflater.inflate(layoutResource, container, false);
        Context context01 = getContext();
        // A null context skips every step that needs resources or preferences, leaving the layout
        // as inflated.
        if (context01 != null) {
            TextView tvGuide2 = (AppCompatTextView) rootView.findViewById(R.id.tv_guide2);
            int resId = R.string.guide2_volume_gpt;
            String text = getString(resId);
            Checks.checkNotNullExpressionValue(text, "getString(R.string.guide2_volume_gpt)");
            try {
                int highlightColor = ColorResolver.getColor(context01, R.color.blue_2cffff);
                // An opaque colour such as 0xFF2C3D4E formats as "#FF2C3D4E", and subSequence(3,
                // 9) keeps "2C3D4E" for the font tag.
                String blue = String.format("#%06X", Arrays.copyOf(new Object[]{highlightColor}, 1));
                Checks.checkNotNullExpressionValue(blue, "format(format, *args)");
                // Bold markup becomes the highlight colour (alpha dropped)
                String htmlText = Strings.replace(text, "<b>", "<font color = '#" + blue.subSequence(3, 9) + "'>");
                htmlText = Strings.replace(htmlText, "</b>", "</font>");
                // HtmlCompat handles N and above; earlier versions fall back to the legacy
                // Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (tvGuide2 != null) {
                        tvGuide2.setText(HtmlCompat.fromHtml(htmlText));
                    }
                } else if (tvGuide2 != null) {
                    tvGuide2.setText(Html.fromHtml(htmlText));
                }
            } catch (Exception e) {
                if (tvGuide2 != null) {
                    tvGuide2.setText(text);
                }
            }
            // The property lookup, tracking and bias change happen only on long screens.
            if (isLongScreen) {
                DebugConfigStore.prefStore.getAnalyticsTracker(context01);
                FlutterAnalytics.INSTANCE.getClass();
                String queryAd = (String) FlutterAnalytics.userProperties.get(AppUtils.decodeString("", ""));
                // Equality with the fixed string makes the flag false; any other value, null
                // included, makes it true.
                final boolean isAdjustAd = !Checks.areEqual(AppUtils.decodeString("", ""), queryAd);
                String trackLabel = "isAdjustAd: ";
                final boolean currentIsAdjustAd = isAdjustAd;
                EventTracker.track(trackLabel, currentIsAdjustAd);
                if (!currentIsAdjustAd) {
                    ConstraintLayout clGuide2 = (ConstraintLayout) rootView.findViewById(R.id.view_bg2);
                    if (clGuide2 != null) {
                        ConstraintSet constraintSet2 = new ConstraintSet();
                        // The clone keeps all inflated constraints, so only the foreground's bias
                        // changes when the set is applied.
                        constraintSet2.clone(clGuide2);
                        // 0.66 sets view_fg2 at two-thirds of its vertical range, a little higher
                        // than the 0.72 on the first page.
                        constraintSet2.getConstraint(R.id.view_fg2).layout.verticalBias = 0.66F;
                        constraintSet2.applyTo(clGuide2);
                    }
                }
            }
        }
        Checks.checkNotNullExpressionValue(rootView, "rootView");
        return rootView;
    }
}

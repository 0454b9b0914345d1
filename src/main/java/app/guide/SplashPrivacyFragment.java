/*
 * Builds the guide's privacy screen. It picks one of three layouts by screen shape and fills the
 * text view from an HTML string whose bold tags are turned into colored font tags. On long screens
 * it shifts a foreground view when a stored analytics user property matches a given value. With no
 * Context after inflation, the view is returned with no text set and no layout change.
 */
package app.guide;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.collections.Checks;

import app.handler.HtmlCompat;

import app.callbacks.DebugConfigStore;

import app.bridge.FlutterAnalytics;

import app.util3.AppUtils;


import text.split.Strings;

import androidx.constraintlayout.widget.ConstraintSet;

import tracking.EventTracker;

import colors.ColorResolver;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.Arrays;
import java.util.Map;

public final class SplashPrivacyFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        int layout;
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        Context context = getContext();
        // The long-screen check wins over the short-screen one, and a null Context falls through
        // to the default layout.
        boolean isLongScreen = context != null
                && AppUtils.isLongScreen(context);
        if (isLongScreen) {
            layout = R.layout.fragment_splash_privacy3_longscreen;
        } else {
            Context screenContext = getContext();
            if (screenContext != null
                    && AppUtils.isShortScreen(screenContext)) {
                layout = R.layout.fragment_splash_privacy3_widescreen;
            } else {
                layout = R.layout.fragment_splash_privacy3;
            }
        }
        View v = layoutInflater.inflate(layout, container, false);
        Context cx = getContext();
        if (cx != null) {
            AppCompatTextView tv = (AppCompatTextView) v.findViewById(R.id.tv_guide3);
            String raw = getString(R.string.guide3_edge_lighting_gpt);
            Checks.checkNotNullExpressionValue(raw, "getString(R.string.guide3_edge_lighting_gpt)");
            try {
                // Bold spans are shown in the accent color instead.
                String colorHex = String.format("#%06X", Arrays.copyOf(new Object[]{
                        Integer.valueOf(ColorResolver.getColor(cx, R.color.blue_2cffff))}, 1));
                Checks.checkNotNullExpressionValue(colorHex, "format(format, *args)");
                String sub = colorHex.subSequence(3, 9).toString();
                String raw2 = Strings.replace(raw, "<b>", "<font color = '#" + sub + "'>");
                String raw3 = Strings.replace(raw2, "</b>", "</font>");
                // API 24 and later go through HtmlCompat, and older releases go through the
                // framework's Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    if (tv != null) {
                        tv.setText(HtmlCompat.fromHtml(raw3));
                    }
                } else {
                    if (tv != null) {
                        tv.setText(Html.fromHtml(raw3));
                    }
                }
            } catch (Exception e) {
                if (tv != null) {
                    tv.setText(raw);
                }
            }

            if (isLongScreen) {
                DebugConfigStore.prefStore.getAnalyticsTracker(cx);
                FlutterAnalytics ins = FlutterAnalytics.INSTANCE;
                ins.getClass();
                Map mp = FlutterAnalytics.userProperties;
                String str = app.util2.AppUtils.decodeString("", "");
                String adjustAd = (String) mp.get(str);
                // isAdjustAd is false only when the property stored under the first decoded key
                // equals the second decoded value.
                boolean isAdjustAd = !(Checks.areEqual(app.util2.AppUtils.decodeString("", ""), adjustAd));
                EventTracker.track("isAdjustAd: ", isAdjustAd);
                if (!isAdjustAd) {
                    ConstraintLayout cl = v.findViewById(R.id.view_bg3);
                    if (cl != null) {
                        ConstraintSet cs = new ConstraintSet();
                        // The set is cloned from the live layout, so only view_fg3's horizontal
                        // bias changes. A bias of 0.66 places it two-thirds of the way toward the
                        // end side, and applyTo writes the change back to the layout.
                        cs.clone(cl);
                        cs.getConstraint(R.id.view_fg3).layout.horizontalBias = 0.66f;
                        cs.applyTo(cl);
                    }
                }
            }
        }
        Checks.checkNotNullExpressionValue(v, "rootView");
        return v;
    }
}

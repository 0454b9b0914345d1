/*
 * Draws a ring and a knob and turns drags of the knob into two reports: the direction from the
 * view's centre and a distance level. Sizes come from the smaller side of the view, so the knob's
 * outer edge stays inside it. Each down or move event clamps the knob to the ring, moves it and
 * reports the angle, and it reports the level only when that differs from the last one. Release
 * recentres the knob and reports 0.
 */
package equalizer.bassbooster.volumebooster.soundeffect.mellabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import callback.AngleCallback;
import callback.RockerCallback;

/**
 * Joystick that moves the camera hole of the border preview. While the knob is dragged it reports
 * the direction in degrees (clockwise from the positive x axis, y pointing down) and how far the
 * knob is pushed as a level from 1 to {@link #LEVEL_COUNT}; letting go reports level 0.
 */
public class RockerView extends View {
    public static final int LEVEL_COUNT = 10;

    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public AngleCallback angleListener;
    public RockerCallback distanceLevelListener;
    public float knobX;
    public float knobY;
    /**
     * Last level sent to the listener. It is compared against to avoid repeats and is 0 while the
     * knob rests at the centre.
     */
    public int level;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(4f);
        basePaint.setColor(Color.parseColor("#6600E0FF"));
        knobPaint.setColor(Color.parseColor("#00E0FF"));
    }

    public final void setOnAngleChangeListener(AngleCallback listener) {
        this.angleListener = listener;
    }

    public final void setOnDistanceLevelListener(RockerCallback listener) {
        this.distanceLevelListener = listener;
    }

    public final float getKnobRadius() {
        return Math.min(getWidth(), getHeight()) / 6f;
    }

    public final float getTravelRadius() {
        // For a 300 by 300 view the knob radius is 50 and the travel radius is 150 - 50 = 100, so
        // the knob's edge stops at the view's edge.
        return Math.min(getWidth(), getHeight()) / 2f - getKnobRadius();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        knobX = w / 2f;
        knobY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring is drawn at the travel radius, so it marks the path of the knob's centre, not
        // of its edge.
        canvas.drawCircle(cx, cy, getTravelRadius(), basePaint);
        canvas.drawCircle(knobX, knobY, getKnobRadius(), knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                float dx = event.getX() - cx;
                float dy = event.getY() - cy;
                float distance = (float) Math.hypot(dx, dy);
                float travel = getTravelRadius();
                // The knob stays inside the ring; past the edge it follows the finger's direction.
                if (distance > travel && distance > 0f) {
                    dx = dx * travel / distance;
                    dy = dy * travel / distance;
                    distance = travel;
                }
                knobX = cx + dx;
                knobY = cy + dy;
                if (distance > 0f) {
                    // atan2 gives -180 to 180. A finger straight above the centre (dx 0, dy -50)
                    // gives -90, which is shifted to 270. No angle is sent at the centre itself,
                    // where the direction is undefined.
                    double angle = Math.toDegrees(Math.atan2(dy, dx));
                    if (angle < 0) {
                        angle += 360;
                    }
                    if (angleListener != null) {
                        angleListener.onAngleChanged(angle);
                    }
                }
                // Rounds up, so any push off centre is at least level 1. A distance of 35 with
                // travel 100 gives 3.5 and then 4, and a zero-sized view gives 0.
                int newLevel = travel > 0f ? (int) Math.ceil(distance / travel * LEVEL_COUNT) : 0;
                if (newLevel != level) {
                    level = newLevel;
                    if (distanceLevelListener != null) {
                        distanceLevelListener.onDistanceLevel(level);
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                knobX = cx;
                knobY = cy;
                // Release sends no angle, only the drop to level 0, and only if the last level was
                // not already 0.
                if (level != 0) {
                    level = 0;
                    if (distanceLevelListener != null) {
                        distanceLevelListener.onDistanceLevel(0);
                    }
                }
                invalidate();
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}

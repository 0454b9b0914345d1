package android.support.v4.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;

/**
 * Turns the border preview's colour sweep while the view is visible: each message moves the
 * gradient on by a step that grows with the chosen speed, redraws, and queues the next frame after
 * the view's frame delay.
 */
public final class a_2 extends Handler {
    public final BorderLightView view;
    public final Context context;

    public a_2(BorderLightView view, Context context, Looper looper) {
        super(looper);
        this.view = view;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        BorderLightView view = this.view;
        if (msg.what != view.messageWhat || !view.visible) {
            return;
        }
        // While the hole is dragged the frames follow its stored position.
        if (view.dragging) {
            view.updateHolePosition();
        }
        view.gradientAngle = (view.gradientAngle + 1f + 9f * view.speedFactor) % 360f;
        view.updateGradient();
        view.invalidate();
        sendEmptyMessageDelayed(view.messageWhat, view.frameDelay);
    }
}

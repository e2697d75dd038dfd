/*
 * Turns one-finger drags into a running x and y rotation. onTouch feeds events to a
 * GestureDetector, which calls onDown to record the start point and onScroll to turn each movement
 * into a rotation delta. Each delta is first rotated by the angle last received through
 * onAngleChanged, then added to the rotation point, whose y is clamped to ±45, and that same
 * PointF is passed to the callback. Single taps go to an optional listener.
 */
package cn.rensatix.app;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

public class RotateGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.Listener {

    public final float sensitivity;
    public final GestureDetector gestureDetector;
    public final RotationCallback callback;

    public final PointF lastPoint = new PointF();
    public final PointF rotation = new PointF();

    /**
     * Volatile because onAngleChanged writes it on a binder thread while onScroll reads it.
     * Starting at π makes cos equal −1, so a 10-pixel rightward drag at sensitivity 2 adds 5 to
     * rotation.x.
     */
    public volatile float angle;
    public static final float maxPitch = 45.0F;
    @Nullable
    public SingleTapListener tapListener;

    public RotateGestureListener(Context context, RotationCallback callback,
                                 float sensitivity) {
        this.callback = callback;
        this.sensitivity = sensitivity;
        gestureDetector = new GestureDetector(context, this);
        angle = (float) Math.PI;
    }

    public void setTapListener(@Nullable SingleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastPoint.set(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // Deltas are measured from lastPoint rather than from dx and dy, so lastPoint must be
        // updated on every call for the next step to count only the new movement.
        float xDelta = (e2.getX() - lastPoint.x) / sensitivity;
        float yDelta = (e2.getY() - lastPoint.y) / sensitivity;

        lastPoint.set(e2.getX(), e2.getY());

        // Rotate the touch delta by the current roll angle, then clamp the pitch
        double currentAngle = angle;
        float cosAlpha = (float) Math.cos(currentAngle);
        float sinAlpha = (float) Math.sin(currentAngle);
        rotation.x -= cosAlpha * xDelta - sinAlpha * yDelta;
        rotation.y += sinAlpha * xDelta + cosAlpha * yDelta;
        rotation.y = Math.max(-maxPitch, Math.min(maxPitch, rotation.y));
        callback.onRotate(rotation);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Read once into a local so that a concurrent setTapListener(null) cannot clear it between
        // the check and the call.
        SingleTapListener listener = tapListener;
        if(listener != null) {
            return listener.onSingleTapUp(e);
        }
        return false;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    @BinderThread
    public void onAngleChanged(float[] lastAngles, float totalAngle) {
        this.angle = -totalAngle;
    }

    public interface RotationCallback{
        void onRotate(PointF rotate);
    }
}

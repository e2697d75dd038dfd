/*
 * Builds ViewPager page animations from a fixed pipeline: transformPage first returns the page to
 * a neutral state in resetPageState, then runs the subclass's transformView, then the
 * onTransformExtra hook, all with the same position. Subclasses tune the reset through
 * shouldSkipTranslation and isFadingEnabled.
 */
package cn.cymenia.app.features.gallery.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public abstract class BaseTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_SCALE = 1.0F;

    public void onTransformExtra(@NonNull View page, float position) {
    }

    public boolean isFadingEnabled() {
        return true;
    }

    public abstract void transformView(View view, float i);

    public boolean shouldSkipTranslation() {
        return false;
    }

    public void resetPageState(@NonNull View view, float position) {
        float width = view.getWidth();
        view.setRotationX(0.0F);
        view.setRotationY(0.0F);
        view.setRotation(0.0F);
        view.setScaleX(DEFAULT_SCALE);
        view.setScaleY(DEFAULT_SCALE);
        view.setPivotX(0.0F);
        view.setPivotY(0.0F);
        view.setTranslationY(0.0F);
        // Shifting by -width*position cancels the pager's own horizontal scroll so the page stays
        // in place; with width 1080 and position 0.5 the shift is -540.
        view.setTranslationX(shouldSkipTranslation() ? 0.0F : -width * position);
        if (isFadingEnabled()) {
            view.setAlpha(position > -1.0F && position < 1.0F ? 1.0F : 0.0F);
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
            view.setAlpha(1.0F);
        }
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        resetPageState(view, position);
        transformView(view, position);
        onTransformExtra(view, position);
    }
}

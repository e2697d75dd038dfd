/*
 * Shrinks and lowers pages as they leave the centre: scale runs linearly from 1 at position 0 to
 * minScale at ±1, and elevation from maxElevation to 0, with pages beyond ±1 held at minScale and
 * zero elevation.
 */
package cn.cymenia.app.features.gallery.transformer;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class InviteTransformer implements ViewPager.PageTransformer {

    public float minScale;
    public float maxElevation;

    public InviteTransformer(float minScale, float maxElevation) {
        this.minScale = minScale;
        this.maxElevation = maxElevation;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1f) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            // Elevation is only set from API 21, where View.setElevation exists; older devices get
            // scaling only.
            if (Build.VERSION.SDK_INT >= 21)
                view.setElevation(0f);
        } else if (position <= 0f) {
            // With minScale 0.8 and position -0.5 the scale is 1 - 0.2*0.5 = 0.9 and the elevation
            // is half of maxElevation.
            view.setScaleX(1f - (1f - minScale) * -position);
            view.setScaleY(1f - (1f - minScale) * -position);
            if (Build.VERSION.SDK_INT >= 21)
                view.setElevation(maxElevation * (position + 1f));
        } else if (position <= 1f) {
            view.setScaleX(1f - (1f - minScale) * position);
            view.setScaleY(1f - (1f - minScale) * position);
            if (Build.VERSION.SDK_INT >= 21)
                view.setElevation(maxElevation * (1f - position));
        } else {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            if (Build.VERSION.SDK_INT >= 21)
                view.setElevation(0f);
        }
    }
}

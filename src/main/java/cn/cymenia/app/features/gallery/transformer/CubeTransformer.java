/*
 * Rotates each page about the edge it shares with its neighbour so adjacent pages look like faces
 * of a turning cube, keeping the pager's normal slide because translation is skipped.
 */
package cn.cymenia.app.features.gallery.transformer;

import android.view.View;

public class CubeTransformer extends BaseTransformer {

    @Override
    public void transformView(View page, float position) {
        // Linear map from page position to degrees: position 0.5 gives (1.5/2)*180-90 = 45, and
        // position -1 gives -90.
        float rotation = (float) mapRange(position, -1.0, 1.0, -90.0, 90.0);
        page.setCameraDistance(5600.0f);
        if (position > 0.0f) {
            page.setRotationY(rotation);
            // Right-hand pages hinge on their left edge and left-hand pages hinge on their right
            // edge, so the shared edge stays joined.
            page.setPivotX(0.0f);
            page.setPivotY(page.getHeight() * 0.5f);
        } else if (position < 0.0f) {
            page.setRotationY(rotation);
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() * 0.5f);
        } else {
            page.setRotationY(0.0f);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
        }
    }

    @Override
    public boolean shouldSkipTranslation() {
        return true;
    }

    public static double mapRange(double valueCoord1, double startCoord1, double endCoord1, double startCoord2, double endCoord2) {
        return (valueCoord1 - startCoord1) / (endCoord1 - startCoord1) * (endCoord2 - startCoord2) + startCoord2;
    }

}

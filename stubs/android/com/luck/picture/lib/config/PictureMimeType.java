// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, not served).
package com.luck.picture.lib.config;

/**
 * Tells video types and content paths by prefix.
 */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}

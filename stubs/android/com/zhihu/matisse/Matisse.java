// Stand-in for Matisse (com.zhihu.matisse, not served): picks images through the platform's
// document picker (ACTION_GET_CONTENT) for the activity's result, and reads the picked paths from it.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity);
    }

    /** The picked files' paths (content URIs), in the order they were picked. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) paths.add(clip.getItemAt(i).getUri().toString());
        else if (data.getData() != null) paths.add(data.getData().toString());
        return paths;
    }
}

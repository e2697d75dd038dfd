// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, not served): picks
// images through the platform's document picker (ACTION_GET_CONTENT), in a headless fragment that
// hands the picked files, at most maxSelectNum of them, to the result listener, or tells it of a cancel.
// As the library does on Android Q and later, each pick is also copied into the app's cache, as its androidQToPath.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final FragmentActivity activity;
    private int maxSelectNum = 9;
    private int requestedOrientation;

    /**
     * The chooseMode is ignored in this stub, which always asks the document picker for images,
     * while the library opens its own gallery filtered by that mode.
     */
    PictureSelectionModel(FragmentActivity activity, int chooseMode) {
        this.activity = activity;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) { return this; }

    public PictureSelectionModel isWithVideoImage(boolean withVideoImage) { return this; }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean mask) { return this; }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /**
     * The minimum is ignored in this stub, as are the camera, GIF and file-size options below,
     * while the library honours each of them in its own gallery.
     */
    public PictureSelectionModel minSelectNum(int min) { return this; }

    public PictureSelectionModel maxVideoSelectNum(int max) { return this; }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean close) { return this; }

    public PictureSelectionModel isCamera(boolean camera) { return this; }

    public PictureSelectionModel isPreviewImage(boolean preview) { return this; }

    public PictureSelectionModel isPreviewVideo(boolean preview) { return this; }

    public PictureSelectionModel isGif(boolean gif) { return this; }

    public PictureSelectionModel queryMaxFileSize(float megabytes) { return this; }

    /**
     * Kept but never applied to any screen in this stub, whereas the library fixes its picker's
     * orientation to it.
     */
    public PictureSelectionModel setRequestedOrientation(int orientation) {
        requestedOrientation = orientation;
        return this;
    }

    public PictureSelectionModel selectionData(List<LocalMedia> selected) { return this; }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PickFragment fragment = new PickFragment();
        fragment.listener = listener;
        fragment.max = maxSelectNum;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "picture_selector").commitNowAllowingStateLoss();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        fragment.startActivityForResult(intent, 1);
    }

    public static class PickFragment extends Fragment {
        OnResultCallbackListener<LocalMedia> listener;
        int max;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) return;
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                else if (data.getData() != null) uris.add(data.getData());
            }
            if (uris.isEmpty()) {
                listener.onCancel();
                return;
            }
            List<LocalMedia> result = new ArrayList<>();
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                LocalMedia media = new LocalMedia();
                media.setPath(uri.toString());
                media.setMimeType(requireContext().getContentResolver().getType(uri));
                media.setAndroidQToPath(copy(uri, result.size()));
                result.add(media);
            }
            listener.onResult(result);
        }

        /** A copy of the picked content in the app's cache, or null when it can't be read. */
        private String copy(Uri uri, int index) {
            File file = new File(requireContext().getCacheDir(), System.currentTimeMillis() + "_" + index + "_" + uri.getLastPathSegment());
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file.getPath();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }
}

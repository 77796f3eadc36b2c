// Stands in for me.iwf.photopicker (PhotoPicker): opens PhotoPickerActivity, which returns one picked photo;
// the stand-in has no camera and no preview.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Unlike the library, the setters store nothing and start puts no extras on the intent, so the
 * picker gets no count or other options.
 */
public class PhotoPicker {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPicker builder() {
        return new PhotoPicker();
    }

    public PhotoPicker setShowCamera(boolean showCamera) {
        return this;
    }

    public PhotoPicker setPhotoCount(int photoCount) {
        return this;
    }

    public PhotoPicker setPreviewEnabled(boolean previewEnabled) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), requestCode);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, PhotoPickerActivity.class), requestCode);
    }
}

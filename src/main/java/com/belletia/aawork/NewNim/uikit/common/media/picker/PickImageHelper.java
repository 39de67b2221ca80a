/*
 * Shows a two-item dialog with camera and gallery entries, and each entry starts
 * NewPickImageActivity under the caller's requestCode. The result comes back to the caller's
 * onActivityResult.
 */
package com.belletia.aawork.NewNim.uikit.common.media.picker;

import android.app.Activity;

import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.NewPickImageActivity;
import com.belletia.aawork.NewNim.uikit.common.ui.dialog.CustomAlertDialog;

/**
 * Asks whether to take a photo or pick from the gallery, then starts the picker for result under
 * requestCode.
 */
public class PickImageHelper {

    /**
     * Defaults to multi-select with up to 9 images and to an output size of 720 by 720.
     */
    public static class PickImageOption {
        public int titleResId = 0;
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        public String outputPath;
    }

    public static void pickImage(final Activity activity, final int requestCode, final PickImageOption option) {
        if (activity == null || option == null) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        // A titleResId of 0 leaves the dialog without a title.
        if (option.titleResId != 0) {
            dialog.setTitle(activity.getString(option.titleResId));
        }
        dialog.addItem("拍照", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                // The camera entry uses the short start overload, so it always asks for a single
                // image.
                NewPickImageActivity.start(activity, requestCode, NewPickImageActivity.FROM_CAMERA, option.outputPath);
            }
        });
        dialog.addItem("从相册中选择", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                // Only the gallery entry passes multiSelect and multiSelectMaxCount on to the
                // picker.
                NewPickImageActivity.start(activity, requestCode, NewPickImageActivity.FROM_LOCAL, option.outputPath,
                        option.multiSelect, option.multiSelectMaxCount);
            }
        });
        dialog.show();
    }
}

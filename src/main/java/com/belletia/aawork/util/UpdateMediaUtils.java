/*
 * Lets a screen gather images and short videos and shows the results in a list adapter or a
 * SimpleDraweeView. One shared instance works on whichever Activity was last passed to
 * getInstance. For images, showSelector opens the picker. onPickImageActivityResult then either
 * hands local picks to SendImageHelper or scales a camera shot and opens a preview.
 * onPreviewImageActivityResult adds the confirmed photo or restarts the camera. For video,
 * showVideoSource stores two request codes and offers camera or gallery; the matching result
 * method checks or copies the file, reveals the preview and returns its path, using fields set by
 * the earlier calls.
 */
package com.belletia.aawork.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.business.session.activity.CaptureVideoActivity;
import com.belletia.aawork.NewNim.uikit.business.session.constant.RequestCode;
import com.belletia.aawork.NewNim.uikit.business.session.helper.SendImageHelper;
import com.belletia.aawork.NewNim.uikit.common.ToastHelper;
import com.belletia.aawork.NewNim.uikit.common.media.picker.PickImageHelper;
import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.NewPickImageActivity;
import com.belletia.aawork.NewNim.uikit.common.media.picker.activity.PreviewImageFromCameraActivity;
import com.belletia.aawork.NewNim.uikit.common.ui.dialog.CustomAlertDialog;
import com.belletia.aawork.NewNim.uikit.common.util.file.AttachmentStore;
import com.belletia.aawork.NewNim.uikit.common.util.file.FileUtil;
import com.belletia.aawork.NewNim.uikit.common.util.media.ImageUtil;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageType;
import com.belletia.aawork.NewNim.uikit.common.util.storage.StorageUtil;
import com.belletia.aawork.NewNim.uikit.common.util.string.MD5;
import com.belletia.aawork.NewNim.uikit.common.util.string.StringUtil;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.course.WpsLocalPhotoActivityh;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class UpdateMediaUtils {

    /**
     * Nothing in this class reassigns these two flags, so showSelector always asks for
     * multi-select without cropping.
     */
    private boolean multiSelect = true;// 是否多选
    private boolean crop = false;// 多选不允许裁剪
    /**
     * Static and replaced on every getInstance call, so each method acts on the most recently
     * supplied Activity; call getInstance with the current Activity before using the instance.
     */
    private static Activity activity;
    private static final int PORTRAIT_IMAGE_WIDTH = 720;

    /**
     * 单/多选消息发送
     */
    private static final int PICK_IMAGE_COUNT = 8; // 多选发送图片的数量限制

    public final static String JPG = ".jpg";
    public final static String MIME_JPEG = "image/jpeg";
    private static UpdateMediaUtils mInstance;

    /**
     * Creates the instance only on the first call; later calls return it again and just swap in
     * the new Activity.
     */
    public static UpdateMediaUtils getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new UpdateMediaUtils();
        }
        UpdateMediaUtils.activity = activity;
        return mInstance;
    }


    /***************************** 选择头像、背景（单选本地、拍照） *****************************/

    private String tempFile() {
        // Builds a fresh name from StringUtil.get32UUID plus ".jpg" in temp storage, so each pick
        // gets its own output path.
        return StorageUtil.getWritePath(StringUtil.get32UUID() + JPG, StorageType.TYPE_TEMP);
    }

    /**
     * 本地相册
     */
    public void showSelector(int titleId, int requestCode) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.titleResId = titleId;
        option.multiSelect = multiSelect;
        // Caps one pick at PICK_IMAGE_COUNT (8) images; the list callbacks separately stop the
        // list at 9 entries in total.
        option.multiSelectMaxCount = PICK_IMAGE_COUNT;
        option.crop = crop;
        // Crop output is a 720 x 720 square; with crop false these sizes are only handed to the
        // picker.
        option.cropOutputImageWidth = PORTRAIT_IMAGE_WIDTH;
        option.cropOutputImageHeight = PORTRAIT_IMAGE_WIDTH;
        option.outputPath = tempFile();
        PickImageHelper.pickImage(activity, requestCode, option);
    }

    /**
     * 从拍照预览界面返回后处理
     */
    public void onPreviewImageActivityResult(int requestCode, Intent data, List<String> list, PageLoadRecycleAdapter adapter) {
        // RESULT_SEND adds the previewed photo to the list. RESULT_RETAKE reopens the camera with
        // a new temp path, but only for PREVIEW_IMAGE_FROM_CAMERA. With neither flag set, nothing
        // happens.
        if (data.getBooleanExtra("RESULT_SEND", false)) {
            sendImageAfterPreviewPhotoActivityResult(data, list, adapter);
        } else if (data.getBooleanExtra("RESULT_RETAKE", false)) {
            String filePath = StorageUtil.getWritePath(StringUtil.get32UUID() + JPG, StorageType.TYPE_TEMP);
            if (requestCode == RequestCode.PREVIEW_IMAGE_FROM_CAMERA) {
                // 拍照，从预览界面点返回键处理
                NewPickImageActivity.start(activity, RequestCode.PICK_IMAGE, NewPickImageActivity.FROM_CAMERA, filePath);
            }
        }
    }


    /**
     * 从拍照预览界面返回后处理
     */
    public void onPreviewImageActivityResult(int requestCode, Intent data, List<String> list, SimpleDraweeView simpleDraweeView) {
        // Same branching as the adapter overload, but the outcome goes to one image view instead
        // of a list.
        if (data.getBooleanExtra("RESULT_SEND", false)) {
            sendImageAfterPreviewPhotoActivityResult(data, list, simpleDraweeView);
        } else if (data.getBooleanExtra("RESULT_RETAKE", false)) {
            String filePath = StorageUtil.getWritePath(StringUtil.get32UUID() + JPG, StorageType.TYPE_TEMP);
            if (requestCode == RequestCode.PREVIEW_IMAGE_FROM_CAMERA) {
                // 拍照，从预览界面点返回键处理
                NewPickImageActivity.start(activity, RequestCode.PICK_IMAGE, NewPickImageActivity.FROM_CAMERA, filePath);
            }
        }
    }

    /**
     * The callback clears the list before adding, so it holds only the newest photo, which is also
     * loaded into the view.
     */
    private void sendImageAfterPreviewPhotoActivityResult(Intent data, List<String> imgList, SimpleDraweeView simpleDraweeView) {
        SendImageHelper.sendImageAfterPreviewPhotoActivityResult(data, new SendImageHelper.Callback() {

            @Override
            public void sendImage(File file, boolean isOrig) {
                imgList.clear();
                imgList.add(file.getAbsolutePath());
                FrescoUtils.loadFile(simpleDraweeView, file, null, 0, 0, null);
            }
        });
    }

    private void sendImageAfterPreviewPhotoActivityResult(Intent data, List<String> img, PageLoadRecycleAdapter adapter) {
        SendImageHelper.sendImageAfterPreviewPhotoActivityResult(data, new SendImageHelper.Callback() {

            @Override
            public void sendImage(File file, boolean isOrig) {
                // Adds only while the list has fewer than 9 entries; a list already at 9 silently
                // ignores the file.
                if (img.size() < 9) {
                    img.add(file.getAbsolutePath());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 发送照片消息
     */
    public void onPickImageActivityResult(int requestCode, Intent data, List<String> img, PageLoadRecycleAdapter adapter) {
        // A null result means the picker returned no data, so nothing is added.
        if (data == null) {
            return;
        }
        // A missing "from_local" flag counts as a camera result here.
        if (data.getBooleanExtra("from_local", false)) {
            // 拣选本地图片
            sendImageAfterSelfImagePicker(data, img,adapter);
        } else {
            // 拍照
            Intent intent = new Intent();
            // If no usable scaled file can be produced, the preview screen is never opened.
            if (!handleImagePath(intent, data)) {
                return;
            }
            intent.setClass(activity, PreviewImageFromCameraActivity.class);
            activity.startActivityForResult(intent, RequestCode.PREVIEW_IMAGE_FROM_CAMERA);
        }
    }

    /**
     * The local photo page (WpsLocalPhotoActivityh) that opens once the image permission is
     * allowed: its picked paths are added to the list, up to 9 and without repeats.
     */
    public void onLocalPhotoResult(int resultCode, Intent data, List<String> img, PageLoadRecycleAdapter adapter) {
        // Adds picked paths in order, skipping duplicates and stopping at 9. Example: a list of 7
        // receives three new paths, so the first two are added and the third is dropped. The
        // adapter is refreshed even when nothing was added.
        if (resultCode == Activity.RESULT_OK && data != null) {
            for (String path : data.getStringArrayListExtra(WpsLocalPhotoActivityh.RESULT_SELECTOR_PHOTO)) {
                if (img.size() < 9 && !img.contains(path)) img.add(path);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-image twin of the adapter overload; the result replaces the list content and the
     * image in the view.
     */
    public void onPickImageActivityResult(int requestCode, Intent data, List<String> img, SimpleDraweeView simpleDraweeView) {
        if (data == null) {
            return;
        }
        if (data.getBooleanExtra("from_local", false)) {
            // 拣选本地图片
            sendImageAfterSelfImagePicker(data, img,simpleDraweeView);
        } else {
            // 拍照
            Intent intent = new Intent();
            if (!handleImagePath(intent, data)) {
                return;
            }
            intent.setClass(activity, PreviewImageFromCameraActivity.class);
            activity.startActivityForResult(intent, RequestCode.PREVIEW_IMAGE_FROM_CAMERA);
        }
    }



    private void sendImageAfterSelfImagePicker(Intent data, List<String> imgList, PageLoadRecycleAdapter adapter) {
        SendImageHelper.sendImageAfterSelfImagePicker(activity, data, new SendImageHelper.Callback() {

            @Override
            public void sendImage(File file, boolean isOrig) {
                // Each image the helper delivers is tested on its own, so a multi-pick that would
                // pass 9 is cut off partway.
                if (imgList.size() < 9) {
                    Log.e("imgList", file.getAbsolutePath());
                    imgList.add(file.getAbsolutePath());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void sendImageAfterSelfImagePicker(Intent data, List<String> imgList, SimpleDraweeView simpleDraweeView) {
        SendImageHelper.sendImageAfterSelfImagePicker(activity, data, new SendImageHelper.Callback() {

            @Override
            public void sendImage(File file, boolean isOrig) {
                // Clearing first means a multi-pick leaves only the last delivered file in the
                // list and the view.
                imgList.clear();
                imgList.add(file.getAbsolutePath());
                FrescoUtils.loadFile(simpleDraweeView, file, null, 0, 0, null);
            }
        });
    }


    /**
     * Fills the preview intent with "OrigImageFilePath" (the raw path) and "ImageFilePath" (an
     * MD5-named scaled JPEG) and returns false when either is unavailable.
     */
    private boolean handleImagePath(Intent intent, Intent data) {
        String path = data.getStringExtra("file_path");
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        intent.putExtra("OrigImageFilePath", path);
        file = ImageUtil.getScaledImageFileWithMD5(file, MIME_JPEG);
        // Unlike the check in the pick-result methods, a missing flag counts as local here, so the
        // original is kept. A camera original is deleted before the null check below, so it is
        // gone even when scaling fails.
        if (data.getExtras().getBoolean("from_local", true) == false) {
            // 如果是拍照，删除原始文件，只保留最终的文件
            AttachmentStore.delete(path);
        }
        if (file == null) {
            return false;
        }
        // Creates the thumbnail now, so the preview screen finds it ready.
        ImageUtil.makeThumbnail(file); // 预先生成缩略图

        intent.putExtra("ImageFilePath", file.getAbsolutePath());
        return true;
    }


    /***************************** 发送小视频 *****************************/
// 小视频发送
    private int localRequestCode;
    /**
     * Both codes start at 0 until showVideoSource stores them; the camera and gallery launches
     * read them, so showVideoSource must run first.
     */
    private int captureRequestCode;

    public void showVideoSource(int fromLocalRequestCode, int fromCaptureRequestCode) {
        localRequestCode = fromLocalRequestCode;
        captureRequestCode = fromCaptureRequestCode;

        // The dialog offers two choices: record with the camera or pick from the gallery. Each
        // item only starts an Activity; results come back through the host Activity's
        // onActivityResult.
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.input_panel_video));
        // 拍摄
        dialog.addItem("拍摄视频", new CustomAlertDialog.onSeparateItemClickListener() {

            @Override
            public void onClick() {
                chooseVideoFromCamera();
            }
        });
        dialog.addItem("从相册中选择视频", new CustomAlertDialog.onSeparateItemClickListener() {

            @Override
            public void onClick() {
                chooseVideoFromLocal();
            }
        });

        dialog.show();
    }

    /**
     * videoFile is set when recording starts and read by onCaptureVideoResult. videoFilePath is
     * overwritten by both result methods and is what they return.
     */
    private File videoFile;
    private String videoFilePath;

    protected void chooseVideoFromCamera() {
        // If StorageUtil reports too little room for video, the recorder is not started.
        if (!StorageUtil.hasEnoughSpaceForWrite(activity, StorageType.TYPE_VIDEO, true)) {
            return;
        }

        // Recordings and gallery copies share one folder under the app's private files directory,
        // created on demand.
        String videoPath = activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/com.belletia.aawork/recoderMp4/";
        File fileDir = new File(videoPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // A name from StringUtil.get36UUID keeps recordings from overwriting each other.
        videoFilePath = videoPath + StringUtil.get36UUID() + ".mp4";
        videoFile = new File(videoFilePath);
        Log.e("videoFile", videoFile.getAbsolutePath());
        CaptureVideoActivity.start(activity, videoFilePath, captureRequestCode);
    }

    protected void chooseVideoFromLocal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            chooseVideoFromLocalKitKat();
        } else {
            chooseVideoFromLocalBeforeKitKat();
        }
    }

    protected void chooseVideoFromLocalKitKat() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        // 处理结果
        try {
            activity.startActivityForResult(intent, localRequestCode);
        } catch (ActivityNotFoundException e) {
            // With no gallery app to handle the intent, a toast is shown instead of crashing; a
            // SecurityException is swallowed with no message.
            ToastHelper.showToast(activity, R.string.gallery_invalid);
        } catch (SecurityException e) {
        }
    }

    protected void chooseVideoFromLocalBeforeKitKat() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);

        // 处理结果
        try {
            activity.startActivityForResult(intent, localRequestCode);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(activity, R.string.gallery_invalid);
        }
    }

    /**
     * Returns "" when the intent is null, the path cannot be resolved or the file fails
     * checkVideoFile. Otherwise it copies the video into the app folder, shows the preview and
     * returns the copy's path.
     */
    public String onGetLocalVideoResult(Intent data, RelativeLayout relativeLayout, SimpleDraweeView simpleDraweeView) {
        if (data == null) {
            return "";
        }

        String path = filePathFromIntent(data);

        if (StringUtil.isEmpty(path) || !checkVideoFile(path)) {
            return "";
        }

        // The copy's name is MD5.getStreamMD5 of the source plus its extension, so picking the
        // same source again gives the same destination name.
        String filename = MD5.getStreamMD5(path) + "." + FileUtil.getExtensionName(path); // 文件名：md5 + 后缀名

        String videoPath = activity.getApplicationContext().getFilesDir().getAbsolutePath() + "/com.belletia.aawork/recoderMp4/";
        File fileDir = new File(videoPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        String dstPath = videoPath + filename;

        // AttachmentStore.copy returns -1 on failure; then a toast is shown and videoFilePath
        // keeps its earlier value, which is what gets returned (null if it was never set).
        if (AttachmentStore.copy(path, dstPath) == -1) {
            ToastHelper.showToast(activity, R.string.video_exception);
        } else {
            videoFilePath = dstPath;
            relativeLayout.setVisibility(View.VISIBLE);
            FrescoUtils.loadFile(simpleDraweeView, videoFilePath, null, 0, 0, null);
        }

        return videoFilePath;
    }

    public String onCaptureVideoResult(Intent data, RelativeLayout relativeLayout, SimpleDraweeView simpleDraweeView) {
        if (data == null) {
            return "";
        }

        // If the pre-planned recording file is missing, the path the recorder reports in
        // "EXTRA_DATA_FILE_NAME" is used instead.
        if (videoFile == null || !videoFile.exists()) {
            if (videoFile != null) {
                Log.e("videoFile", videoFile.getAbsolutePath());
            }
            String path = data.getStringExtra("EXTRA_DATA_FILE_NAME");
            if (!TextUtils.isEmpty(path)) {
                videoFile = new File(path);
            }
        }
        if (videoFile == null) {
            return "";
        }
        // A zero-length recording is deleted and treated as no result, so the preview stays
        // hidden.
        if (videoFile.length() <= 0) {
                videoFile.delete();
                return "";
        }
        videoFilePath = videoFile.getPath();
        relativeLayout.setVisibility(View.VISIBLE);
        FrescoUtils.loadFile(simpleDraweeView, videoFilePath, null, 0, 0, null);

        return videoFilePath;
    }

    /**
     * Asks the content resolver for the URI's DATA column in the first row. With no cursor it
     * falls back to the URI's own path, and any exception gives null, which onGetLocalVideoResult
     * treats as empty.
     */
    private String filePathFromIntent(Intent data) {
        Uri mediaUri = data.getData();
        try {
            Cursor cursor = activity.getContentResolver().query(mediaUri, null, null, null, null);

            if (cursor == null) {
                return mediaUri.getPath();
            }
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            return cursor.getString(column_index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rejects files that are missing or larger than 20971520 bytes (20 x 1024 x 1024, i.e. 20 MB),
     * the latter with a toast.
     */
    private boolean checkVideoFile(String filePath) {
        if (!AttachmentStore.isFileExist(filePath)) {
            return false;
        }

        File file = new File(filePath);
        // 小于20M
        if (file.length() > 20971520L) {
            ToastHelper.showToast(activity, R.string.im_choose_video_file_size_too_large);
            return false;
        }

        // The file is accepted only when StorageUtil.isInvalidVideoFile returns true; any other
        // answer shows the choose-video toast and rejects it.
        if (StorageUtil.isInvalidVideoFile(filePath)) {
            return true;
        } else {
            ToastHelper.showToast(activity, R.string.im_choose_video);
            return false;
        }
    }

    /***************************** 发送小视频 *****************************/

}

/*
 * Shows a bottom sheet with album, camera and cancel choices, and passes the chosen action to a
 * TakePhoto instance. The temp file and its Uri are static, so every instance shares one output
 * path under external storage; the Uri is made on the first show, after its parent folders are
 * created. Each instance builds its dialog once and reuses it. The click listeners keep the
 * takePhoto and cropOptions of that first call, so later calls with other arguments still act on
 * the first ones.
 */
package com.belletia.aawork.util;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

public class PhotoUploadUtils {
	/**
	 * Built on the first showPickPhotoDialog call and reused after that.
	 */
	private Dialog mPickPhotoDialog = null;
	/**
	 * Set once when the class loads, for example <external root>/temp/upload_head.jpg.
	 */
	private static File mUploadFile;
	private Context mContext;
	/**
	 * Output target passed to the crop and capture calls.
	 */
	private static Uri mImageUri;
	public  FetchImageUtils mImageUtil;
	private  BaseActivity activity;
	/**
	 * Becomes "Gallery" or "camera" when a choice is tapped, and stays "" until then; cancel
	 * leaves the last value.
	 */
	public String uploadType="";

	static {
		mUploadFile = new File(Environment.getExternalStorageDirectory(), "/temp/upload_head.jpg");
	}

	public PhotoUploadUtils(Context context, BaseActivity activity) {
		mContext = context;
		this.activity=activity;
	}

	/**
	 * 显示上传头像提示对话框
	 * @param takePhoto
	 */
	public void showPickPhotoDialog(final TakePhoto takePhoto, final CropOptions cropOptions){
		// With no TakePhoto there is nothing to handle a choice, so no dialog is shown.
		if(takePhoto==null)
			return;

		if(mImageUtil==null)
			mImageUtil=new FetchImageUtils(activity);
		if (mImageUri == null) {
			// 创建该文件(夹)所在的父文件夹目录
			if (!mUploadFile.getParentFile().exists()) {
				mUploadFile.getParentFile().mkdirs();
			}
			mImageUri = Uri.fromFile(mUploadFile);
		}

		// Only the first call reaches this block, so its takePhoto and cropOptions are the ones
		// the listeners below keep.
		if (mPickPhotoDialog == null) {
			mPickPhotoDialog = new Dialog(mContext, R.style.NotFloatTransparentDialogStyle);
			Window dialogWindow = mPickPhotoDialog.getWindow();
			// Zero padding, MATCH_PARENT width and BOTTOM gravity together make the sheet span the
			// full width at the bottom.
			dialogWindow.getDecorView().setPadding(0,0,0,0);
			dialogWindow.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
			View vDialog = View.inflate(mContext, R.layout.dialog_pick_photo, null);
			vDialog.findViewById(R.id.tv_choose_frome_album).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissPickPhotoDialog();
					uploadType="Gallery";
					// With crop options the picked image is cropped into mImageUri; without them
					// the picker starts with no output Uri.
					if (cropOptions!=null)
						takePhoto.onPickFromDocumentsWithCrop(mImageUri,cropOptions);
					else
						takePhoto.onPickFromDocuments();
				}
			});

			vDialog.findViewById(R.id.tv_choose_frome_camera).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissPickPhotoDialog();
					uploadType="camera";
					LogUtils.d("takePhoto.cropOptions == "+cropOptions);
					// Capture always writes to mImageUri; crop options add a crop step.
					if (cropOptions!=null)
						takePhoto.onPickFromCaptureWithCrop(mImageUri,cropOptions);
					else
						takePhoto.onPickFromCapture(mImageUri);
				}
			});

			vDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissPickPhotoDialog();
				}
			});

			mPickPhotoDialog.setContentView(vDialog);
		}
		if (!mPickPhotoDialog.isShowing()) {
			mPickPhotoDialog.show();
		}
	}

	/**
	 * Does nothing before the first show or while the dialog is already hidden.
	 */
	public void dismissPickPhotoDialog(){
		if (mPickPhotoDialog!=null && mPickPhotoDialog.isShowing()){
			mPickPhotoDialog.dismiss();
		}
	}
}

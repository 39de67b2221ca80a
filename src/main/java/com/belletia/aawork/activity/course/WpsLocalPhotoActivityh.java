/*
 * Shows local images in a grid whose first cell is a camera button and whose later cells are the
 * photoes list shifted by one. The presenter supplies the list through responsePhotoes. Taps
 * toggle paths in selectedPhotoes, capped by maxCount (1 or 9). A camera shot first creates a
 * MediaStore row; on a good result the path is read back, put at the front of the grid and
 * selected. Complete returns the selection in tap order; back cancels.
 */
package com.belletia.aawork.activity.course;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Contract.IWpsLocalPhotoContract;
import com.belletia.aawork.mvp.Presenter.WpsLocalPhotoPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册选择图片: 第一格拍照, 其余为本地图片; 完成时以 RESULT_SELECTOR_PHOTO 返回所选路径
 * <p>
 * Extras: is_only_one_image (ONLY_ONE_IMAGE / MORE_IMAGE), is_show_selector_photo
 * (SHOW_SELECTOR_PHOTO: has_selector_photo 中的图片预先选中), has_selector_photo (已选路径).
 */
public class WpsLocalPhotoActivityh extends BaseActivity implements IWpsLocalPhotoContract.View {

    /**
     * Values for the is_only_one_image extra; any value other than ONLY_ONE_IMAGE leaves the cap
     * at MAX_SELECTOR_COUNT.
     */
    public static final int ONLY_ONE_IMAGE = 1003;
    public static final int MORE_IMAGE = 1004;
    /**
     * Values for is_show_selector_photo; only SHOW_SELECTOR_PHOTO applies has_selector_photo.
     */
    public static final int HIDE_SELECTOR_PHOTO = 1005;
    public static final int SHOW_SELECTOR_PHOTO = 1006;
    public static final String RESULT_SELECTOR_PHOTO = "selector_photo";
    public static final int MAX_SELECTOR_COUNT = 9;

    /**
     * Matched in onActivityResult to pick out the camera result.
     */
    private static final int REQUEST_CAMERA = 0x1002;

    @BindView(R.id.gv_photo)
    GridView gvPhoto;
    @BindView(R.id.tv_selector_count)
    TextView tvSelectorCount;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    private WpsLocalPhotoPresenter presenter;
    private PhotoAdapter adapter;
    /**
     * Holds grid cells 1..n in order; cell 0 is the camera.
     */
    private final List<String> photoes = new ArrayList<>();
    /**
     * Kept in tap order and returned as-is under RESULT_SELECTOR_PHOTO.
     */
    private final ArrayList<String> selectedPhotoes = new ArrayList<>();
    private int maxCount = MAX_SELECTOR_COUNT;
    /**
     * MediaStore row waiting for a camera result. It is non-null only between a successful launch
     * and the matching onActivityResult.
     */
    private Uri cameraUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wps_local_photo;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        tv_title.setText("相册");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra defaults to MORE_IMAGE, so the cap stays 9.
        if (intent.getIntExtra("is_only_one_image", MORE_IMAGE) == ONLY_ONE_IMAGE) {
            maxCount = 1;
        }
        ArrayList<String> hasSelector = intent.getStringArrayListExtra("has_selector_photo");
        // Preselection needs both the list and the SHOW flag. Nulls, duplicates and paths beyond
        // the cap are dropped: with a cap of 1 and ["a", "b"], only "a" is kept.
        if (hasSelector != null && intent.getIntExtra("is_show_selector_photo", HIDE_SELECTOR_PHOTO) == SHOW_SELECTOR_PHOTO) {
            for (String path : hasSelector) {
                if (path != null && !selectedPhotoes.contains(path) && selectedPhotoes.size() < maxCount) {
                    selectedPhotoes.add(path);
                }
            }
        }
        adapter = new PhotoAdapter();
        gvPhoto.setAdapter(adapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell 0 is the camera; any other cell maps one back, so cell 3 is photoes.get(2).
                if (position == 0) {
                    responseStartCamera();
                } else {
                    responseSelectedPhotoes(photoes.get(position - 1), position);
                }
            }
        });
        // Runs before the photos load so the counter already shows any preselected paths.
        refreshCount();
        presenter = new WpsLocalPhotoPresenter(this);
        presenter.getPhotoes(this);
    }

    @OnClick({R.id.tv_complete, R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // Checked here as well, although refreshCount already disables the button while
                // nothing is selected.
                if (selectedPhotoes.isEmpty()) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(RESULT_SELECTOR_PHOTO, selectedPhotoes);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                // Back and toolbar_message both cancel without returning any data.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void showDialog() {
        showProgressDialog(null);
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    public void responsePhotoes(List<String> list) {
        // A null list empties the grid but keeps the camera cell.
        photoes.clear();
        if (list != null) {
            photoes.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void responseSelectedPhotoes(String path, int position) {
        // Toggle rules: a selected path is removed; in single mode a new path replaces the old
        // one; at the cap a toast shows and nothing changes; otherwise the path is added. For
        // example, with a cap of 1 and [a] selected, tapping b gives [b].
        if (selectedPhotoes.contains(path)) {
            selectedPhotoes.remove(path);
        } else if (maxCount == 1) {
            selectedPhotoes.clear();
            selectedPhotoes.add(path);
        } else if (selectedPhotoes.size() >= maxCount) {
            responseToast();
            return;
        } else {
            selectedPhotoes.add(path);
        }
        refreshCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void responseStartCamera() {
        // In single mode the camera is always allowed, since the shot replaces the selection. In
        // multi mode it is refused once the cap is reached.
        if (maxCount > 1 && selectedPhotoes.size() >= maxCount) {
            responseToast();
            return;
        }
        // The row is created before launch so the camera app writes straight into it; its display
        // name comes from the current time.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // Failure shows up as either an exception or a null result; both end with the same
            // toast.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri == null) {
            ToastUtils.showToast("无法打开相机");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            ToastUtils.showToast("无法打开相机");
        }
    }

    @Override
    public void responseToast() {
        ToastUtils.showToast("最多只能选择" + maxCount + "张图片");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, and any result that arrives after cameraUri was already
        // used.
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // On a cancelled shot the placeholder row is deleted.
            getContentResolver().delete(cameraUri, null, null);
            cameraUri = null;
            return;
        }
        String path = pathOf(cameraUri);
        // Cleared before the null check so a repeated result is ignored.
        cameraUri = null;
        if (path == null) {
            return;
        }
        // Put at the front so the photo shows at grid cell 1, then selected under the normal
        // toggle rules.
        photoes.add(0, path);
        responseSelectedPhotoes(path, 1);
    }

    private String pathOf(Uri uri) {
        // Reads the DATA column; null when the query returns no cursor or no row. The cursor is
        // always closed in finally.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void refreshCount() {
        // Shows, for example, 2/9; complete is enabled only while something is selected.
        tvSelectorCount.setText(selectedPhotoes.size() + "/" + maxCount);
        tvComplete.setEnabled(!selectedPhotoes.isEmpty());
    }

    @Override
    public void onDestroy() {
        // presenter is null if initData never ran.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera.
            return photoes.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : photoes.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled cells; the holder stored in the tag avoids repeated view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wps_local_photo, parent, false);
                holder = new ViewHolder();
                holder.sdvPhoto = convertView.findViewById(R.id.sdv_local_photo);
                holder.ivSelect = convertView.findViewById(R.id.iv_local_photo_select);
                holder.tvCamera = convertView.findViewById(R.id.tv_local_photo_camera);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                holder.tvCamera.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the photo view's space, so the camera cell
                // stays the same size as photo cells.
                holder.sdvPhoto.setVisibility(View.INVISIBLE);
                holder.ivSelect.setVisibility(View.GONE);
            } else {
                String path = photoes.get(position - 1);
                holder.tvCamera.setVisibility(View.GONE);
                holder.sdvPhoto.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                // Requests a square a third of the grid width, so a width of 1080 gives 360. The
                // grid reports 0 until it has been laid out.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 0;
                FrescoUtils.loadFile(holder.sdvPhoto, path, null, size, size, null);
                // Checked or unchecked icon, depending on whether the path is in selectedPhotoes.
                holder.ivSelect.setImageResource(selectedPhotoes.contains(path) ? R.mipmap.gouyuan : R.mipmap.weigouyuan);
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        SimpleDraweeView sdvPhoto;
        ImageView ivSelect;
        TextView tvCamera;
    }
}

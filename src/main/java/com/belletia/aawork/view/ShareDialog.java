/*
 * Keeps one piece of share content in fields set by the two init methods. Every button of the
 * sheet goes through a single click listener. An app button dismisses the sheet and calls shareTo,
 * which builds a plain-text ACTION_SEND intent aimed at that app and fills it from shareText. If
 * nothing on the device can take the intent, it shows a toast instead. The fields are read at
 * click time, so content set after the sheet is built still applies.
 */
package com.belletia.aawork.view;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belletia.aawork.R;
import com.belletia.aawork.util.ToastUtils;

/**
 * The share sheet of the course players and the morning check-in cards. initShare (a link) or
 * initImgShare (a picture) sets what is shared; showPickPhotoDialog builds the sheet, which the
 * caller shows. "我的社群" sends MSG_SHARE_TO_GROUP (10001) to the caller's handler, which opens
 * the group picker; the other targets hand the link or picture address to the chosen app with
 * the system's send intent.
 */
public class ShareDialog {

    /**
     * Public so the caller's handler can match it against msg.what.
     */
    public static final int MSG_SHARE_TO_GROUP = 10001;

    /**
     * Package names passed to setPackage, except the circle button, which names an activity inside
     * the first package.
     */
    private static final String PKG_WEIXIN = "com.tencent.mm";
    private static final String PKG_QQ = "com.tencent.mobileqq";
    private static final String PKG_QZONE = "com.qzone";
    private static final String PKG_WEIBO = "com.sina.weibo";

    /**
     * Used to start the chosen app and to look up installed packages. This can be a different
     * context from the one the sheet is built with.
     */
    private final Context mContext;
    private final Handler mHandler;

    /**
     * The fields start as "" and are set through nonNull, so the text building never sees null.
     */
    private String mImage = "";
    private String mUrl = "";
    private String mTitle = "";
    private String mDescription = "";
    private boolean mIsImageShare;

    private Dialog mDialog;

    public ShareDialog(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * Shares a link: cover image, page address, title and description.
     */
    public void initShare(String image, String url, String title, String description) {
        // Clears picture mode left over from an earlier initImgShare.
        mIsImageShare = false;
        mImage = nonNull(image);
        mUrl = nonNull(url);
        mTitle = nonNull(title);
        mDescription = nonNull(description);
    }

    /**
     * Shares a picture by its address; type is "image".
     */
    public void initImgShare(String imageUrl, String type) {
        // Only the exact type "image" selects picture mode. Any other type sends the address as
        // the link, and the title and description keep whatever an earlier call set.
        mIsImageShare = "image".equals(type);
        mImage = nonNull(imageUrl);
        if (!mIsImageShare) {
            mUrl = nonNull(imageUrl);
        }
    }

    /**
     * The share sheet, at the bottom of the screen, built once and reused. It is not shown here.
     */
    public Dialog showPickPhotoDialog(Context context) {
        // The sheet is built once. Later calls return the same dialog, whatever context they pass.
        if (mDialog != null) {
            return mDialog;
        }
        mDialog = new Dialog(context, R.style.NotFloatTransparentDialogStyle);
        View view = View.inflate(context, R.layout.dialog_share_platforms, null);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Removing the decor padding and using a full-width window lets the sheet span the
            // bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        mDialog.setCanceledOnTouchOutside(true);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click closes the sheet first, including Cancel, which has no branch of its
                // own.
                mDialog.dismiss();
                int id = v.getId();
                if (id == R.id.share_dialog_weixin) {
                    shareTo(PKG_WEIXIN, null, "微信");
                } else if (id == R.id.share_dialog_circle) {
                    shareTo(PKG_WEIXIN, "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信");
                } else if (id == R.id.share_dialog_qq) {
                    shareTo(PKG_QQ, null, "QQ");
                } else if (id == R.id.share_dialog_qzone) {
                    shareTo(PKG_QZONE, null, "QQ空间");
                } else if (id == R.id.share_dialog_weibo) {
                    shareTo(PKG_WEIBO, null, "微博");
                } else if (id == R.id.share_dialog_group) {
                    // With no handler, the group button only closes the sheet.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_SHARE_TO_GROUP);
                    }
                }
            }
        };
        view.findViewById(R.id.share_dialog_weixin).setOnClickListener(listener);
        view.findViewById(R.id.share_dialog_circle).setOnClickListener(listener);
        view.findViewById(R.id.share_dialog_qq).setOnClickListener(listener);
        view.findViewById(R.id.share_dialog_qzone).setOnClickListener(listener);
        view.findViewById(R.id.share_dialog_weibo).setOnClickListener(listener);
        view.findViewById(R.id.share_dialog_group).setOnClickListener(listener);
        view.findViewById(R.id.share_dialog_cancel).setOnClickListener(listener);
        return mDialog;
    }

    private void shareTo(String packageName, String activityName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(mTitle)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareText());
        if (activityName != null) {
            intent.setComponent(new ComponentName(packageName, activityName));
        } else {
            intent.setPackage(packageName);
        }
        // NEW_TASK is needed because mContext may not be an Activity, and starting an activity
        // from a non-activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolves to null when no installed activity matches the package or component. The toast
        // then replaces startActivity, which would otherwise throw.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            ToastUtils.showToast("未安装" + appName);
            return;
        }
        mContext.startActivity(intent);
    }

    /**
     * Picture mode sends only the image address. Link mode puts each non-empty title and
     * description on its own line before the URL; for example, title "A", an empty description and
     * URL "u" give "A\nu".
     */
    private String shareText() {
        if (mIsImageShare) {
            return mImage;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mTitle)) {
            sb.append(mTitle).append('\n');
        }
        if (!TextUtils.isEmpty(mDescription)) {
            sb.append(mDescription).append('\n');
        }
        sb.append(mUrl);
        return sb.toString();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

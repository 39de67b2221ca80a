package com.belletia.aawork.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belletia.aawork.R;
import com.belletia.aawork.util.SharePreferencesUtils;

import java.util.List;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId(), binds the ButterKnife
 * fields, then calls initPresenters(), initView() and initData(savedInstanceState) in that order,
 * so presenters and bound views exist when initData runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** This activity; screens use it wherever a Context or Activity is needed. */
    protected Activity context;

    /** The intent of the lock-screen player service, built by the player screens. */
    protected Intent LockScreenService;

    /** What initPresenters() returned; may be null. */
    protected List mPresenters;

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Creates the presenters the screen uses. A screen without presenters may return null.
     */
    public List initPresenters() {
        return null;
    }

    /**
     * Runs after the layout is set and bound, before initData.
     */
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set before the layout and the hooks, so they can already use it.
        context = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks up views that only
        // exist once the layout is set.
        mUnbinder = ButterKnife.bind(this);
        // Presenters are made before initView and initData, so both can call them.
        mPresenters = initPresenters();
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so it does not stay on a
        // window that is going away.
        dismissProgressDialog();
        // mUnbinder is cleared after use because a second unbind() throws "Bindings already
        // cleared."
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Shows a modal progress dialog with the message (or the default loading text). Calls while
     * it is showing do nothing.
     */
    public void showProgressDialog(String message) {
        // A finishing activity gets no dialog, since its window may already be gone.
        if (isFinishing()) {
            return;
        }
        // The dialog is made once and reused. Touches outside it do not close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(TextUtils.isEmpty(message) ? getString(R.string.loading) : message);
        // The message is updated every time, but show() is only called when the dialog is hidden.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Records whether the screen of the extensive-course player is shown (1) or not (0).
     */
    public void change_fxplayerShow(int show) {
        changePlayerShow("fxplayershow", show);
    }

    /**
     * Records whether the screen of the professional-course player is shown (1) or not (0).
     */
    public void change_jxplayerShow(int show) {
        changePlayerShow("jxplayershow", show);
    }

    /**
     * Records whether the screen of the one-book player is shown (1) or not (0).
     */
    public void change_obplayerShow(int show) {
        changePlayerShow("obplayershow", show);
    }

    /**
     * Records whether the screen of the group voice player is shown (1) or not (0).
     */
    public void change_groupplayerShow(int show) {
        changePlayerShow("groupplayershow", show);
    }

    private void changePlayerShow(String key, int show) {
        // The key names both the preferences file and the entry in it. The value is stored as an
        // int.
        SharePreferencesUtils.setPreferenceValue(getApplicationContext(), key, key, show);
    }
}

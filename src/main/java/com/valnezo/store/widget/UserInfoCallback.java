/*
 * On success, moves to the work handler, stores the returned user id on the presenter and compares
 * it with the id saved in SdkPreferences, then posts to the UI thread to show the result on the
 * keyboard if it still exists. A failure is only logged.
 */
package com.valnezo.store.widget;

import android.text.TextUtils;

import com.valnezo.common.util.MainThread;
import com.valnezo.common.util.thread.ThreadType;
import com.valnezo.store.api.ResultCallback;
import com.valnezo.store.api.model.UserInfo;
import com.melink.baseframe.log.Logger;
import com.melink.bqmmsdk.prefs.SdkPreferences;

class UserInfoCallback extends ResultCallback<UserInfo> {
    
    final StoreKeyboardPresenter owner;
    
    UserInfoCallback(StoreKeyboardPresenter owner, ThreadType threadType) {
        super(threadType);
        this.owner = owner;
    }
    
    @Override public void onResult(UserInfo result, long rowId) {
        MainThread.workHandler.post(() -> applyUserInfo(result));
    }
    
    private void applyUserInfo(UserInfo info) {
        owner.currentUserId = info.getUserId();
        String existingId = SdkPreferences.getInstance().getUserId();
        // TextUtils.equals treats two nulls as equal, so an id missing in both places counts as no
        // change.
        owner.userChanged = !TextUtils.equals(owner.currentUserId, existingId);
        MainThread.uiHandler.post(this::pushUserChanged);
    }
    
    private void pushUserChanged() {
        DTStoreKeyboard keyboard = owner.keyboardRef.get();
        if (keyboard != null) {
            keyboard.setUserChanged(owner.userChanged);
        }
    }
    
    @Override public void onFailure(int statusCode, String message) {
        Logger.log("errorcode =" + statusCode + " " + message + " when getErrorCode");
    }
}

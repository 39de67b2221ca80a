// Stand-in for the Umeng push SDK (its served 6.0.1 ships Android-only native code): the answer to PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}

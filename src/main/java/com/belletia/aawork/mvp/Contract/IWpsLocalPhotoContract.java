/*
 * Declares a Model whose getPhotoes returns an RxJava Observable of a string list, a View taking
 * dialog, list, selection, camera and toast callbacks, and an abstract Presenter typed on both
 * through BasePresenter.
 */
package com.belletia.aawork.mvp.Contract;

import android.content.Context;

import java.util.List;

import rx.Observable;

public interface IWpsLocalPhotoContract {
    interface Model extends BaseModel {
        Observable<List<String>> getPhotoes(Context mContext);
    }

    interface View extends BaseView {
        void showDialog();

        void hideDialog();

        void responsePhotoes(List<String> photoes);

        void responseSelectedPhotoes(String path, int position);

        void responseStartCamera();

        void responseToast();
    }

    abstract  class Presenter extends BasePresenter<View,Model> {
        public abstract void getPhotoes(Context context);
    }
}

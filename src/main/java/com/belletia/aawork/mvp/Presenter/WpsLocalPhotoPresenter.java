/*
 * Loads local photo paths through WpsLocalPhotoModel and hands them to the view, showing a dialog
 * while the load runs. The constructor assigns the inherited mView and mModel that getPhotoes and
 * its subscriber rely on.
 */
package com.belletia.aawork.mvp.Presenter;

import android.content.Context;

import com.belletia.aawork.mvp.Contract.IWpsLocalPhotoContract;
import com.belletia.aawork.mvp.Model.WpsLocalPhotoModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WpsLocalPhotoPresenter extends IWpsLocalPhotoContract.Presenter {
    private List<String> ivPhotoes = new ArrayList<>();

    public WpsLocalPhotoPresenter(IWpsLocalPhotoContract.View view) {
        mView = view;
        mModel = new WpsLocalPhotoModel();
    }

    @Override
    public void getPhotoes(Context context) {
        // The subscription is registered through the inherited addSubscribe rather than being
        // dropped.
        addSubscribe(mModel.getPhotoes(context).subscribe(new Subscriber<List<String>>() {
            @Override
            public void onStart() {
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Errors reuse onCompleted so the dialog is hidden on failure as well. The
                // Throwable itself never reaches the view.
                onCompleted();
            }

            @Override
            public void onNext(List<String> o) {
                mView.responsePhotoes(o);
            }
        }));
    }
}

package com.belletia.aawork.NewNim.uikit.common.ui.imageview;

public interface ImageGestureListener {

    void onImageGestureSingleTapConfirmed();

    void onImageGestureLongPress();

    void onImageGestureFlingDown();
}

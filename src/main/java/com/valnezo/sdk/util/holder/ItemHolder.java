/*
 * Base for a holder that binds one item of type T to a box. left and right are float positions,
 * top and bottom whole pixels, and there is a scroll offset. Subclasses read these protected
 * fields in layoutView and implement show, hide and isShown.
 */
package com.valnezo.sdk.util.holder;

/**
 * Holds one item of a recycled strip with the box it takes; subclasses place their view.
 */
public abstract class ItemHolder<T> {
    protected float left;
    protected float right;
    protected int top;
    protected int bottom;
    protected float scrollOffset;
    private T data;

    public void bind(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShown();

    public abstract void layoutView();
}

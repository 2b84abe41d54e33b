/*
 * Holds the attached view in v until detachView clears it to null.
 */
package com.library.base.mvp;

public abstract class FramePresenter<V> {

    protected V v;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        v = (V) view;
    }

    public void detachView() {
        v = null;
    }
}

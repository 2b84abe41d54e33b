/*
 * RecyclerView ViewHolder that looks up each child view by id once and offers setters that return
 * the holder, so one bind can chain several calls.
 */
package com.library.base.util.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Cache of looked-up child views keyed by id; it lives as long as the holder, which
     * RecyclerView reuses across rows.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    /**
     * Searches the item view only on a cache miss; an id that is not found stores null, so later
     * calls search again and the caller gets null.
     */
    public View getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The cast throws ClassCastException when the id names a view that is not a TextView;
     * getImageView behaves the same for ImageView.
     */
    public TextView getTextView(@IdRes int viewId) {
        return (TextView) getView(viewId);
    }

    public ImageView getImageView(@IdRes int viewId) {
        return (ImageView) getView(viewId);
    }

    public BaseAdapterHelper setText(@IdRes int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(@IdRes int viewId, int color) {
        getTextView(viewId).setTextColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(@IdRes int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setVisible(@IdRes int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}

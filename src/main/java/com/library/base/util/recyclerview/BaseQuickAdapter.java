/*
 * Single-layout RecyclerView adapter over its own list: every row inflates the same layout into a
 * BaseAdapterHelper, and binding hands that holder and its item to the subclass's convert. Each
 * list-changing method updates the list and then fires the matching notify call. One listener
 * receives both click and long-click with the row's current adapter position.
 */
package com.library.base.util.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<H> {

    protected Context context;
    private final int layoutResId;
    /**
     * Adapter-owned list; getData returns it directly, so edits made through that reference need a
     * notify call from the caller.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(Context context, @LayoutRes int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, @LayoutRes int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // Copies the elements, so later changes to the caller's list do not reach the adapter;
        // null starts it empty.
        if (data != null) this.data.addAll(data);
    }

    protected abstract void convert(H helper, T item);

    /**
     * Click handlers are attached once per holder and read getAdapterPosition at click time, so
     * the position stays correct after inserts or removals; it can be NO_POSITION (-1) while a
     * change is pending. A long-click consumes the event only when a listener is set.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Adapters built in field initialisers may get a null context; the parent's is used then.
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final H helper = (H) new BaseAdapterHelper(view);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, helper.getAdapterPosition());
        });
        view.setOnLongClickListener(v -> {
            if (onItemClickListener == null) return false;
            onItemClickListener.onItemLongClick(v, helper.getAdapterPosition());
            return true;
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void add(T item) {
        data.add(item);
        // The new item sits at size - 1, for example index 3 when the list grows from 3 to 4
        // items.
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(List<T> list) {
        // A null list throws NullPointerException before anything changes.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        // Guards replaceAll(getData()): clearing first would empty the very list being copied and
        // leave nothing.
        if (list != data) {
            data.clear();
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

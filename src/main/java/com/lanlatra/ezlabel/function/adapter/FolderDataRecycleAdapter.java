/*
 * Binds FileInfo rows from a list the caller owns. Each bind fills in the name, the time text and
 * the check icon, and a row click reports the item and its current position to an optional
 * listener. setSelcet changes only a flag, so rows already on screen keep their old icon
 * visibility until they are bound again.
 */
package com.lanlatra.ezlabel.function.adapter;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.function.model.FileInfo;

import java.util.ArrayList;

/**
 * File rows (name, time, and size when showSize) over the caller's list; in select mode each row
 * shows its check mark.
 */
public class FolderDataRecycleAdapter extends RecyclerView.Adapter<FolderDataRecycleAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Held by reference, not copied: edits the caller makes later show up once the adapter is
     * notified.
     */
    private final ArrayList<FileInfo> data;
    private final boolean showSize;
    private boolean select;
    private OnFileSelectedListener onFileSelectedListener;

    public FolderDataRecycleAdapter(Activity activity, ArrayList<FileInfo> data, boolean showSize) {
        this(activity, data, showSize, false);
    }

    public FolderDataRecycleAdapter(Activity activity, ArrayList<FileInfo> data, boolean showSize, boolean select) {
        this.activity = activity;
        this.data = data;
        this.showSize = showSize;
        this.select = select;
    }

    public void setSelcet(boolean select) {
        this.select = select;
    }

    public void setOnFileSelectedListener(OnFileSelectedListener onFileSelectedListener) {
        this.onFileSelectedListener = onFileSelectedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attach set to false, because RecyclerView adds the row itself; the parent
        // only supplies layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_folder_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileInfo fileInfo = data.get(position);
        holder.txtName.setText(fileInfo.getFileName());
        // A null time shows as empty text instead of the "null" that concatenation would produce.
        String time = fileInfo.getTime() == null ? "" : fileInfo.getTime();
        // With showSize, the byte count is appended after two spaces, in units such as kB or MB
        // chosen by Formatter.
        holder.txtTime.setText(showSize ? time + "  " + Formatter.formatFileSize(activity, fileInfo.getFileSize()) : time);
        holder.ivSelect.setVisibility(select ? View.VISIBLE : View.GONE);
        // The icon follows the item's own select flag, so the check state lives in the data, not
        // in the recycled holder.
        holder.ivSelect.setImageResource(fileInfo.isSelect() ? R.drawable.key_check : R.drawable.key_no_check);
        holder.itemView.setOnClickListener(v -> {
            // The position is read again at click time because the bound position goes stale after
            // inserts or removals; NO_POSITION drops the click.
            int pos = holder.getAdapterPosition();
            if (onFileSelectedListener != null && pos != RecyclerView.NO_POSITION) {
                onFileSelectedListener.onFileSelected(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnFileSelectedListener {
        void onFileSelected(FileInfo fileInfo, int position);
    }

    /**
     * Finds its three child views once, so binding does not search the row each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtName;
        final TextView txtTime;
        final ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            txtTime = itemView.findViewById(R.id.txt_time);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}

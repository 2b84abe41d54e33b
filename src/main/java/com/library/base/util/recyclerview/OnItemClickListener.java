/*
 * Receives click and long-click on an adapter row, with the row's adapter position at the moment
 * of the event.
 */
package com.library.base.util.recyclerview;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

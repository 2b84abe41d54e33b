/*
 * Lists groups to move an item into, with a single selected group that the caller reads through
 * getCurrentSelected. Type 2 rows act as a "create" entry: tapping one calls onCreate instead of
 * selecting it. Other taps mark the group with the matching id, unmark the rest and redraw. addAll
 * replaces the data and preselects the group with a given id.
 */
package com.lanlatra.ezlabel.adapter;

import android.content.Context;
import android.view.View;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.GroupBean;

import java.util.List;

public class MoveGroupsAdapter extends QuickAdapter<GroupBean> {

    private int normalTextColor = -1;
    private int createTextColor = -1;
    /**
     * The group currently flagged as selected; the host reads it through getCurrentSelected.
     */
    private GroupBean currentSelected = null;
    private OnMoveGroupsListener onMoveGroupsListener = null;

    public void setOnMoveGroupsListener(OnMoveGroupsListener onMoveGroupsListener) {
        this.onMoveGroupsListener = onMoveGroupsListener;
    }

    public MoveGroupsAdapter(Context context) {
        super(context, R.layout.item_move_groups);

        normalTextColor = context.getResources().getColor(R.color.text_black_color_1);
        createTextColor = context.getResources().getColor(R.color.text_blue_color_2);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GroupBean item = getItem(position);
                // With no listener set, taps neither select a group nor call onCreate.
                if (onMoveGroupsListener != null) {
                    if (item.getType() == 2) {
                        onMoveGroupsListener.onCreate();
                    } else {
                        for (GroupBean bean : getData()) {
                            // Matching is by id rather than by object, so every bean sharing the
                            // tapped id is flagged, and currentSelected ends up as the last of
                            // them.
                            if (bean.getId() == item.getId()) {
                                bean.setSelected(true);
                                currentSelected = bean;
                            } else {
                                bean.setSelected(false);
                            }
                        }
                        notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public GroupBean getCurrentSelected() {
        return currentSelected;
    }

    /**
     * currentSelected is not reset here, so if no id equals selectedId it keeps its earlier value.
     */
    public void addAll(List<GroupBean> list, long selectedId) {
        clear();
        for (GroupBean bean : list) {
            if (bean.getId() == selectedId) {
                bean.setSelected(true);
                currentSelected = bean;
            } else {
                bean.setSelected(false);
            }
        }
        super.addAll(list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GroupBean item) {
        // Types 1 and 3 use the normal text colour and type 2 the create colour; rows of any other
        // type keep whatever text the recycled view held.
        if (item.getType() == 1 || item.getType() == 3) {
            helper.setText(R.id.group_name, item.getName())
                    .setTextColor(R.id.group_name, normalTextColor);

        } else if (item.getType() == 2) {
            helper.setText(R.id.group_name, item.getName())
                    .setTextColor(R.id.group_name, createTextColor);
        }
        helper.setVisible(R.id.iv_selected, item.isSelected());
    }

    public interface OnMoveGroupsListener {
        void onCreate();
    }
}

/*
 * Builds a vertical, two-level menu of logo categories from a map. Each key becomes a header
 * section, and each distinct second segment of a LogoData group name under it becomes a clickable
 * row labelled with its image count. setMap() groups the data into Bean and BeanItem objects, then
 * addDataView() inflates one header per Bean and addDataItemView() one row per BeanItem,
 * registering each row in textViews. A row click passes its label and images to the listener and
 * recolours all registered rows by tag. Set the listener before setMap(), because the first row of
 * the first header is reported immediately.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.dto.online_data.LogoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogoClassifyMenuView extends LinearLayout {

    /**
     * data holds the grouped menu model rebuilt on each setMap(); map keeps the caller's own map
     * object.
     */
    private List<Bean> data = null;
    private Map<String, List<LogoData>> map = null;
    private OnLogoItemOnClickListener onLogoItemOnClickListener = null;
    /**
     * Label of the highlighted row, count suffix included, for example "Fruit(2)". It is compared
     * with row tags on each click.
     */
    private String currentSelectedItemName;

    /**
     * Every row layout added since the last setMap(), each tagged with its label; the click
     * handler walks this list to set highlight state.
     */
    private List<LinearLayout> textViews = new ArrayList<LinearLayout>();

    public LogoClassifyMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.bg_logo_left));
    }

    public void setOnLogoItemOnClickListener(OnLogoItemOnClickListener onLogoItemOnClickListener) {
        this.onLogoItemOnClickListener = onLogoItemOnClickListener;
    }

    public LogoClassifyMenuView(Context context) {
        this(context, null);
    }

    public LogoClassifyMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * map must not be null. Headers follow the map's own iteration order. Rows and child views are
     * cleared first, so rows from an earlier call never remain in the highlight list.
     */
    public void setMap(Map<String, List<LogoData>> map) {

        this.map = map;
        data = new ArrayList<>();
        if (textViews.size() > 0) {
            textViews.clear();
        }
        removeAllViews();
        for (Map.Entry<String, List<LogoData>> entry : map.entrySet()) {
            List<String> itemGroupNames = new ArrayList<>();
            List<BeanItem> items = new ArrayList<>();
            List<LogoData> value = entry.getValue();
            for (LogoData logoData : value) {
                // Only group names with exactly two slash-separated parts count. For example,
                // "Food/Fruit" yields the item "Fruit", while "Food" or "A/B/C" are skipped. Item
                // names keep first-seen order without duplicates.
                if (logoData.getGroupName() != null) {

                    String[] groupName = logoData.getGroupName().split("/");
                    if (groupName.length == 2) {
                        String logoItemName = groupName[1];
                        if (TextUtils.isEmpty(logoItemName)) continue;
                        if (!itemGroupNames.contains(logoItemName)) {
                            itemGroupNames.add(logoItemName);
                        }
                    }
                }
            }
            // The second pass collects, for each item name, the logo image of every entry whose
            // second segment matches that name.
            for (String itemName : itemGroupNames) {
                List<String> itemImg = new ArrayList<>();
                for (LogoData logoData : value) {
                    if (logoData.getGroupName() != null) {

                        String[] groupName = logoData.getGroupName().split("/");
                        if (groupName.length == 2) {
                            String logoItemName = groupName[1];
                            if (itemName.equals(logoItemName)) {
                                itemImg.add(logoData.getLogoImg());
                            }
                        }
                    }
                }
                // For example, entries "Food/Fruit", "Food/Fruit" and "Food/Drink" give "Fruit(2)"
                // with two images and "Drink(1)" with one. The count is the number of matching
                // entries, duplicates included.
                BeanItem beanItem = new BeanItem(itemName + "(" + itemImg.size() + ")", itemImg);
                items.add(beanItem);
            }

            this.data.add(new Bean(entry.getKey(), items));
        }


        // Only the first header is told to preselect its first row.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                addDataView(data.get(i), true);
            } else {
                addDataView(data.get(i), false);
            }

        }
    }

    /**
     * Empties the caller's map in place, because setMap() stored the reference rather than a copy.
     */
    public void clearMap() {
        if (map != null) {
            map.clear();
        }
        if (data != null) {
            data.clear();
        }
        removeAllViews();

    }


    /**
     * Each header inflates item_logo_classify_header and fills its layout_items container with
     * rows before the header is attached to this view.
     */
    private void addDataView(final LogoClassifyMenuView.Bean bean, boolean isSelectedFirstItem) {
        View headerView = inflate(getContext(), R.layout.item_logo_classify_header, null);
        LinearLayout layout = headerView.findViewById(R.id.layout_items);
        for (int i = 0; i < bean.getItems().size(); i++) {
            if (isSelectedFirstItem && i == 0) {
                addDataItemView(bean.getItems().get(i), layout, true);
            } else {
                addDataItemView(bean.getItems().get(i), layout, false);
            }

        }
        addView(headerView);
    }

    private void addDataItemView(final BeanItem beanItem, final LinearLayout layout, boolean isSelected) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_logo, null);
        final LinearLayout layout1 = itemView.findViewById(R.id.layout);
        final TextView logo = itemView.findViewById(R.id.logo);
        TextView name = itemView.findViewById(R.id.name);
        // Row height is fixed at 140, in raw pixels as LayoutParams takes them; FILL_PARENT spans
        // the full width.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 140);
        layout1.setLayoutParams(params);

        name.setText(beanItem.getName());
        // The tag holds the label so clicks can match rows by name. Two items with the same label
        // and count under different headers both highlight.
        layout1.setTag(beanItem.getName());
        layout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, not even highlighting. With one, the
                // listener runs first; then rows whose tag equals the clicked label get a gray
                // background and a visible logo view, and all others white and hidden.
                if (onLogoItemOnClickListener != null) {
                    onLogoItemOnClickListener.onLogoItemClick(beanItem.getName(), beanItem.getData());
                    currentSelectedItemName = beanItem.getName();
                    for (LinearLayout checkBox : textViews) {
                        TextView textView1 = checkBox.findViewById(R.id.logo);
                        String currentCheckBoxName = (String) checkBox.getTag();
                        if (currentSelectedItemName.equals(currentCheckBoxName)) {
                            textView1.setVisibility(VISIBLE);
                            checkBox.setBackgroundColor(getContext().getResources().getColor(R.color.bg_gray));
                        } else {
                            textView1.setVisibility(GONE);
                            checkBox.setBackgroundColor(getContext().getResources().getColor(R.color.white_color));

                        }
                    }

                }
            }
        });
        // Preselection shows the logo view and notifies the listener at once but leaves the
        // background unchanged. A listener set after setMap() misses this call.
        if (isSelected) {
            currentSelectedItemName = beanItem.getName();
            logo.setVisibility(VISIBLE);
            if (onLogoItemOnClickListener != null) {
                onLogoItemOnClickListener.onLogoItemClick(beanItem.getName(), beanItem.getData());

            }
        }
        // Registered after its listener is built. The handler reads textViews at click time, so it
        // also covers rows added later.
        textViews.add(layout1);
        layout.addView(itemView);

    }

    /**
     * One header section: its map key and the item rows built for it.
     */
    public class Bean {
        private String headerName;
        private List<BeanItem> items;

        public Bean(String headerName, List<BeanItem> items) {
            this.headerName = headerName;
            this.items = items;
        }


        public String getHeaderName() {
            return headerName;
        }

        public void setHeaderName(String headerName) {
            this.headerName = headerName;
        }

        public List<BeanItem> getItems() {
            return items;
        }

        public void setItems(List<BeanItem> items) {
            this.items = items;
        }
    }

    public class BeanItem {
        private String name;
        private List<String> data;

        public BeanItem(String name, List<String> data) {
            this.name = name;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }

    /**
     * Pairs a label with a TextView. setSelect records the state and colours the view with
     * main_blue_color when selected and text_red_color_1 otherwise, using the enclosing view's
     * resources.
     */
    public class TextViewItem {
        private String name;
        private TextView textView;
        private boolean isSelect;

        public TextViewItem(String name, TextView textView) {
            this.name = name;
            this.textView = textView;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;

            if (isSelect) {
                textView.setBackgroundColor(getResources().getColor(R.color.main_blue_color));
            } else {
                textView.setBackgroundColor(getResources().getColor(R.color.text_red_color_1));
            }
        }
    }

    /**
     * Receives the clicked row's label, count suffix included, and the image strings collected for
     * it in setMap().
     */
    public interface OnLogoItemOnClickListener {
        void onLogoItemClick(String logoName, List<String> logImgs);

    }
}

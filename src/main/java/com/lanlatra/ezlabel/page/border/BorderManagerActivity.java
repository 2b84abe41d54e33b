/*
 * Hosts the border picker: a list of border kinds beside a ViewPager2 with one BorderListFragment
 * per kind. onCreate sets up the views and starts observing, and only then asks the view model for
 * the kinds, so the observer is in place before any result. Each result builds one items list that
 * feeds both the kind adapter and the pager, so a kind's position is also its page index. When
 * LitePal holds any saved border, a selected recently used entry with a null kind id is placed at
 * position 0.
 */
package com.lanlatra.ezlabel.page.border;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.adapter.BorderKindAdapter;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.dto.online_data.BorderData;
import com.lanlatra.ezlabel.dto.online_data.BorderKindListData;
import com.lanlatra.ezlabel.viewmodel.BorderManagerViewModel;
import com.lanlatra.ezlabel.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BorderManagerActivity extends XlabelActivity {

    private BorderManagerViewModel viewModel;

    @BindView(R.id.title)
    TitleBarLayout mTitle;

    @BindView(R.id.rv_border_grouping)
    RecyclerView mRecycler;

    @BindView(R.id.view_page)
    ViewPager2 mViewPager;

    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    private BorderKindAdapter borderKindAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new BorderManagerViewModel(getApplication());
        initView();
        initObserver();
        getBorderKindList();
    }

    public void getBorderKindList() {
        viewModel.getBorderKindList();
    }

    public void initObserver() {
        viewModel.borderKindListResultLiveData.observe(this, result -> {
            // On success a null items list is treated as empty. With saved borders the recently
            // used entry is prepended and selected; otherwise the first kind is selected. If there
            // are no kinds and no saved borders, both lists stay empty and the empty layout is not
            // shown.
            if (result.isSuccess()) {
                List<BorderKindListData> items = result.getItems();
                if (items == null) {
                    items = new ArrayList<>();
                }

                // Any row in the BorderData table, which BorderListFragment stores when a border
                // is picked, counts as recent use.
                List<BorderData> all = LitePal.findAll(BorderData.class);
                if (all != null && !all.isEmpty()) {
                    items.add(0, new BorderKindListData(null, getString(R.string.recently_used), true));
                } else if (items != null && !items.isEmpty()) {
                    items.get(0).setSelect(true);
                }
                borderKindAdapter.setList(items);
                initViewPager(items);
            } else {
                // On failure only the recently used page can be offered; without saved borders the
                // empty layout is shown instead.
                List<BorderKindListData> items = new ArrayList<>();

                List<BorderData> all = LitePal.findAll(BorderData.class);
                if (all != null && !all.isEmpty()) {
                    items.add(0, new BorderKindListData(null, getString(R.string.recently_used), true));
                    borderKindAdapter.setList(items);
                    initViewPager(items);
                } else {
                    showEmpty();
                }
            }
        });
    }

    private void showEmpty() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
    }

    private void initViewPager(List<BorderKindListData> items) {
        // Swiping is off, so pages change only through taps in the kind list.
        mViewPager.setUserInputEnabled(false);
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The recently used entry's null id reaches newInstance as null and becomes kind
                // -1 there.
                return BorderListFragment.newInstance(items.get(position).getBorderKindId());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };

        mViewPager.setAdapter(fragmentStateAdapter);
    }

    private void initView() {
        mTitle.getMiddleTitle().setText(getString(R.string.border));
        mTitle.getMiddleTitle().setTextColor(ContextCompat.getColor(this, R.color.white_color));
        mTitle.setOnLeftClickListener((v) -> {
            finish();
        });
        //设置标题栏图标颜色
        ImageViewCompat.setImageTintList(mTitle.getLeftIcon(),
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_color)));
        mTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        borderKindAdapter = new BorderKindAdapter(R.layout.item_border_group);
        mRecycler.setAdapter(borderKindAdapter);
        borderKindAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 只选中点击的item
            List<BorderKindListData> data = borderKindAdapter.getData();
            data.stream().forEach(item -> item.setSelect(false));
            BorderKindListData borderKindListData = data.get(position);
            borderKindListData.setSelect(true);
            // A full refresh redraws every row, so the old selection also disappears on screen.
            adapter.notifyDataSetChanged();
            // The tapped position works as the page index because both adapters were filled from
            // the same list in the same order; false switches pages without the scroll animation.
            mViewPager.setCurrentItem(position, false);
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_border_manager;
    }
}

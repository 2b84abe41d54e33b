/*
 * Shows one page of borders for a single border kind, with pull-to-refresh and paging, and returns
 * the tapped border to the calling activity. The kind id arrives in the arguments bundle and is
 * read in onCreate. initComponent then wires the refresh listener, the list and one LiveData
 * observer. Each request goes through the view model. The observer checks the refresh layout's
 * loading state to decide whether the answer appends a page or replaces the list. A tapped border
 * is first recorded in a small LitePal table of recent borders, then set as the activity result.
 */
package com.lanlatra.ezlabel.page.border;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ali.onepass.AppUtils;
import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.adapter.BorderListAdapter;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.dto.PageBean;
import com.lanlatra.ezlabel.dto.PageResult;
import com.lanlatra.ezlabel.dto.online_data.BorderData;
import com.lanlatra.ezlabel.util.PaginationHelp;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.viewmodel.BorderListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class BorderListFragment extends XlabelFragment {

    /**
     * Intent extra key under which the chosen BorderData is returned to the caller.
     */
    public final static String BORDER = "border";

    private static final String BORDER_KIND_ID = "borderKindId";

    private Observer observer;

    /**
     * -1 stands for no kind id; with it the fragment turns off load-more and reloads on every
     * resume.
     */
    private int borderKindId = -1;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private BorderListAdapter adapter;

    // 本地缓存最大数目
    private int maxLocalBorderDataSize = 8;

    /**
     * Its pageResultXLabelLiveData feeds initObserver, and resetPage is called on it before each
     * pull-to-refresh request.
     */
    private BorderListViewModel viewModel = new BorderListViewModel(PlayerUtils.getApplication());

    public static BorderListFragment newInstance(@Nullable Integer borderKindId) {
        Bundle args = new Bundle();
        // A Bundle int cannot hold null, so a null kind is stored as -1; after onCreate reads it
        // back, null and -1 mean the same thing.
        args.putInt(BORDER_KIND_ID, borderKindId == null ? -1 : borderKindId);
        BorderListFragment fragment = new BorderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            borderKindId = arguments.getInt(BORDER_KIND_ID);
        }
    }

    /**
     * Limits a real kind to one load on its first resume; for kind -1, reload() still forces a
     * load on every resume.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void initComponent() {
        // initView runs first so the adapter exists before the observer can deliver any result.
        initView();
        initObserver();
    }

    private void initObserver() {
        observer = (Observer<PageResult<PageBean<BorderData>>>) result -> {
            // isLoading is true only while a load-more is running, so that result is appended;
            // otherwise it came from a refresh or the first load and replaces the list.
            if (mRefresh.isLoading()) {
                PaginationHelp.<PageBean<BorderData>, BorderData>load(result, new PaginationHelp.LoadResultListener<BorderData>() {
                    @Override
                    public void onLoadFail() {
                        mRefresh.finishLoadMore(false);
                    }

                    @Override
                    public void onLoadData(List<BorderData> records) {
                        adapter.addData(records);
                        XLabelLogUtil.d(JSON.toJSONString(records));
                        mRefresh.finishLoadMore(true);
                    }

                    @Override
                    public void finishLoadMoreWithNoMoreData() {
                        mRefresh.finishLoadMoreWithNoMoreData();
                    }
                });
            } else {
                PaginationHelp.<PageBean<BorderData>, BorderData>refresh(result, new PaginationHelp.RefreshResultListener<BorderData>() {
                    @Override
                    public void onRefreshSuccess(List<BorderData> records) {
                        adapter.setList(records);
                        XLabelLogUtil.d(JSON.toJSONString(adapter.getData()));
                        mRefresh.finishRefresh(true);
                        // Clears an earlier no-more-data state so load-more works again after the
                        // list is replaced.
                        mRefresh.resetNoMoreData();
                    }

                    @Override
                    public void onRefreshFail() {
                        mRefresh.finishRefresh(false);
                    }

                    @Override
                    public void finishLoadMoreWithNoMoreData() {
                        mRefresh.finishLoadMoreWithNoMoreData();
                    }
                });
            }
        };
        viewModel.pageResultXLabelLiveData.observe(this, observer);
    }

    private void initView() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                BorderListFragment.this.loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from the first page, while load-more keeps the view
                // model's current page.
                viewModel.resetPage();
                BorderListFragment.this.loadData();
            }
        });
        // Kind -1 shows a single list, so paging is turned off.
        if (borderKindId == -1) {
            mRefresh.setEnableLoadMore(false);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BorderListAdapter(R.layout.item_border, new ArrayList<>());

        // An empty 10 dp view added as a header leaves a gap above the first item.
        View headerView = new View(getContext());
        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dp2px(MainApplication.getReactContext(), 10));
        headerView.setLayoutParams(marginLayoutParams);
        adapter.addHeaderView(headerView);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            BorderData borderData = (BorderData) adapter1.getData().get(position);

            // The border is stored in the recent table before the host activity is closed.
            updateLocalBorder(borderData);

            XLabelLogUtil.d(JSON.toJSONString(borderData));
            Intent intent = new Intent();
            intent.putExtra(BORDER, borderData);
            // The caller gets RESULT_OK with the border under BORDER, and finishing the host
            // activity ends the picker.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
    }

    /**
     * 保存本地border
     */
    private void updateLocalBorder(BorderData borderData) {
        // Keeps at most maxLocalBorderDataSize rows, one per borderId. A known id has its fields
        // and insertTime refreshed in place. A new id is saved, and if the table is already full
        // the oldest row by insertTime is deleted first. Example: with 8 rows stored, a new border
        // deletes the earliest row and is saved as the 8th.
        List<BorderData> list = LitePal.where("borderId = ?", String.valueOf(borderData.getBorderId())).find(BorderData.class);
        if (list == null || list.isEmpty()) {
            // Ascending insertTime order puts the oldest row at index 0.
            List<BorderData> find1 = LitePal.order("insertTime").find(BorderData.class);
            if (find1.size() >= maxLocalBorderDataSize) {
                find1.get(0).delete();
            }
            borderData.setInsertTime(System.currentTimeMillis());
            borderData.save();
        } else {
            // Only these display fields and the time are copied; updateAll writes them to every
            // row with this borderId.
            list.get(0).setBorderKindName(borderData.getBorderKindName());
            list.get(0).setInsertTime(System.currentTimeMillis());
            list.get(0).setFillImgUrl(borderData.getFillImgUrl());
            list.get(0).setThumbUrl(borderData.getThumbUrl());
            list.get(0).setHeaderImgUrl(borderData.getHeaderImgUrl());
            list.get(0).setFooterImgUrl(borderData.getFooterImgUrl());
            list.get(0).updateAll("borderId = ?", String.valueOf(borderData.getBorderId()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on the first resume, and again on each later resume when reload() is true, which
        // is only for kind -1.
        if (isFirstLoad || reload()) {
            onFirstLoadData();
            isFirstLoad = false;
        }
    }

    protected void onFirstLoadData() {
        if (borderKindId != -1) {
            // Shows the refresh animation without firing onRefresh. loadData below sends the
            // request, and the observer's refresh path ends the animation through finishRefresh.
            mRefresh.autoRefreshAnimationOnly();
        }
        loadData();
    }

    protected boolean reload() {
        return borderKindId == -1;
    }

    private void loadData() {
        // Asks the view model for the current page of this kind; the answer arrives through
        // pageResultXLabelLiveData.
        viewModel.getBorderPage(borderKindId);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_border_list;
    }

    @Override
    protected void refreshUI() {

    }

}

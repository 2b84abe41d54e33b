/*
 * Shows a paged, swipe-to-refresh list of logo images of one kind fetched from the online data
 * API, and returns the tapped logo's image address to the calling activity. The kind comes from
 * the fragment arguments that bulider sets. Loading starts in initComponent with page 1. Scrolling
 * to the last item while idle requests the next page until totalPage is reached, and a pull-down
 * refresh starts again from page 1. Each response replaces dtoList on page 1 or appends to it
 * later, and the adapter is refilled from dtoList.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.library.base.util.http.Http;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.api.OnlineDataApi;
import com.lanlatra.ezlabel.config.DefaultCallBack;
import com.lanlatra.ezlabel.config.XlabelFragment;
import com.lanlatra.ezlabel.dto.online_data.LogoImageData;
import com.lanlatra.ezlabel.util.LanguageUtil;
import com.lanlatra.ezlabel.util.XlabelToastUtil;

import java.util.ArrayList;
import java.util.List;
import com.lanlatra.ezlabel.config.XlabelConstant;

public class LogoItemFragment extends XlabelFragment {

  @BindView(R.id.recyclerView)
  RecyclerView mRecLogo;
  @BindView(R.id.rl_blank)
  RelativeLayout rlBlank;
  @BindView(R.id.swipyRefreshLayout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  /**
   * Shared with the scroll listener, which reads the last visible position from it.
   */
  LinearLayoutManager linearLayoutManager;
  private List<LogoImageData.PageDTO.ListDTO> dtoList;
  /**
   * Only an initial value; initComponent overwrites it from the arguments.
   */
  private int logoKindId = 2;
  private int page = 1;
  /**
   * Stays -1 until the first response, so reaching the end cannot load more before page 1 arrives;
   * with totalPage 3, pages 2 and 3 can still be loaded after page 1.
   */
  private int toTalPage = -1;
  /**
   * Updated on every scroll so the idle check knows whether the last item is on screen.
   */
  private int lastVisibleItem;

  @Override
  protected int layoutId() {
    return R.layout.fragment_logo_item;
  }

  @Override
  protected void refreshUI() {

  }

  @Override
  protected void initComponent() {
    linearLayoutManager = new LinearLayoutManager(getContext());
    // Reads the kind from the bundle bulider sets; getInt gives 0 if the key is absent.
    logoKindId = getArguments().getInt("logoKindId");
    dtoList = new ArrayList<>();
    mRecLogo.setLayoutManager(linearLayoutManager);
    mRecLogo.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bg_split_line_color), 3));
    mRecLogo.setAdapter(logoShowAdapter);
    mRecLogo.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Loads more only when scrolling has stopped and the last visible item is the adapter's
        // last, e.g. index 9 visible with 10 items.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == logoShowAdapter.getItemCount()) {
          if (page < toTalPage) {
            page++;
            getLogoPage(logoKindId);
            refreshLayout.setRefreshing(true);
            XlabelToastUtil.refreshLayoutToast(getString(R.string.tx_loading));
          } else {
            refreshLayout.setRefreshing(false);
            XlabelToastUtil.refreshLayoutToast(getString(R.string.tx_load_end));
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Swipe refresh stays enabled only at the top of the list, so a downward drag elsewhere
        // scrolls instead of reloading.
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
        refreshLayout.setEnabled(topRowVerticalPosition >= 0 && recyclerView != null && !recyclerView.canScrollVertically(-1));
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition(); //获取最后一个可见view的位置
      }
    });

    refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white_color);
    refreshLayout.setColorSchemeResources(R.color.theme_color);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The list is emptied and page reset before the request, so the response takes the page 1
        // path and replaces the contents.
        refreshLayout.setRefreshing(true);
        dtoList.clear();
        page = 1;
        getLogoPage(logoKindId);
      }
    });

    logoShowAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        // Ignores positions that do not index dtoList.
        if (position < 0 || position >= dtoList.size()) {
          return;
        }
        // The logo address goes back under data_logo_address with RESULT_OK and the host activity
        // is finished, so a tap ends the picking screen.
        Intent intent = new Intent(getActivity(), TemplateEditActivity.class);
        intent.putExtra("data_logo_address", dtoList.get(position).getLogoImg());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
      }

      @Override
      public void onItemLongClick(View v, int position) {

      }
    });
    getLogoPage(logoKindId);
  }

  /**
   * Builds a new fragment rather than configuring this one; the kind travels in its arguments,
   * which initComponent reads.
   */
  public LogoItemFragment bulider(int kind) {
    LogoItemFragment fragment = new LogoItemFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("logoKindId", kind);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Requests one page of ten logos of the given kind at the current page index.
   */
  private void getLogoPage(int i) {
    OnlineDataApi dataApi = Http.createApi(OnlineDataApi.class);
    int current = LanguageUtil.getCurrentLanguage();
    // map the app language index to the server-side language id
    if (current == 6) {
      current = 5;
    } else if (current == 7) {
      current = 8;
    } else if (current == 8) {
      current = 6;
    } else if (current == 9) {
      current = 7;
    } else if (current == 5) {
      current = 2;
    }
    // The language branches are exclusive, so each index maps once: 6 becomes 5 and is not mapped
    // again to 2, while indices without a branch pass through unchanged.
    dataApi.getLogoPage(current, "accessToken", 1, page, 10, i).enqueue(new DefaultCallBack<LogoImageData>() {
      @Override
      public void success(LogoImageData data) {
        // The views may already be unbound when the response arrives; a null refreshLayout marks
        // that case and the response is dropped.
        if (refreshLayout == null) {
          return;
        }
        refreshLayout.setRefreshing(false);
        // An empty or missing list on page 1 shows the blank view; on later pages such a result
        // leaves the shown list unchanged.
        if ((data.getPage().getList() == null && page == 1) || (data.getPage().getList() != null && data.getPage().getList().size() <= 0 && page == 1)) {
          hideContent();
        } else {
          showContent();
          try {
            toTalPage = data.getPage().getTotalPage();
            if (page == 1) {
              // Page 1 takes the response list itself as dtoList, so later pages append to that
              // list.
              dtoList = data.getPage().getList();
            } else if (data.getPage().getList() != null) {
              dtoList.addAll(data.getPage().getList());
            }
            logoShowAdapter.replaceAll(dtoList);
          } catch (Exception e) {
            // Any failure while reading the page is shown in a toast instead of crashing.
            XlabelToastUtil.show(e.toString());
          }
        }
      }

      @Override
      public void fail(String code, String msg) {
        if (refreshLayout == null) {
          return;
        }
        refreshLayout.setRefreshing(false);
        XlabelToastUtil.show(msg);
      }
    });

  }

  /**
   * Binds each row by loading its image with Glide; addresses starting with http are used as is,
   * others get XlabelConstant.ASSET_HOST put in front.
   */
  private QuickAdapter<LogoImageData.PageDTO.ListDTO> logoShowAdapter = new QuickAdapter<LogoImageData.PageDTO.ListDTO>(getContext(), R.layout.item_logo_detail) {
    @Override
    protected void convert(final BaseAdapterHelper helper, final LogoImageData.PageDTO.ListDTO data) {
      if (!TextUtils.isEmpty(data.getLogoImg())) {
        try {
          Glide.with(LogoItemFragment.this.getContext()).load(data.getLogoImg().startsWith("http") ? data.getLogoImg() : XlabelConstant.ASSET_HOST + data.getLogoImg()).into(helper.getImageView(R.id.iv_details));
        } catch (Exception e) {
          System.out.println();
        }
      }
    }
  };

  /**
   * Shows the list and hides the blank placeholder; hideContent does the reverse for an empty
   * first page.
   */
  private void showContent() {
    mRecLogo.setVisibility(View.VISIBLE);
    rlBlank.setVisibility(View.GONE);
  }

  private void hideContent() {
    rlBlank.setVisibility(View.VISIBLE);
    mRecLogo.setVisibility(View.GONE);
  }
}

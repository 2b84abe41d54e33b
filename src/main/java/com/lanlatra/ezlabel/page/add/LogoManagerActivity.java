/*
 * Shows logo categories as a name list beside a ViewPager2 that holds one LogoItemFragment per
 * category. initData registers the worker, initComponent wires the name adapter and starts the
 * load, and the worker reports back through getLogoListSuccess or getLogoListFailed. Success fills
 * both the pager and the name list from the same items, so a row position and a page index refer
 * to the same category. The steps need this order: initData before initComponent, because the
 * worker is created there, and initComponent before initListener, because the adapter is created
 * there.
 */
package com.lanlatra.ezlabel.page.add;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.library.base.util.recyclerview.OnItemClickListener;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.adapter.LogoNameAdapter;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.dto.online_data.LogoData;
import com.lanlatra.ezlabel.dto.online_data.LogoResult;
import com.lanlatra.ezlabel.widget.LogoClassifyMenuView;
import com.lanlatra.ezlabel.worker.online_data.GetLogoListV2P;
import com.lanlatra.ezlabel.worker.online_data.GetLogoListWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoManagerActivity extends XlabelActivity implements GetLogoListV2P.IView {


    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.logo_classify_view)
    LogoClassifyMenuView logoClassifyView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rec_logo)
    RecyclerView mRecLogo;
    @BindView(R.id.rec_logo_name)
    RecyclerView mRecLogoName;
    @BindView(R.id.fragment_viewpager)
    ViewPager2 fragmentViewpager;

    /**
     * Holds category names and a per-name grouping; neither is read by the code in this class.
     */
    private List<String> classify1List = new ArrayList<>();
    /**
     * Backs both adapters, and is replaced by the server's item list on success.
     */
    private List<LogoData> LogoNameList;
    private Map<String, List<LogoData>> allClassifyMap = new HashMap<>();
    private GetLogoListWorker getLogoListWorker;

    private LogoNameAdapter logoNameAdapter;



    @Override
    protected void initData() {
        super.initData();
        addPresenter(getLogoListWorker = new GetLogoListWorker());
        // Until some later setResult changes it, leaving this screen reports RESULT_CANCELED to
        // the caller.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        LogoNameList = new ArrayList();
        logoNameAdapter = new LogoNameAdapter(this, LogoNameList);
        mRecLogoName.setLayoutManager(new LinearLayoutManager(this));
        mRecLogoName.setAdapter(logoNameAdapter);
        // Marks row 0 as selected before any data exists, so the first category shows highlighted
        // once items are added.
        logoNameAdapter.clearSelection(0);

       getLogoListWorker.getLogoList();
    }

    @Override
    protected void initListener() {
        logoNameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fragmentViewpager.setCurrentItem(position, false);
                // Moves the highlight to the tapped row, then redraws the whole list so the old
                // highlight clears.
                logoNameAdapter.clearSelection(position);
                logoNameAdapter.notifyDataSetChanged();

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_logo_manager;
    }



    @Override
    public void beginLoading() {

    }

    @Override
    public void finishLoading() {
    }


    @Override
    public void getLogoListSuccess(LogoResult result) {
        // A null or empty item list counts as no content and shows the blank panel, keeping
        // whatever text tvTip already has.
        if (result.getItems() != null && result.getItems().size() > 0) {
            showContent();
            LogoNameList.clear();
            LogoNameList = result.getItems();
            fragmentViewpager.setUserInputEnabled(false);
            fragmentViewpager.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public int getItemCount() {
                    return LogoNameList.size();
                }

                @Override
                public Fragment createFragment(int position) {
                    // Each page is built from the logo id at the same position. For example,
                    // tapping row 2 shows the page built from item 2's id.
                    return new LogoItemFragment().bulider(LogoNameList.get(position).getLogoId());
                }
            });
            logoNameAdapter.addAll(LogoNameList);

        } else {
            hideContent();
        }

    }

    @Override
    public void getLogoListFailed(String code, String message) {
        // A failure shows the blank panel with the server's message in tvTip.
        hideContent();
        tvTip.setText(message);

    }

    private void showContent() {
        llContent.setVisibility(View.VISIBLE);
        rlBlank.setVisibility(View.GONE);
    }

    private void hideContent() {
        llContent.setVisibility(View.GONE);
        rlBlank.setVisibility(View.VISIBLE);
    }

    @Override
    public void tokenExpire() {

    }

}

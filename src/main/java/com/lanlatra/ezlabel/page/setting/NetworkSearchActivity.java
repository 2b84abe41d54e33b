/*
 * Shows the network printers found by a search worker and connects to the one the user taps.
 * initData builds both workers and the list adapter, and it must run before initComponent, which
 * wires the adapter to the RecyclerView and starts the first search. Found printers are added once
 * each. Tapping a row connects by IP, while a row's edit button opens NetworkSettingActivity with
 * that printer. The search is restarted on resume, on the search button and after failed connects
 * or disconnects, and it is stopped in onStop; a successful connect closes the screen.
 */
package com.lanlatra.ezlabel.page.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.ezlabel.util.XpLoadingUtil;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.NetworkPrinter;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.util.XlabelToastUtil;
import com.lanlatra.ezlabel.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.ezlabel.worker.connectDevice.WifiConnectWorker;
import com.lanlatra.ezlabel.worker.networkSearch.NetworkSearchV2P;
import com.lanlatra.ezlabel.worker.networkSearch.UpdSearchWorker;

public class NetworkSearchActivity extends XlabelActivity implements ConnectDeviceV2P.XView, NetworkSearchV2P.XView {
    /**
     * Rows of found printers, cleared before every new search.
     */
    private QuickAdapter<NetworkPrinter> mAdapter;
    @BindView(R.id.printerList)
    RecyclerView mPrinterList;
    private UpdSearchWorker searchWorker;
    private WifiConnectWorker wifiConnectWorker;

    @Override
    protected int layoutId() {
        return R.layout.activity_networksearch;
    }

    @Override
    protected void initData() {
        super.initData();
        this.wifiConnectWorker = new WifiConnectWorker();
        // Both workers are registered with addPresenter. Search results arrive in onDeviceFound,
        // and connect outcomes arrive in the connect and disconnect callbacks.
        addPresenter(this.wifiConnectWorker);
        this.searchWorker = new UpdSearchWorker();
        addPresenter(this.searchWorker);
        this.mAdapter = new QuickAdapter<NetworkPrinter>(this, R.layout.item_network_device) {
            @Override
            protected void convert(BaseAdapterHelper helper, final NetworkPrinter networkPrinter) {
                // The edit button opens the settings screen for this row's printer, passed as a
                // Serializable under "printer". A tap elsewhere on the row is handled by the item
                // click listener set in initComponent.
                helper.setText(R.id.ip_address, networkPrinter.getIPAddress()).setText(R.id.mac_address, networkPrinter.getMACAddress()).setOnClickListener(R.id.edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putSerializable("printer", networkPrinter);
                        NetworkSearchActivity.this.gotoActivityNotClose(NetworkSettingActivity.class, b);
                    }
                });
            }
        };
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions with no item are skipped; otherwise the activity connects to that
                // printer's IP address.
                if (NetworkSearchActivity.this.mAdapter.getItem(position) != null) {
                    NetworkSearchActivity.this.wifiConnectWorker.connect(NetworkSearchActivity.this, ((NetworkPrinter) NetworkSearchActivity.this.mAdapter.getItem(position)).getIPAddress());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        this.mPrinterList.setLayoutManager(new LinearLayoutManager(this));
        // Orientation 1 is vertical, which draws a divider between rows.
        this.mPrinterList.addItemDecoration(new DividerItemDecoration(this, 1));
        this.mPrinterList.setAdapter(this.mAdapter);
        refresh();
    }

    private void refresh() {
        // Clearing first means printers that no longer answer drop out of the list after the new
        // search.
        this.mAdapter.clear();
        this.searchWorker.startSearch();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes to the foreground, restarting the search with an empty
        // list.
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The search stops whenever the screen leaves view and starts again in onResume.
        this.searchWorker.stop();
    }

    @Override
    protected void onDestroy() {
        this.wifiConnectWorker.detachView();
        super.onDestroy();
    }

    @Override
    public void onDeviceFound(NetworkPrinter networkPrinter) {
        // A printer reported more than once is kept only once, based on NetworkPrinter's equals.
        if (!this.mAdapter.getData().contains(networkPrinter)) {
            this.mAdapter.add(networkPrinter);
        }
    }

    /**
     * onConfigResult and the two onDeviceInform callbacks come with the XView interfaces and do
     * nothing on this screen.
     */
    @Override
    public void onConfigResult(boolean success) {
    }

    @Override
    public void onDeviceInform1(String deviceName, String conDeviceName, String bleMac) {
    }

    @Override
    public void onDeviceInform2(boolean isUnBind) {
    }

    @Override
    public void connectSuccess() {
        XpLoadingUtil.hidden();
        XlabelToastUtil.show(R.string.be_connected_successfully);
        // A successful connect closes the list screen.
        finish();
    }

    @Override
    public void connectFailure(String msg) {
        XpLoadingUtil.hidden();
        // After a failed connect or disconnect, the list is rebuilt by a new search before the
        // message is shown.
        refresh();
        XlabelToastUtil.show(getString(R.string.tx_connected_failed));
    }

    @Override
    public void disconnectSuccess() {
        XpLoadingUtil.hidden();
        refresh();
    }

    @Override
    public void disconnectFailure(String msg) {
        XpLoadingUtil.hidden();
        refresh();
        XlabelToastUtil.show(msg);
    }

    @OnClick({R.id.btn_search})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            refresh();
        }
    }
}

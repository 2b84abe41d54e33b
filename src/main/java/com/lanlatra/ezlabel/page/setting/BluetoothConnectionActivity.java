/*
 * Lists nearby classic Bluetooth devices and connects the one the user taps through a
 * BluetoothConnectWorker, which reports back via the XView callbacks. initData builds the list
 * adapter, registers a receiver for found devices and for the end of discovery, and loads the
 * whitelist and hidden device classes from Hawk. initComponent then shows the current and most
 * recent connection and starts the first scan. Each found device must pass the name, LE-only,
 * hidden-class and whitelist checks and is added once per address. When a device is already
 * linked, connecting disconnects it first, and toConnectNo carries the reconnect across that
 * callback.
 */
package com.lanlatra.ezlabel.page.setting;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.BluetoothDeviceBean;
import com.lanlatra.ezlabel.bean.ConnectedBean;
import com.lanlatra.ezlabel.bean.EquipmentWhiteList;
import com.lanlatra.ezlabel.bean.PortConnectionHistoryBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.lanlatra.ezlabel.util.XlabelPrintUtil;
import com.lanlatra.ezlabel.util.port.BluetoothConstant;
import com.lanlatra.ezlabel.worker.connectDevice.BluetoothConnectWorker;
import com.lanlatra.ezlabel.worker.connectDevice.ConnectDeviceV2P;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

public class BluetoothConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {

    @BindView(R.id.device_list)
    RecyclerView mDeviceList;
    @BindView(R.id.tv_current_ble_name)
    TextView mTvCurrentBleName;
    @BindView(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @BindView(R.id.layout_disconnected)
    LinearLayout mLayoutDisconnected;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.btn_refresh)
    TextView txtRefresh;
    @BindView(R.id.ll_recent)
    LinearLayout llRecent;
    @BindView(R.id.recent)
    TextView txtRecent;

    /**
     * Holds only devices that passed every check in addBluetoothDevice, and its data list doubles
     * as the duplicate check by address.
     */
    private QuickAdapter<BluetoothDeviceBean> adapter;
    private BluetoothConnectWorker bluetoothConnectWorker;

    private BluetoothAdapter bluetoothAdapter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Target of the pending connect, set by a list tap or the recent-device tap. It is read again
     * in disconnectSuccess and connectSuccess, so it must be set before doConenct runs.
     */
    private String connctAddress;
    private String connectName;
    private ConnectedBean connectedBean;

    /**
     * -1 means no reconnect is pending. doConenct sets 0 when it must disconnect first, and
     * disconnectSuccess then connects instead of closing the screen. connectSuccess,
     * connectFailure and disconnectFailure reset it to -1.
     */
    private int toConnectNo = -1;

    /**
     * Stays empty when Hawk holds no whitelist, and then bluetoothDataFilter rejects every device,
     * so the list shows nothing.
     */
    private List<EquipmentWhiteList> bluetoothSearchWhiteList = new ArrayList<>();
    /**
     * Major device class values to hide, filled by initHiddenBluetoothType and checked in
     * addBluetoothDevice.
     */
    private List<Integer> hiddenBluetoothTypeIntegerList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_bluetooth_connection;
    }

    @Override
    protected void initData() {
        super.initData();
        bluetoothConnectWorker = new BluetoothConnectWorker();
        addPresenter(bluetoothConnectWorker);
        adapter = new QuickAdapter<BluetoothDeviceBean>(this, R.layout.item_bluetooth_device) {
            @Override
            protected void convert(BaseAdapterHelper helper, BluetoothDeviceBean item) {
                // Expects a colon-separated address with at least two groups. Example:
                // 00:11:22:33:AA:BB gives the suffix -AABB, so the name Printer shows as
                // Printer-AABB. A whitelist name such as M(B-AABB) already contains the suffix and
                // is shown unchanged.
                String[] splitAddress = item.getAddress().split(":");
                String deviceName = item.getName();

                //名称展示规则，蓝牙名后加"-"+mac地址的最后四位
                String addressStrS = "-" + splitAddress[splitAddress.length - 2] + splitAddress[splitAddress.length - 1];
                if (TextUtils.isEmpty(deviceName)) {
                    helper.setText(R.id.device_name, "none");
                } else if (deviceName.contains(addressStrS)) {
                    helper.setText(R.id.device_name, item.getName());
                } else {
                    helper.setText(R.id.device_name, item.getName() + addressStrS);
                }
            }
        };

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Each ACTION_FOUND broadcast carries one device, and addBluetoothDevice ignores
                // repeats of the same address.
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    addBluetoothDevice(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    txtRefresh.setText(getString(R.string.BtnBleRefresh));
                    txtRefresh.setEnabled(true);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(broadcastReceiver, intentFilter);

        // Expects a JSON list of EquipmentWhiteList under this Hawk key. A missing or empty value
        // leaves the whitelist empty.
        String search_white_list = Hawk.get("BLUETOOTH_SEARCH_WHITE_LIST");
        if (!TextUtils.isEmpty(search_white_list)) {
            bluetoothSearchWhiteList.clear();
            bluetoothSearchWhiteList.addAll(JSON.parseObject(search_white_list, new TypeReference<List<EquipmentWhiteList>>() {
            }));
        }

        initHiddenBluetoothType();

    }

    /**
     * Reads a JSON array of strings from Hawk and keeps only those that are keys of
     * BluetoothConstant.BLUETOOTH_TYPE. It stores their mapped values, which addBluetoothDevice
     * compares with the device's major class, and drops unknown names without notice.
     */
    private void initHiddenBluetoothType() {
        String hiddenBluetoothTypeStr = Hawk.get("hidden_bluetooth_type");
        if (!TextUtils.isEmpty(hiddenBluetoothTypeStr)) {
            try {
                List<String> bluetoothTypeStringList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(hiddenBluetoothTypeStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.getString(i);
                    bluetoothTypeStringList.add(item);
                }

                // Cleared only after the whole array has parsed, so a JSONException leaves the
                // previous contents, which start out empty.
                hiddenBluetoothTypeIntegerList.clear();
                hiddenBluetoothTypeIntegerList.addAll(bluetoothTypeStringList.stream()
                        .filter(BluetoothConstant.BLUETOOTH_TYPE::containsKey)
                        .map(BluetoothConstant.BLUETOOTH_TYPE::get)
                        .peek(magetic -> Log.d(DeBugTAG, "需要过滤的蓝牙类型 16进制 ->" + magetic))
                        .collect(Collectors.toList()));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void initComponent() {
        super.initComponent();

        // The connected panel and name are set once here from XlabelPrintUtil, when the screen
        // opens.
        boolean connected = XlabelPrintUtil.getInstance().isBleDeviceConnected();
        mLayoutConnected.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (connected) {
            mTvCurrentBleName.setText(XlabelPrintUtil.getInstance().getConnectedBleName());
        }

        mDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mDeviceList.setAdapter(adapter);
        // The device last saved under connectBt, if there is one, becomes a one-tap shortcut.
        connectedBean = (ConnectedBean) Hawk.get("connectBt");
        if (connectedBean != null) {
            llRecent.setVisibility(View.VISIBLE);
            txtRecent.setText(connectedBean.getName());
            txtRecent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Uses request code 5, the same code refreshDevice uses. So once Bluetooth is
                    // turned on, onActivityResult starts a scan rather than connecting, and the
                    // user taps again to connect.
                    if (!bluetoothAdapter.isEnabled()) {
                        Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBTIntent, 5);
                    } else {
                        connctAddress = connectedBean.getAddress();
                        connectName = connectedBean.getName();
                        doConenct();
                    }
                }
            });
        }

        refreshDevice();
    }

    /**
     * Returns false when the device has no Bluetooth adapter, or when Bluetooth is off and enabling
     * was requested. It returns true before
     * the permission result arrives, so true does not mean that scanning started.
     */
    public boolean refreshDevice() {

        // Any running discovery is cancelled and the list cleared before the checks, so a refresh
        // empties the list even when it then returns false.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断当前是否正在搜索蓝牙设备
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            // 停止搜索
            bluetoothAdapter.cancelDiscovery();
        }

        adapter.clear();
        if (bluetoothAdapter == null) {
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, 5);
            return false;
        }

        //位置权限
        XXPermissions.with(BluetoothConnectionActivity.this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    //全部授权回调
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Rechecked because the grant arrives later, and discovery may already be
                        // running by then.
                        if (bluetoothAdapter != null && !bluetoothAdapter.isDiscovering()) {
                            //开始扫描蓝牙设备
                            bluetoothAdapter.startDiscovery();
                            txtRefresh.setText(getString(R.string.searching));
                            txtRefresh.setEnabled(false);
                        }
                    }

                    //权限拒绝回调
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toaster.show(getString(R.string.please_enable_bluetooth_location_permissions));
                        txtRefresh.setText(getString(R.string.BtnBleRefresh));
                        txtRefresh.setEnabled(true);
                    }
                });
        return true;
    }

    /**
     * 添加搜索到的蓝牙设备，显示在列表中
     *
     * @param device 搜到的蓝牙设备
     */
    private void addBluetoothDevice(BluetoothDevice device) {

        // The checks run in this order: empty name, LE-only type, hidden major class, whitelist.
        // The first that fails drops the device and leaves the list unchanged.
        String bluetoothDeviceName = device.getName();
        if (TextUtils.isEmpty(bluetoothDeviceName)) {
            return;
        }

        //不显示LE模式连接的蓝牙
        int type = device.getType();
        // Only pure LE devices are dropped here; dual-mode devices continue to the next checks.
        if (type == BluetoothDevice.DEVICE_TYPE_LE) {
            return;
        }

        BluetoothClass deviceClass = device.getBluetoothClass();
        int majorDeviceClass = deviceClass.getMajorDeviceClass();
        Log.d(DeBugTAG, "蓝牙 type -> " + type + ", majorDeviceClass -> " + majorDeviceClass);

        //设备类型过滤
        if (hiddenBluetoothTypeIntegerList.stream().anyMatch(bluetoothType -> majorDeviceClass == bluetoothType)) {
            XLabelLogUtil.e("isBluetoothTypeFilter filter -> majorDeviceClass=" + majorDeviceClass +
                    ", name=" + bluetoothDeviceName +
                    ", address -> " + device.getAddress());
            return;
        }

        // 蓝牙白名单过滤
        BluetoothDeviceBean bean = bluetoothDataFilter(device);
        if (bean == null) {
            XLabelLogUtil.e("bluetooth whitelist filter -> majorDeviceClass=" + majorDeviceClass +
                    ", name=" + bluetoothDeviceName +
                    ", address -> " + device.getAddress());
            return;
        }

        // Checked by address because discovery can report the same device more than once.
        List<BluetoothDeviceBean> data = adapter.getData();
        boolean match = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAddress().equals(device.getAddress())) {
                match = true;
                break;
            }
        }
        if (!match) {
            adapter.add(bean);
        }
        // The count label is refreshed even for a duplicate, and it always shows the adapter's
        // current size.
        txtNumber.setText(String.format(getString(R.string.search_all_device), "" + adapter.getItemCount()));
    }

    /**
     * @return bean 如果返回null则设备是非白名单设备。
     */
    private BluetoothDeviceBean bluetoothDataFilter(BluetoothDevice device) {

        String bluetoothDeviceName = device.getName();
        Log.d(DeBugTAG, "bluetoothDeviceName -> " + bluetoothDeviceName);

        final BluetoothDeviceBean bluetoothDeviceBean = new BluetoothDeviceBean(bluetoothDeviceName,
                device.getAddress(), bluetoothDeviceName);

        // The first entry whose bluetoothName is a prefix of the device name wins, and findFirst
        // stops the lazy stream there, so only that entry renames the bean. Entries that are null
        // or have an empty bluetoothName never match.
        Optional<EquipmentWhiteList> anyMatch = bluetoothSearchWhiteList.stream().filter(eachMatchBluetoothWhiteList -> {
            if (TextUtils.isEmpty(bluetoothDeviceName)) {
                return false;
            }
            if (eachMatchBluetoothWhiteList == null) {
                return false;
            }
            if (TextUtils.isEmpty(eachMatchBluetoothWhiteList.getBluetoothName())) {
                // 白名单中设置的蓝牙名称为空，不符合白名单。
                return false;
            }
            final boolean match = bluetoothDeviceName.startsWith(eachMatchBluetoothWhiteList.getBluetoothName());
            if (match) {
                // 显示名称：机器名(蓝牙名-MAC后四位)
                String macAddress = bluetoothDeviceBean.getAddress();
                String last4CharsOfMac = "";

                // 确保MAC地址不为null或空，并格式化
                if (!TextUtils.isEmpty(macAddress)) {
                    // 预处理：移除所有非字母和数字的字符
                    String cleanedMac = macAddress.replaceAll("[^a-zA-Z0-9]", "");

                    // 判断清理后的字符串长度是否足够
                    if (cleanedMac.length() >= 4) {
                        // Example: 00:11:22:33:AA:BB cleans to 00112233AABB and yields AABB. Fewer
                        // than four characters leave the suffix empty.
                        last4CharsOfMac = cleanedMac.substring(cleanedMac.length() - 4);
                        Log.d(DeBugTAG, "后四位MAC地址: " + last4CharsOfMac);
                    } else {
                        Log.d(DeBugTAG, "地址字符串长度不足四位");
                    }
                } else {
                    Log.d(DeBugTAG, "MAC地址为空");
                }

                // Example: machine name M and bluetooth name B with suffix AABB give M(B-AABB) as
                // the shown name.
                bluetoothDeviceBean.setName(eachMatchBluetoothWhiteList.getMachineName() + "(" + eachMatchBluetoothWhiteList.getBluetoothName() + "-" + last4CharsOfMac + ")");
            }
            return match;
        }).findFirst();

        if (anyMatch.isPresent()) {
            return bluetoothDeviceBean;
        }

        return null;
    }

    @OnClick({R.id.btn_disconnect, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_disconnect:
                showLoading();
                bluetoothConnectWorker.disconnect(this);
                break;
            case R.id.btn_refresh:
                // A false return means no scan will start, so the button label is left as it is.
                if (!refreshDevice()) {
                    return;
                }

                txtRefresh.setText(getString(R.string.searching));
                txtRefresh.setEnabled(false);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 5 is the enable-Bluetooth request from refreshDevice or from the recent-device
            // tap. Turning Bluetooth on leads to a rescan.
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    refreshDevice();
                } else {
                    Toaster.show(getString(R.string.PleaseOpenBLEToast));
                }
            default:
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tapped item's address and getBluetoothDeviceName value become the connect
                // target.
                connctAddress = adapter.getItem(position).getAddress();
                connectName = adapter.getItem(position).getBluetoothDeviceName();
                doConenct();
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
    }

    private void doConenct() {
        showLoading();
        toConnectNo = -1;
        // With a device already linked, the worker disconnects first, and disconnectSuccess then
        // makes the connect.
        if (XlabelPrintUtil.getInstance().isBleDeviceConnected()) {
            toConnectNo = 0;
            bluetoothConnectWorker.disconnect(this);
        } else {
            bluetoothConnectWorker.connect(this, connctAddress, connectName);
        }
    }

    @Override
    protected void onDestroy() {
        // Discovery is cancelled before the receiver is removed, so no scan keeps running after
        // the screen closes.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            // 停止搜索
            bluetoothAdapter.cancelDiscovery();
        }
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void connectSuccess() {
        //保存现在的蓝牙名和mac
        PortConnectionHistoryBean bean = new PortConnectionHistoryBean(connectName, connctAddress, "bluetooth");
        // Records the target just connected as JSON under last_port_connection_information, with
        // the port type bluetooth.
        Hawk.put("last_port_connection_information", JSON.toJSONString(bean));

        dismissLoading();
        toConnectNo = -1;
        Toaster.show(getString(R.string.be_connected_successfully));
        finish();
    }

    @Override
    public void connectFailure(String err) {
        dismissLoading();
        toConnectNo = -1;
        Toaster.show(err);
    }

    @Override
    public void disconnectSuccess() {
        dismissLoading();
        // A reconnect set up by doConenct connects now. Otherwise this was a plain disconnect from
        // the button, and the screen closes.
        if (toConnectNo != -1) {
            bluetoothConnectWorker.connect(this, connctAddress, connectName);
        } else {
            Toaster.show(getString(R.string.DisconnectedSuccessfully));
            finish();
        }
    }

    @Override
    public void disconnectFailure(String err) {
        dismissLoading();
        toConnectNo = -1;
        Toaster.show(err);
    }
}

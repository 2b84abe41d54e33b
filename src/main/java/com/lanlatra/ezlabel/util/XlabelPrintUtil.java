/*
 * Keeps the app's single printer connection on top of a bound printer service, connecting over
 * Bluetooth, network or USB and reporting each change to the React Native layer and to an
 * EventBus. bind starts the service and a USB attach/detach receiver; once the service binds, its
 * binder is used by every connect and disconnect call and the last saved Bluetooth or network port
 * is reconnected. The shared portType field is the connection state: each connect success sets it,
 * each connect failure or disconnect returns it to Unknown, and the address getters only answer
 * for the matching type. USB connects first poll for permission, then connect on a worker thread
 * and query the device name to confirm a supported printer.
 */
package com.lanlatra.ezlabel.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hjq.toast.Toaster;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.library.base.frame.AppManager;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.ezlabel.BaseVmDbActivityKT;
import com.lanlatra.ezlabel.MainActivity;
import com.lanlatra.ezlabel.MainApplication;
import com.lanlatra.ezlabel.R;
import com.lanlatra.ezlabel.bean.ConnectBean;
import com.lanlatra.ezlabel.bean.ConnectedBean;
import com.lanlatra.ezlabel.bean.EquipmentWhiteList;
import com.lanlatra.ezlabel.bean.PortConnectionHistoryBean;
import com.lanlatra.ezlabel.config.XlabelActivity;
import com.lanlatra.ezlabel.event.DeviceConnectChangeEvent;
import com.lanlatra.ezlabel.listenner.XlabelConnectListener;
import com.lanlatra.ezlabel.listenner.XlabelDisConnectListener;
import com.lanlatra.ezlabel.util.port.OnCommandListener;
import com.lanlatra.ezlabel.util.port.PrinterPortUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.StatusCallBack;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.PosPrinterDev;
import net.posprinter.utils.PosPrinterDev.PortType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class XlabelPrintUtil {

    private final String TAG = "XlabelPrintUtil";

    /**
     * 单例模式第一次被加载
     */
    private static class LazyHolder {
        /**
         * Created when LazyHolder is first initialised, which happens on the first getInstance
         * call; JVM class initialisation makes that creation happen once even across threads.
         */
        private static final XlabelPrintUtil INSTANCE = new XlabelPrintUtil();
    }

    private XlabelPrintUtil() {
    }

    public static final XlabelPrintUtil getInstance() {
        return XlabelPrintUtil.LazyHolder.INSTANCE;
    }

    /**
     * Binder of the printer service, null until onServiceConnected runs; every connect and
     * disconnect method silently does nothing while it is null, so no listener is called before
     * binding finishes.
     */
    private IMyBinder operator;
    /**
     * Connection status held back when React is not ready: doConnectSuccess and doConnectFailure
     * store it here instead of emitting, and clear it once they emit, so a non-null value means a
     * status the JS side has not yet received.
     */
    private ConnectBean currentConnectBean = null;

    public ConnectBean getConnectBean() {
        return currentConnectBean;
    }

    public void setCurrentConnectBean(ConnectBean currentConnectBean) {
        this.currentConnectBean = currentConnectBean;
    }

    public PortType getPortType() {
        return portType;
    }


    private final ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Storing the binder before the auto-reconnect matters, because
            // checkHistoryPortAutoConnection ends in connectByBle or connectByNet, which need
            // operator to be non-null.
            operator = (IMyBinder) service;
            XLabelLogUtil.d("服务连接成功");
            checkHistoryPortAutoConnection();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            XLabelLogUtil.e(TAG, "disconnected");
            // Marks the printer as disconnected without emitting any status event, so listeners
            // are not told of this change.
            portType = PortType.Unknown;
        }
    };

    public void bind(Context context) {
        Intent intent = new Intent(context, PosprinterService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later on conn, so
        // connect calls made right after bind do nothing until then.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        // Any exception from registration is logged and swallowed so a repeated bind does not
        // crash.
        try {
            context.registerReceiver(usbReceiver, intentFilter);
        } catch (Exception e) {
            XLabelLogUtil.e(TAG, "已注册广播");
        }
    }

    public void unBind(Context context) {
        // All steps share one try block, so if unregistering throws, the service is not unbound
        // and the port is not disconnected; the disconnect uses the stored binder reference after
        // unbinding.
        try {
            context.unregisterReceiver(usbReceiver);
            context.unbindService(conn);
            if (isConnected()) {
                disconnectCurrentPort(new XlabelDisConnectListener() {
                    @Override
                    public void onSuccess() {
                        XLabelLogUtil.e(TAG, "断开连接成功");
                    }

                    @Override
                    public void onFailure() {
                        XLabelLogUtil.e(TAG, "断开连接失败");
                    }
                });

            }
        } catch (Exception e) {
            XLabelLogUtil.e(TAG, e.toString());
        }
    }


    /**
     * Row height of each slice cutBitmap produces for USB printing.
     */
    private final int CUT_HEIGHT = 50;

    /**
     * The single connection state read by isConnected and every typed getter; Unknown means no
     * port is connected.
     */
    private PosPrinterDev.PortType portType = PosPrinterDev.PortType.Unknown;

    public boolean isConnected() {
        return portType != PosPrinterDev.PortType.Unknown;
    }

    /**
     * Clears the state locally only: no disconnect is sent to the printer and no status is
     * emitted.
     */
    public void resetStatus() {
        portType = PortType.Unknown;
    }

    public IMyBinder getOperator() {
        return operator;
    }

    /**
     * 大文本转换utf-8，再转换gbk格式
     */
    public byte[] text2bytes(String text) {
        byte[] temp = null;
        try {
            // Decoding the UTF-8 bytes of text gives back the same string, so the result is the
            // GBK encoding of text; null is returned if either charset is unsupported.
            String utf8 = new String(text.getBytes("utf-8"), "utf-8");
            temp = utf8.getBytes("gbk");// 转换gbk格式
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * USB打印时，图片按50分割
     */
    public List<Bitmap> cutBitmap(Bitmap bitmap) {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Only a USB connection gets sliced; every other port type gets a one-item list holding
        // the original bitmap.
        if (portType == PortType.USB) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            boolean isEqual = (height % CUT_HEIGHT) == 0;
            // Rounds up so a partial final band is kept. Example: height 120 gives 120 % 50 = 20,
            // so num = 3 with slices at rows 0, 50 and 100, the last 20 rows high; height 100
            // gives exactly 2 slices of 50.
            int num = isEqual ? (height / CUT_HEIGHT) : (height / CUT_HEIGHT + 1);
            for (int i = 0; i < num; i++) {
                Bitmap bm;
                if (isEqual) {
                    bm = Bitmap.createBitmap(bitmap, 0, i * CUT_HEIGHT, width, CUT_HEIGHT);
                } else {
                    if (i == num - 1) {
                        bm = Bitmap.createBitmap(bitmap, 0, i * CUT_HEIGHT, width, height - i * CUT_HEIGHT);
                    } else {
                        bm = Bitmap.createBitmap(bitmap, 0, i * CUT_HEIGHT, width, CUT_HEIGHT);
                    }
                }
                bitmaps.add(bm);
            }
        } else {
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    /**
     * 连接成功
     */
    private void doConnectSuccess(String connectName, String connectType) {
        XLabelLogUtil.e(TAG, "连接成功");
        ConnectBean connectBean = new ConnectBean();
        connectBean.setConnect(true);
        connectBean.setConnectName(connectName);
        connectBean.setConnectType(connectType);
        // When React is not ready yet, the bean is parked in currentConnectBean for later pickup
        // via getConnectBean; otherwise it goes straight to JS as a "connect_status" JSON event,
        // the EventBus is told, and any parked bean is dropped.
        ReactContext reactContext = MainApplication.getReactContext();
        if (reactContext == null) {
            currentConnectBean = connectBean;
        } else {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("connect_status", JSON.toJSONString(connectBean));
            EventBus.getDefault().post(new DeviceConnectChangeEvent());
            currentConnectBean = null;
        }
    }

    private void doConnectFailure() {
        // Resetting portType first makes isConnected false before the failure status is sent out,
        // so handlers of the event already see the disconnected state.
        portType = PortType.Unknown;
        ConnectBean connectBean = new ConnectBean();
        connectBean.setConnect(false);
        connectBean.setConnectName("");
        connectBean.setConnectType("");
        ReactContext reactContext = MainApplication.getReactContext();
        if (reactContext == null) {
            currentConnectBean = connectBean;
        } else {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("connect_status", JSON.toJSONString(connectBean));
            EventBus.getDefault().post(new DeviceConnectChangeEvent());
            currentConnectBean = null;
        }
    }

    /**
     * 断开连接
     */
    public void disconnectCurrentPort(XlabelDisConnectListener disConnectListener) {
        if (operator != null) {
            // Only a successful disconnect clears portType and emits a disconnected status; on
            // failure the state is left as it was and only the listener hears of it.
            operator.DisconnectCurrentPort(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    doConnectFailure();
                    if (disConnectListener != null) {
                        disConnectListener.onSuccess();
                    }
                }

                @Override
                public void OnFailed() {
                    if (disConnectListener != null) {
                        disConnectListener.onFailure();
                    }
                }
            });
        }
    }

    public boolean isIpAddressConnected() {
        return portType == PortType.Ethernet;
    }

    private String connectedIpAddress = null;

    public String getConnectedIpAddress() {
        // Returns the stored IP only while the network port is the active one, otherwise an empty
        // string, so a stale address from an earlier connection is never reported.
        if (portType == PortType.Ethernet) {
            return connectedIpAddress;
        }
        return "";
    }

    /**
     * 连接网络
     */
    public void connectByNet(String ip, String name, XlabelConnectListener connectListener) {
        if (operator != null) {
            // Connects to the fixed TCP port 9100 on the given IP; the result comes back
            // asynchronously through the TaskCallback.
            operator.ConnectNetPort(ip, 9100, new TaskCallback() {
                @Override
                public void OnSucceed() {
                    portType = PortType.Ethernet;
                    connectedIpAddress = ip;
                    // An empty or null display name falls back to the IP address itself, which is
                    // the name sent in the connect_status event.
                    doConnectSuccess(TextUtils.isEmpty(name) ? connectedIpAddress : name, "wifi");
                    if (connectListener != null) {
                        connectListener.onSuccess();
                    }
                }

                @Override
                public void OnFailed() {
                    doConnectFailure();
                    if (connectListener != null) {
                        connectListener.onFailure();
                    }
                }
            }, null);
        }
    }

    public boolean isUsbConnected() {
        return portType == PortType.USB;
    }

    /**
     * USB device path of the connected printer, set from UsbDevice.getDeviceName on success and
     * returned only while portType is USB.
     */
    private String connectedUsbAddress = null;

    public String getConnectedUsbAddress() {
        if (portType == PortType.USB) {
            return connectedUsbAddress;
        }
        return "";
    }

    /**
     * Set as a side effect of getUsbPathNames; tryConnectUsbDevice calls hasPermission on it, so a
     * device lookup must run before any USB connect attempt.
     */
    private UsbManager usbManager = null;
    private UsbDevice usbDevice = null;
    private final String ACTION_USB_PERMISSION = "com.lanlatra.printer.USB_PERMISSION";
    private Context usbContext = null;
    private Handler usbHandler = null;
    private Runnable usbRunnable = null;
    /**
     * Counts runs of the permission poll; 0 means the permission dialog has not yet been requested
     * for this attempt.
     */
    private int isToReqPermission = 0;

    /**
     * 连接USB
     */
    public boolean connectByUSB(Context mContext, XlabelConnectListener connectListener) {
        // Returns false when no supported printer is attached; true only means an attempt has
        // started, and its outcome reaches the listener later.
        usbDevice = getUsbPathNames(mContext);
        if (usbDevice == null) {
            return false;
        }
        usbContext = mContext;
        tryConnectUsbDevice(connectListener);
        return true;
    }

    private void tryConnectUsbDevice(XlabelConnectListener connectListener) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread where the USB receiver runs.
        usbHandler = new Handler();
        isToReqPermission = 0;
        usbRunnable = new Runnable() {
            @Override
            public void run() {
                // Polls hasPermission instead of waiting for the permission broadcast. Trace: the
                // first run requests permission and reposts; runs with count 1 to 5 repost every
                // 500 ms; the run with count 6 stops, so at most 7 checks over about 3 seconds,
                // after which the attempt ends with no listener call.
                if (usbManager.hasPermission(usbDevice)) {
                    conenctUsbDevice(usbContext, connectListener);
                } else {
                    if (isToReqPermission == 0) {
                        PendingIntent mPermissionIntent = null;
                        // From API 31 a PendingIntent must state its mutability explicitly, so
                        // FLAG_IMMUTABLE is used there with an intent limited to this package.
                        // Older releases take FLAG_UPDATE_CURRENT.
                        if (Build.VERSION.SDK_INT >= 31) {
                            mPermissionIntent = PendingIntent.getBroadcast(usbContext, 0, new Intent(ACTION_USB_PERMISSION).setPackage(usbContext.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            mPermissionIntent = PendingIntent.getBroadcast(usbContext, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        usbManager.requestPermission(usbDevice, mPermissionIntent);
                    }

                    if (isToReqPermission <= 5) {
                        // The runnable reposts itself through the usbRunnable field, so that field
                        // must still hold it while polling continues.
                        usbHandler.postDelayed(usbRunnable, 500);
                    }
                }
                isToReqPermission++;
            }
        };
        usbHandler.post(usbRunnable);
    }

    public void showLoading(boolean isShow) {
        // Acts on whichever activity is currently shown; show and dismiss are marshalled to the UI
        // thread because USB callbacks call this from background threads, and activities of any
        // other type are left untouched.
        Activity currentActivity = KtxActivityManger.INSTANCE.getCurrentShowActivity();
        if (currentActivity != null && !currentActivity.isDestroyed()) {
            currentActivity.runOnUiThread(() -> {
                if (isShow) {
                    if (currentActivity instanceof XlabelActivity) {
                        ((XlabelActivity) currentActivity).showLoading();
                    } else if (currentActivity instanceof BaseVmDbActivityKT) {
                        ((BaseVmDbActivityKT) currentActivity).showLoading("");
                    } else if (currentActivity instanceof MainActivity) {
                        ((MainActivity) currentActivity).showLoading();
                    }
                } else {
                    if (currentActivity instanceof XlabelActivity) {
                        ((XlabelActivity) currentActivity).dismissLoading();
                    } else if (currentActivity instanceof BaseVmDbActivityKT) {
                        ((BaseVmDbActivityKT) currentActivity).dismissLoading();
                    } else if (currentActivity instanceof MainActivity) {
                        ((MainActivity) currentActivity).dismissLoading();
                    }
                }
            });
        }
    }

    private void conenctUsbDevice(Context mContext, XlabelConnectListener connectListener) {
        if (operator != null) {
            showLoading(true);
            // Runs on its own thread since the one-second pause before connecting would otherwise
            // block the caller, which is the main thread for USB polls.
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                operator.ConnectUsbPort(mContext, usbDevice.getDeviceName(), new TaskCallback() {
                    @Override
                    public void OnSucceed() {
                        // On success the state is set before the listener and doConnectSuccess
                        // run, so both see isUsbConnected true; the polling context and runnable
                        // are dropped.
                        portType = PortType.USB;
                        connectedUsbAddress = usbDevice.getDeviceName();
                        usbContext = null;
                        usbRunnable = null;

                        if (connectListener != null) {
                            connectListener.onSuccess();
                        }
                        // The first status names the printer by its USB device path; the name
                        // query below may replace it with the device's reported or white-listed
                        // name.
                        doConnectSuccess(connectedUsbAddress, "usb");

                        PrinterPortUtils.queryDeviceName(new OnCommandListener() {
                            @Override
                            public PortType onRestrictedPortTypeQuery() {
                                return PortType.Unknown;
                            }

                            @Override
                            public boolean onBluetoothDevicePrefixFilter() {
                                return true;
                            }

                            @Override
                            public int onTimeoutTime() {
                                // Milliseconds the name query waits for a reply before reporting a
                                // read failure.
                                return 3000;
                            }

                            @Override
                            public ArrayList<byte[]> onWriteSendData() {
                                ArrayList<byte[]> writeSendList = new ArrayList<>();
                                try {
                                    String query = "~!T\n";
                                    byte[] bTemp = query.getBytes("utf-8");
                                    String str = new String(bTemp, "utf-8");
                                    bTemp = str.getBytes("gbk");//转换gbk格式
                                    writeSendList.add(bTemp);
                                    Log.e("hzq", "发送设备名称查询指令 -> " + Arrays.toString(bTemp));
                                } catch (UnsupportedEncodingException e) {
                                    XLabelLogUtil.e(e.getMessage());
                                }
                                return writeSendList;
                            }

                            @Override
                            public void onInstructionWriteSuccess() {
                                XLabelLogUtil.d("设备名称查询指令写入成功");
                            }

                            @Override
                            public void onInstructionWriteFailure() {
                                XLabelLogUtil.e("设备名称查询指令写入失败");

                                // A failed query means the device is treated as unsupported: the
                                // port is disconnected and the loading indicator hidden whether
                                // that disconnect succeeds or fails.
                                disconnectCurrentPort(new XlabelDisConnectListener() {
                                    @Override
                                    public void onSuccess() {
                                        showLoading(false);
                                    }

                                    @Override
                                    public void onFailure() {
                                        showLoading(false);
                                    }
                                });

                                // disconnectCurrentPort does nothing without a binder, so its
                                // callbacks would never fire; this hides the loading indicator
                                // directly in that case.
                                if (operator == null) {
                                    showLoading(false);
                                }
                                Toaster.show(AppManager.getInstance().currentActivity().getString(R.string.printer_mismatch));
                            }

                            @Override
                            public void onInstructionReadSuccess(byte[] bytes) {
                                XLabelLogUtil.d("设备名称查询指令读取成功 -> " + Arrays.toString(bytes));
                                // Zero bytes are stripped before deciding; a reply that is all
                                // zeros counts as empty and goes to the mismatch branch below.
                                byte[] filteredBytes = PrinterPortUtils.filterZeroBytes(bytes);
                                if (filteredBytes.length > 0) {
                                    String deviceName = new String(filteredBytes);
                                    XLabelLogUtil.d("deviceName -> " + deviceName);
                                    // Without a stored white list no second status is sent, so the
                                    // name stays the USB device path from doConnectSuccess.
                                    String bluetoothSearchWhiteList = (String) Hawk.get("BLUETOOTH_SEARCH_WHITE_LIST");
                                    if (!TextUtils.isEmpty(bluetoothSearchWhiteList)) {
                                        List<EquipmentWhiteList> whiteList = JSON.parseObject(bluetoothSearchWhiteList, new TypeReference<List<EquipmentWhiteList>>() {
                                        });
                                        // The first white-list entry whose hardware name equals
                                        // the reported name supplies the machine name shown to the
                                        // user; with no match the raw reported name is used.
                                        Optional<EquipmentWhiteList> optional = whiteList.stream().filter(e -> TextUtils.equals(e.getHardwareName(), deviceName)).findFirst();
                                        ConnectBean connectBean = new ConnectBean();
                                        connectBean.setConnect(true);
                                        connectBean.setConnectName(deviceName);
                                        connectBean.setConnectType("usb");
                                        if (optional.isPresent()) {
                                            connectBean.setConnectName(optional.get().getMachineName());
                                        }

                                        ReactContext reactContext = MainApplication.getReactContext();
                                        if (reactContext != null) {
                                            // Unlike doConnectSuccess, this does not post a
                                            // DeviceConnectChangeEvent and sends nothing when
                                            // React is not ready.
                                            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("connect_status", JSON.toJSONString(connectBean));
                                            XlabelPrintUtil.getInstance().setCurrentConnectBean(null);
                                        }
                                    }

                                    showLoading(false);
                                } else {
                                    // An empty reply is handled like a write or read failure:
                                    // disconnect, hide loading and show the mismatch toast.
                                    disconnectCurrentPort(new XlabelDisConnectListener() {
                                        @Override
                                        public void onSuccess() {
                                            showLoading(false);
                                        }

                                        @Override
                                        public void onFailure() {
                                            showLoading(false);
                                        }
                                    });

                                    if (operator == null) {
                                        showLoading(false);
                                    }
                                    Toaster.show(AppManager.getInstance().currentActivity().getString(R.string.printer_mismatch));
                                }
                            }

                            @Override
                            public void onInstructionReadFailure() {
                                XLabelLogUtil.e("设备名称查询指令读取失败");

                                disconnectCurrentPort(new XlabelDisConnectListener() {
                                    @Override
                                    public void onSuccess() {
                                        showLoading(false);
                                    }

                                    @Override
                                    public void onFailure() {
                                        showLoading(false);
                                    }
                                });

                                if (operator == null) {
                                    showLoading(false);
                                }
                                Toaster.show(AppManager.getInstance().currentActivity().getString(R.string.printer_mismatch));
                            }
                        });
                    }

                    @Override
                    public void OnFailed() {
                        // Loading is hidden and the listener told before doConnectFailure resets
                        // the state and emits the disconnected status.
                        showLoading(false);
                        if (connectListener != null) {
                            connectListener.onFailure();
                        }
                        doConnectFailure();
                    }
                });
            }).start();
        }
    }

    private UsbDevice getUsbPathNames(Context context) {
        // Also stores the UsbManager in a field for later permission checks, so this lookup must
        // precede tryConnectUsbDevice.
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceMap = usbManager.getDeviceList();
        // Returns the first attached device that has an interface of USB class 7, subclass 1 (the
        // printer class) and an accepted vendor ID; the device map is a HashMap, so with several
        // matches which one wins is not fixed.
        for (UsbDevice usbDevice : usbDeviceMap.values()) {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                if (usbDevice.getInterface(i).getInterfaceClass() == 7
                        && usbDevice.getInterface(i).getInterfaceSubclass() == 1) {
                    if (checkUsbVid(usbDevice)) {
                        return usbDevice;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 查看VID
     */
    private boolean checkUsbVid(UsbDevice usbDevice) {
        // Accepted vendor IDs, matched by a linear scan of exact values; a device with any other
        // vendor ID is skipped even if it has a printer-class interface.
        int[] vids = {0x067B, 0x0416, 0x1CBE, 0x0483, 0x1FC9, 0x03EB, 0x2D37, 0x04B8, 0x5720, 0x6868, 0x2D84};
        int vid = usbDevice.getVendorId();
        for (int i = 0; i < vids.length; i++) {
            if (vid == vids[i]) {
                return true;
            }
        }
        return false;
    }

    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // An attach event only triggers an automatic attempt while nothing is connected on
                // any port type, and that attempt runs with no listener.
                if (portType == PortType.Unknown) {  // 没有连接USB时检测
                    usbDevice = getUsbPathNames(context);
                    if (usbDevice != null) {
                        usbContext = context;
                        tryConnectUsbDevice(null);
                    } else {
                        XLabelLogUtil.e(TAG, "不是打印机连接");
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                XLabelLogUtil.e(TAG, "USB断开连接");
                // Any USB detach while a USB port is active reports disconnection, whichever
                // device was removed; detaches during other port types are ignored.
                if (portType == PortType.USB) {
                    doConnectFailure();
                }
            }
        }
    };

    private String connectedBleName = null;
    private String connectedBleAddress = null;

    public boolean isBleDeviceConnected() {
        return portType == PortType.Bluetooth;
    }

    public String getConnectedBleName() {
        if (portType == PortType.Bluetooth) {
            return connectedBleName;
        }
        return "";
    }

    public String getConnectBleAddress() {
        if (portType == PortType.Bluetooth) {
            return connectedBleAddress;
        }
        return "";
    }

    /**
     * These setters and setPortType change state directly, with no status emitted and no port
     * opened.
     */
    public void setConnectedBleName(String connectedBleName) {
        this.connectedBleName = connectedBleName;
    }

    public void setConnectedBleAddress(String connectedBleAddress) {
        this.connectedBleAddress = connectedBleAddress;
    }

    public void setPortType(PortType portType) {
        this.portType = portType;
    }

    /**
     * 连接蓝牙
     */
    public void connectByBle(String address, String name, Context mContext, XlabelConnectListener connectListener) {
        XLabelLogUtil.e(TAG, "蓝牙地址：" + address);
        if (operator != null) {
            // The StatusCallBack passed below is empty, so a later drop of the Bluetooth link does
            // not change portType through this class.
            operator.ConnectBtPort(address, mContext, new TaskCallback() {
                @Override
                public void OnSucceed() {
                    portType = PortType.Bluetooth;
                    connectedBleName = name;
                    connectedBleAddress = address;
                    if (connectListener != null) {
                        connectListener.onSuccess();
                    }
                    doConnectSuccess(connectedBleName, "bluetooth");

                    // Expects a colon-separated MAC address. Example: "AA:BB:CC:DD:EE:FF" gives
                    // mac "-EEFF"; a name "Printer" is saved as "Printer-EEFF", while a name
                    // already containing "-EEFF" is saved unchanged under the "connectBt" key.
                    String[] split = address.split(":");
                    String mac = "-" + split[split.length - 2] + split[split.length - 1];
                    if (connectedBleName.contains(mac)) {
                        Hawk.put("connectBt", new ConnectedBean(connectedBleName, connectedBleAddress));
                    } else {
                        Hawk.put("connectBt", new ConnectedBean(connectedBleName + mac, connectedBleAddress));
                    }
                }

                @Override
                public void OnFailed() {
                    if (connectListener != null) {
                        connectListener.onFailure();
                    }
                    doConnectFailure();
                }
            }, new StatusCallBack() {
                @Override
                public void onDsiconnect() {
                }
            });
        }
    }

    /**
     * ZPL切割图片
     */
    public List<Bitmap> cutZPLBitmap(Bitmap bitmap) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int CUT_LENGTH = 0;
        // Reads the stored density setting, defaulting to 1, to pick the slice height.
        int densityStatus = Hawk.get("device_dpi", 1);
        // Setting 1 slices every 800 rows, setting 2 every 600, and any other value gives a single
        // slice of the whole height. Example: height 1500 at setting 2 yields slices of 600, 600
        // and 300 rows.
        if (densityStatus == 1) {
            CUT_LENGTH = 800;
        } else if (densityStatus == 2) {
            CUT_LENGTH = 600;
        } else {
            CUT_LENGTH = height;
        }
        boolean isEqual = (height % CUT_LENGTH) == 0;
        int num = isEqual ? (height / CUT_LENGTH) : (height / CUT_LENGTH + 1);
        for (int i = 0; i < num; i++) {
            Bitmap bm;
            if (isEqual) {
                bm = Bitmap.createBitmap(bitmap, 0, i * CUT_LENGTH, width, CUT_LENGTH);
            } else {
                if (i == num - 1) {
                    bm = Bitmap.createBitmap(bitmap, 0, i * CUT_LENGTH, width, height - i * CUT_LENGTH);
                } else {
                    bm = Bitmap.createBitmap(bitmap, 0, i * CUT_LENGTH, width, CUT_LENGTH);
                }
            }
            bitmaps.add(bm);
        }
        return bitmaps;
    }

    /**
     * 获取打印机之后走多少行
     */

    public byte[] getPriterAfterLine() {
        // The stored count, default 8, becomes that many line-feed bytes (0x0a); a count of 0
        // gives an empty array.
        int afterlineNum = Hawk.get("priter_after_set", 8);
        byte[] newTemp = new byte[afterlineNum];
        for (int i = 0; i < afterlineNum; i++) {
            newTemp[i] = 0x0a;
        }
        return newTemp;
    }

    public void checkHistoryPortAutoConnection() {
        // Runs each time the service binds; the saved value must be a JSON object with portName,
        // portAddress and portType keys, and any missing key aborts via JSONException.
        String portInfo = Hawk.get("last_port_connection_information");
        if (!TextUtils.isEmpty(portInfo)) {
            XLabelLogUtil.d("portInfo -> " + portInfo);
            PortConnectionHistoryBean bean = null;
            try {
                JSONObject jsonObject = new JSONObject(portInfo);
                bean = new PortConnectionHistoryBean();
                bean.setPortName(jsonObject.getString("portName"));
                bean.setPortAddress(jsonObject.getString("portAddress"));
                bean.setPortType(jsonObject.getString("portType"));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if (TextUtils.isEmpty(bean.getPortAddress())) {
                XLabelLogUtil.e("PortConnectionHistoryBean address exception -> " + JSON.toJSONString(bean));
                return;
            }
            MainActivity mainActivity = (MainActivity) KtxActivityManger.INSTANCE.findActivity(MainActivity.class);
            Activity currentShowActivity = KtxActivityManger.INSTANCE.getCurrentShowActivity();
            if (mainActivity != null || currentShowActivity instanceof MainActivity) {
                String type = mainActivity.getIntent().getType();
                XLabelLogUtil.d("type -> " + type);
                // Reconnects only when MainActivity was started by an intent with no MIME type; a
                // typed launch skips the automatic connection.
                if (TextUtils.isEmpty(type)) {
                    mainActivity.showLoading();

                    XlabelConnectListener xlabelConnectListener = new XlabelConnectListener() {
                        @Override
                        public void onSuccess() {
                            XLabelLogUtil.d("onSuccess");
                            mainActivity.dismissLoading();
                        }

                        @Override
                        public void onFailure() {
                            XLabelLogUtil.d("onFailure");
                            mainActivity.dismissLoading();
                        }
                    };

                    // Only "bluetooth" and "wifi" histories are reconnected here; any other saved
                    // type starts no connection.
                    if (TextUtils.equals(bean.getPortType(), "bluetooth")) {
                        getInstance().connectByBle(bean.getPortAddress(), bean.getPortName(), mainActivity, xlabelConnectListener);
                    } else if (TextUtils.equals(bean.getPortType(), "wifi")) {
                        getInstance().connectByNet(bean.getPortAddress(), bean.getPortName(), xlabelConnectListener);
                    }
                } else {
                    XLabelLogUtil.e("Intent type mismatch, do not perform port automatic connection");
                }
            } else {
                XLabelLogUtil.e("The current activity page is not MainActivity");
            }
        }
    }

}

/*
 * Runs the phone side of a BLE link to a peripheral that takes AT-style text commands. The link is
 * set up in stages: getInstance(context) and initialize prepare the adapter, connect opens GATT,
 * the MTU request leads to service discovery, and discovery picks the write and notify
 * characteristics and writes a session key. The first notification that encryptApi verifies
 * completes the handshake and is answered with "$OpenFscAtEngine$". A later "$OK,Opened$" marks
 * the link usable, and after that each notification goes to the OTA, network or general callbacks.
 * State lives in singleton fields that are touched from GATT callbacks, main-looper timers and
 * background send threads.
 */
package com.brinovia.feasywifi.library.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brinovia.encrypted.controler.FscEncryptApi;
import com.brinovia.encrypted.controler.FscEncryptApiImp;
import com.brinovia.feasywifi.library.bean.BluetoothDeviceWrapper;
import com.brinovia.feasywifi.library.bean.FeasyBeacon;
import com.lanlatra.ezlabel.util.XLabelLogUtil;
import com.brinovia.feasywifi.library.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 *  ble 近场通信主设备端 实现类
 * */
public class FscBleCentralApiImp implements FscBleCentralApi{


    private static final String logTag = "FscBleCentralApiImp";

    /**
     * Created on the first call to either getInstance overload, and shared by both.
     */
    private static FscBleCentralApiImp instance;

    /**
     * Replaced on every getInstance(Context) call. initialize and every connectGatt call use it,
     * so it must be set before initialize runs.
     */
    private static Context appContext;

    private BluetoothManager bluetoothManager;

    private BluetoothAdapter bluetoothAdapter;

    private ScanCallback scanCallback;

    private ScanSettings scanSettings;

    /**
     * Set as soon as a connection attempt starts and cleared only in handleDisconnect. The
     * reconnect paths reuse it, and isConnect tests it for non-null.
     */
    private BluetoothDevice connectedDevice;

    /**
     * Written to the peripheral as the first write after service discovery. It comes from
     * generateKey, or from generatePinKey when connecting with a PIN.
     */
    private byte[] sessionKey;

    private FscEncryptApi encryptApi;

    /**
     * Null until a notification passes encryptApi.verify. While null, onCharacteristicChanged
     * treats each packet as the handshake reply, and mOnConnectTimeoutCallback disconnects.
     */
    private String handshakeData;

    private BluetoothGatt bluetoothGatt;

    /**
     * Chosen by configureServices, null before discovery and after handleDisconnect. send drops
     * data while it is null.
     */
    private BluetoothGattCharacteristic writeCharacteristic;

    private byte[] receiveBuffer;

    /**
     * True only for links opened through connect(address, pin).
     */
    private boolean pinRequired;

    private boolean linkLost;

    /**
     * Reset to 0 by connectDevice and raised on each automatic reconnect. The reconnect paths call
     * connectGatt directly rather than connectDevice, so the count carries across retries.
     */
    private int reconnectCount;

    private FscBleCentralCallbacks bleCallbacks;

    private FscNetworkCentralCallbacks networkCallbacks;

    private FscOtaCentralCallbacks otaCallbacks;

    /**
     * True while no scan is running. startScan sets it to false and stopScan sets it back to true.
     */
    private boolean scanIdle = true;

    /**
     * Set by both scan callbacks. startScan's 3-second watchdog reads it to tell whether a running
     * scan is still delivering results.
     */
    private boolean scanResultReceived = false;

    /**
     * Used as milliseconds, so a scan started with 0 stops after 5 minutes.
     */
    private final int scanTimeoutMs = 300000;

    /**
     * Compared with <=, so retries run while reconnectCount is 0 through 5. That gives six
     * reconnects before handleDisconnect is called.
     */
    private final int maxReconnects = 5;

    /**
     * The negotiated MTU minus the 3-byte ATT header; for example, an MTU of 185 gives 182.
     */
    private int mtuPayloadSize = 0;

    /**
     * Every timer in this class is posted here, so the runnables run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Makes the background threads started by send take turns, so only one waits on the busy flag
     * and writes at a time.
     */
    private final Object sendLock = new Object();

    /**
     * Set only when "$OK,Opened$" arrives. connectCheckRunnable disconnects if it is still false 5
     * seconds after the handshake.
     */
    private boolean connectionEstablished = false;

    /**
     * Stored by startOTA and read once the +LIP reply arrives. If it matches ipRegex it is sent as
     * a host, otherwise as a name.
     */
    private String otaName;

    /**
     * The service looked up first in configureServices; only if it is missing does
     * configureServices search all services by characteristic properties.
     */
    private final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private final UUID notifyCharacteristicUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private final UUID writeCharacteristicUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Fires 15 seconds after setNetwork. It stops the IP polling and reports failure once, then
     * clears networkCallbacks so a late +LIP reply is not delivered.
     */
    public Runnable ipTimeoutRunnable = () -> {
        Log.e(logTag, "取消获取ip的定时器");
        mainHandler.removeCallbacks(this.getIpRunnable);
        if (networkCallbacks != null) {
            networkCallbacks.failure();
            networkCallbacks = null;
        }
    };

    @SuppressLint("NewApi")
    public Runnable stopScanRunnable = () -> {
        Log.e(logTag, "ly: 停止扫描定时器生效");
        stopScan();
    };

    /**
     * For PIN links it clears linkLost, then asks for a disconnect.
     */
    public Runnable disconnectRunnable = () -> {
        if (pinRequired) {
            linkLost = false;
        }
        Log.e(logTag,"断开连接 1");
        disconnect();
    };

    /**
     * Sends AT+LIP and reschedules itself every second until it is removed by a usable IP, the
     * timeout, disconnect or a new setNetwork.
     */
    public Runnable getIpRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(logTag, "run: 获取ip");
            getIp();
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Scan callback for devices older than Lollipop. The finally block reports the device even
     * when beacon or name parsing throws, so bleCallbacks must be set before scanning.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                scanResultReceived = true;
                BluetoothDeviceWrapper wrapper = new BluetoothDeviceWrapper(device, rssi);
                try {
                    FeasyBeacon beacon = Utils.parseBeacon(scanRecord);
                    if (beacon != null) {
                        wrapper.setBeacon(beacon);
                    }
                    wrapper.setLocationName(Utils.parseLocationName(scanRecord));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    bleCallbacks.blePeripheralFound(wrapper, rssi, scanRecord);
                }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @SuppressLint("NewApi")
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Decodes the value with the platform default charset. The raw bytes are still passed
            // on separately below.
            String receivedString = new String(characteristic.getValue());
            Log.e(logTag, "onCharacteristicChanged: 收到数据 " + receivedString);
            // Handshake stage. The first packet must pass verification; if it does, the reply is
            // stored, a 5-second check for "$OK,Opened$" is armed, and the AT engine is asked to
            // open. Otherwise the link is dropped.
            if (handshakeData == null) {
                if (encryptApi.verify(characteristic.getValue())) {
                    handshakeData = receivedString;
                    mainHandler.postDelayed(connectCheckRunnable, 5000);
                    writeCharacteristic.setValue("$OpenFscAtEngine$");
                    writeCharacteristic(writeCharacteristic);
                } else {
                    disconnect();
                }
            } else {
                // Once the handshake is done, a pending OTA takes precedence over a pending
                // network setup, which takes precedence over general handling. While either is
                // pending, packets never reach packetReceived.
                if ("$OK,Opened$".equals(receivedString)) {
                    connectionEstablished = true;
                    bleCallbacks.blePeripheralConnected(gatt, gatt.getDevice());
                } else {
                    String hexResponse = bytesToHexString(characteristic.getValue());
                    if (otaCallbacks != null) {
                        if (receivedString.contains("+LIP=")) {
                            String[] ipFields = receivedString.split("=")[1].split("\r\n");
                            // An all-zero address ends the OTA as not configured and clears
                            // otaCallbacks, so later OTA packets go to the other branches.
                            if (ipFields[0].equals("0.0.0.0")) {
                                otaCallbacks.onOtaNetworkIsNotConfigured();
                                otaCallbacks = null;
                            } else {
                                if (otaName.matches(ipRegex)) {
                                    // otaName 是ip
                                    sendOtaHost(otaName);
                                } else {
                                    // 否则按名称升级
                                    sendOtaName(otaName);
                                }
                                otaCallbacks.onOtaStartConfig();
                            }
                        } else if (receivedString.contains("$OTA=1")) {
                            otaCallbacks.onOtaSuccess();
                            otaCallbacks = null;
                        } else if (receivedString.contains("$OTA=0")) {
                            otaCallbacks.onOtaFailure();
                            otaCallbacks = null;
                        } else if (receivedString.contains("$PROGRESS")) {
                            // For example, "$PROGRESS=42\r\n" reports "42".
                            otaCallbacks.onOtaProgress(receivedString.split("=")[1].split("\r\n")[0]);
                        }
                    } else if (networkCallbacks != null) {
                        if (receivedString.contains("+LIP=")) {
                            String ip = receivedString.split("=")[1].split("\r\n")[0];
                            if (!ip.equals("0.0.0.0")) {
                                mainHandler.removeCallbacks(getIpRunnable);
                                mainHandler.removeCallbacks(ipTimeoutRunnable);
                                networkCallbacks.success(ip);
                                networkCallbacks = null;
                            }
                        }
                    } else {
                        // General mode. IP and version replies are reported separately and then
                        // also go to packetReceived like every other packet.
                        if (receivedString.contains("+LIP=")) {
                            String[] ipFields = receivedString.split("=")[1].split("\r\n");
                            bleCallbacks.ipInformation(ipFields[0]);
                        } else if (receivedString.contains("+VER")) {
                            String[] versionFields = receivedString.split("=")[1].split("\r\n");
                            bleCallbacks.versionInformation(versionFields[0]);
                        }
                        bleCallbacks.packetReceived(gatt.getDevice(), receivedString, hexResponse, characteristic.getValue());
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Each completed write is echoed to packetSend, including the session key and
            // "$OpenFscAtEngine$". getStringValue(0) decodes the value from offset 0.
            String hexCommand = bytesToHexString(characteristic.getValue());
            bleCallbacks.packetSend(gatt.getDevice(), characteristic.getStringValue(0), hexCommand, characteristic.getValue());
        }

        @SuppressLint("NewApi")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Any state change cancels a pending disconnectRunnable.
            mainHandler.removeCallbacks(disconnectRunnable);
            logObject("status: " + status + ",newState: " + newState);
            Log.e(logTag, "status: " + status + ",newState: " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // On Lollipop and later, discovery starts from onMtuChanged once the 185-byte MTU
                // request completes. Older systems discover services right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gatt.requestMtu(185);
                } else {
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Pending IP polling stops and any OTA or network callbacks are dropped without a
                // result, whatever the status.
                mainHandler.removeCallbacks(getIpRunnable);
                mainHandler.removeCallbacks(ipTimeoutRunnable);
                otaCallbacks = null;
                networkCallbacks = null;
                // For this status, the stale gatt is closed on the main thread and a reconnect is
                // tried 200 ms later.
                if (status == 133) {
                    // 关闭 gatt 后延时重连，超过重连次数则按断开处理
                    mainHandler.post(() -> {
                        closeGatt(gatt);
                        mainHandler.postDelayed(() -> {
                            // For example, with reconnectCount at 5 a sixth retry still runs and
                            // the count becomes 6. The next failure with this status goes to
                            // handleDisconnect.
                            if (reconnectCount <= maxReconnects) {
                                reconnectCount++;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    bluetoothGatt = connectedDevice
                                            .connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                                } else {
                                    bluetoothGatt = connectedDevice.connectGatt(appContext, false, gattCallback);
                                }
                            } else {
                                handleDisconnect(gatt);
                            }
                        }, 200);
                    });
                } else if (status == 22) {
                    // 关闭 gatt 后立即重连，超过重连次数则按断开处理
                    closeGatt(gatt);
                    // Same limit as the delayed path, but the close and reconnect happen right
                    // away on the callback thread.
                    if (reconnectCount <= maxReconnects) {
                        reconnectCount++;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            bluetoothGatt = connectedDevice
                                    .connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                        } else {
                            bluetoothGatt = connectedDevice.connectGatt(appContext, false, gattCallback);
                        }
                    } else {
                        handleDisconnect(gatt);
                    }
                } else {
                    // Any other status is treated as a final disconnect.
                    handleDisconnect(gatt);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // Discovery starts whatever the MTU status is. The payload size is then stored from
            // the reported MTU.
            gatt.discoverServices();
            mtuPayloadSize = mtu - 3;
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // On success, the session key goes into the write characteristic and a 6-second
            // handshake timeout is armed. A background thread polls the hidden busy flag every 6
            // ms until the descriptor writes from enableNotification finish, then writes the key.
            // If reflection fails, it waits 100 ms and writes anyway.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                configureServices(gatt);
                writeCharacteristic.setValue(sessionKey);
                mainHandler.postDelayed(mOnConnectTimeoutCallback, 6000);
                new Thread(() -> {
                    try {
                        while (isGattBusy()) {
                            Thread.sleep(6);
                        }
                    } catch (Exception e) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                    writeCharacteristic(writeCharacteristic);
                }).start();
            }
        }
    };

    /**
     * Armed 5 seconds after the handshake is verified, and cancelled by disconnect.
     */
    private final Runnable connectCheckRunnable = () -> {
        if (!connectionEstablished) {
            disconnect();
        }
    };

    /**
     * Armed 6 seconds after the session key is queued, and cancelled in connectDevice and
     * handleDisconnect.
     */
    public Runnable mOnConnectTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            if (handshakeData == null) {
                disconnect();
            }
        }
    };

    private String ipRegex = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))";

    private FscBleCentralApiImp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With a report delay of 0, results arrive one at a time through onScanResult. The
            // batch and failure overrides only call super.
            scanCallback = new ScanCallback() {
                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    scanResultReceived = true;
                    BluetoothDevice device = result.getDevice();
                    int rssi = result.getRssi();
                    byte[] scanRecord = result.getScanRecord().getBytes();
                    BluetoothDeviceWrapper wrapper = new BluetoothDeviceWrapper(device, rssi);
                    try {
                        FeasyBeacon beacon = Utils.parseBeacon(scanRecord);
                        if (beacon != null) {
                            wrapper.setBeacon(beacon);
                        }
                        wrapper.setLocationName(Utils.parseLocationName(scanRecord));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // As in the legacy callback, the device is reported even when parsing
                        // throws.
                        bleCallbacks.blePeripheralFound(wrapper, rssi, scanRecord);
                    }
                }
            };
            scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(0)
                    .build();
        }
    }

    /**
     * Stores the context on every call, even when the instance already exists. Call initialize
     * afterwards so the adapter and encryptApi are set.
     */
    public static FscBleCentralApiImp getInstance(Context context) {
        FscBleCentralApiImp.appContext = context;
        if (instance == null) {
            instance = new FscBleCentralApiImp();
        }
        return instance;
    }

    /**
     * Leaves appContext as the last value passed to the other overload, which may still be null.
     */
    public static FscBleCentralApiImp getInstance() {
        if (instance == null) {
            instance = new FscBleCentralApiImp();
        }
        return instance;
    }

    private static String bytesToHexString(byte[] src) {
        return formatHex(src);
    }

    @Override
    public boolean connect(String mac) {
        pinRequired = false;
        sessionKey = encryptApi.generateKey();
        connectDevice(bluetoothAdapter.getRemoteDevice(mac));
        return true;
    }

    @Override
    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        mainHandler.removeCallbacks(connectCheckRunnable);
        mainHandler.removeCallbacks(disconnectRunnable);
        mainHandler.removeCallbacks(getIpRunnable);
        mainHandler.removeCallbacks(ipTimeoutRunnable);
        otaCallbacks = null;
        networkCallbacks = null;
    }

    @SuppressLint("NewApi")
    private void handleDisconnect(BluetoothGatt gatt) {
        pinRequired = false;
        linkLost = false;
        mainHandler.removeCallbacks(mOnConnectTimeoutCallback);
        refreshGattCache(gatt);
        closeGatt(gatt);
        receiveBuffer = null;
        writeCharacteristic = null;
        connectedDevice = null;
        bleCallbacks.blePeripheralDisconnected(gatt, gatt.getDevice(), linkLost);
    }

    @Override
    public boolean enabled() {
        return bluetoothAdapter.enable();
    }

    @Override
    public void getDhcp() {
        // Each AT command ends in CRLF. Its reply arrives later as a notification in
        // onCharacteristicChanged, not as a return value.
        send("AT+DHCP\r\n".getBytes());
    }

    @Override
    public void getIp() {
        send("AT+LIP\r\n".getBytes());
    }

    @Override
    public void getMac() {
        send("AT+MAC\r\n".getBytes());
    }

    @Override
    public void getVer() {
        send("AT+VER\r\n".getBytes());
    }

    @Override
    public void getVersion() {
        // Sends the same command as getVer.
        send("AT+VER\r\n".getBytes());
    }

    @Override
    public void initialize() {
        if (appContext != null) {
            if (bluetoothManager == null) {
                bluetoothManager =
                        (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            if (bluetoothAdapter == null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
            encryptApi = FscEncryptApiImp.getInstance();
        }
    }

    @Override
    public boolean isBtEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    @Override
    public boolean isConnect() {
        // True from the moment a connection attempt starts, not only once the handshake has
        // finished.
        return connectedDevice != null;
    }

    @Override
    public void reset() {
        send("AT+RESTORE\r\n".getBytes());
    }

    @Override
    public boolean send(byte[] data) {
        if (writeCharacteristic != null) {
            new Thread(() ->{
                synchronized (sendLock) {
                    BluetoothGattCharacteristic characteristic = writeCharacteristic;
                    if (characteristic == null) {
                        return;
                    }
                    try {
                        while (readDeviceBusyFlag()) {
                            Thread.sleep(6);
                        }
                    } catch (Exception e){
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                    }
                    characteristic.setValue(data);
                    writeCharacteristic(characteristic);
                }
            }).start();
        }
        return true;
    }

    @Override
    public void setBroker(String url) {
        send(("AT+BROKER=" + url + "\r\n").getBytes());
    }

    @Override
    public void setCallbacks(FscBleCentralCallbacks callbacks) {
        if (callbacks != null) {
            bleCallbacks = callbacks;
        } else {
            bleCallbacks = new FscBleCentralCallbacksImp();
        }
    }

    @Override
    public void setCert(String cert) {
        send(("AT+CERT=" + cert + "\r\n").getBytes());
    }

    @Override
    public void setDhcp(boolean enabled) {
        if (enabled) {
            send("AT+DHCP=1\r\n".getBytes());
        } else {
            send("AT+DHCP=0\r\n".getBytes());
        }
    }

    @Override
    public void setDns(String dns) {
        send(("AT+DNS=" + dns + "\r\n").getBytes());
    }

    @Override
    public void setGw(String gw) {
        send(("AT+GW=" + gw + "\r\n").getBytes());
    }

    @Override
    public void setIp(String ip) {
        send(("AT+SIP=" + ip + "\r\n").getBytes());
    }

    @Override
    public void setKey(String key) {
        send(("AT+KEY=" + key + "\r\n").getBytes());
    }

    @Override
    public void setMask(String mask) {
        send(("AT+MASK=" + mask + "\r\n").getBytes());
    }

    @Override
    public void setNetwork(String name, String password, FscNetworkCentralCallbacks callbacks) {
        Log.e(logTag,"setNetwork: --------------------------");
        networkCallbacks = callbacks;
        if (password.isEmpty()) {
            send(("AT+RAP=" + name + "\r\n").getBytes());
        } else {
            send(("AT+RAP=" + name + "," + password + "\r\n").getBytes());
        }
        mainHandler.removeCallbacks(getIpRunnable);
        mainHandler.removeCallbacks(ipTimeoutRunnable);
        mainHandler.postDelayed(getIpRunnable, 1000);
        mainHandler.postDelayed(ipTimeoutRunnable, 15000);
    }

    @Override
    public void setPort(String port) {
        send(("AT+PORT=" + port + "\r\n").getBytes());
    }

    @Override
    public void setReboot() {
        send("AT+REBOOT\r\n".getBytes());
    }

    @Override
    public void setTopic(String topic) {
        send(("AT+TOPIC=" + topic + "\r\n").getBytes());
    }

    @Override
    public void startOTA(String dfuName, FscOtaCentralCallbacks callbacks) {
        otaCallbacks = callbacks;
        otaName = dfuName;
        getIp();
    }

    @Override
    public void startScan(Long seconds) {
        if (!scanIdle) {
            Log.e(logTag,"startScan: 还没扫描完   ");
            scanResultReceived = false;
            mainHandler.postDelayed(() -> {
                if (!scanResultReceived) {
                    stopScan();
                    startScan(0L);
                }
            }, 3000);
            return;
        } else {
            stopScan();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Log.e(logTag, "startScan: 开始扫描1");
                bluetoothAdapter
                        .getBluetoothLeScanner()
                        .startScan(null, scanSettings, scanCallback);
            } else {
                Log.e(logTag, "startScan: 开始扫描2");
                bluetoothAdapter.startLeScan(leScanCallback);
            }
            Log.e(logTag, "stopScan: SCAN_FINISH = false");
            scanIdle = false;
            if (seconds != 0L) {
                mainHandler.postDelayed(stopScanRunnable, seconds);
            } else {
                mainHandler.postDelayed(stopScanRunnable, scanTimeoutMs);
            }
        }
    }

    @Override
    public void stopScan() {
        Log.e(logTag,"stopScan: 停止扫描  " + scanIdle);
        if (!scanIdle) {
            scanResultReceived = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(scanCallback);
                }
            } else {
                bluetoothAdapter.stopLeScan(leScanCallback);
            }
            scanIdle = true;
            mainHandler.removeCallbacks(stopScanRunnable);
        }
    }

    @Override
    public boolean connect(String address, String pin) {
        if (pin != null) {
            try {
                Integer.valueOf(pin);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (pin.length() == 0 || pin.length() > 6) {
                return false;
            }
        }
        pinRequired = true;
        sessionKey = encryptApi.generatePinKey(address, pin);
        connectDevice(bluetoothAdapter.getRemoteDevice(address));
        return true;
    }

    /**
     * Reads BluetoothGatt's hidden mDeviceBusy field by reflection. It throws if the field is not
     * found, and both callers catch that and fall back to a fixed 100 ms sleep.
     */
    private boolean readDeviceBusyFlag() throws NoSuchFieldException, IllegalAccessException {
        Class bluetoothGattClass = bluetoothGatt.getClass();
        Field mDeviceBusyField = bluetoothGattClass.getDeclaredField("mDeviceBusy");
        mDeviceBusyField.setAccessible(true);
        boolean mDeviceBusy = (boolean) mDeviceBusyField.get(bluetoothGatt);
        return mDeviceBusy;
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, so {0x0A, -1} gives "0A FF " with a
     * trailing space.
     */
    private static String formatHex(byte[] data) {
        StringBuilder hexString = new StringBuilder(data.length);
        for (byte byteChar : data) {
            hexString.append(String.format("%02x ", byteChar).toUpperCase());
        }
        return hexString.toString();
    }

    /**
     * Calls the hidden removeBond method by reflection. Failures are only printed.
     */
    private void removeBond(BluetoothDevice device) {
        try {
            Method removeBond = device.getClass().getMethod("removeBond");
            removeBond.setAccessible(true);
            removeBond.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Within one service, the last characteristic with NOTIFY and the last with WRITE are chosen.
     * Both must exist, and only then is notification enabled and the write characteristic stored.
     * Since this runs once per service, a later qualifying service overrides an earlier one.
     */
    private void setupCharacteristics(BluetoothGatt gatt, BluetoothGattService service) {
        BluetoothGattCharacteristic notifyCharacteristic = null;
        BluetoothGattCharacteristic writeCharacteristic = null;
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if (characteristic != null) {
                try {
                    int properties = characteristic.getProperties();
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notifyCharacteristic = characteristic;
                    }
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                        writeCharacteristic = characteristic;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        if (notifyCharacteristic != null && writeCharacteristic != null) {
            enableNotification(gatt, notifyCharacteristic, true,
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            this.writeCharacteristic = writeCharacteristic;
        }
    }

    /**
     * substring(4, 8) takes the 16-bit part of a base-form UUID, so "0000fff0-..." gives "fff0".
     * Services whose part equals "180a" are skipped in the fallback search.
     */
    private void configureServices(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            List<BluetoothGattService> services = gatt.getServices();
            for (BluetoothGattService bluetoothGattService : services) {
                if (bluetoothGattService != null) {
                     String uuidShort = bluetoothGattService.getUuid().toString().substring(4, 8).toLowerCase(Locale.ROOT);
                     if (!"180a".equals(uuidShort)) {
                        setupCharacteristics(gatt, bluetoothGattService);
                     }
                }
            }
        } else {
            BluetoothGattCharacteristic writeCharacteristic = service
                    .getCharacteristic(this.writeCharacteristicUuid);
            this.writeCharacteristic = writeCharacteristic;
            BluetoothGattCharacteristic notifyCharacteristic = service
                    .getCharacteristic(this.notifyCharacteristicUuid);
            enableNotification(gatt, notifyCharacteristic, true,
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
    }

    /**
     * Writes through the current bluetoothGatt. An exception here drops the link.
     */
    private void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt != null && characteristic != null) {
            try {
                bluetoothGatt.writeCharacteristic(characteristic);
            } catch (Exception e) {
                e.printStackTrace();
                disconnect();
            }
        }
    }

    /**
     * The local notification switch is set on the bluetoothGatt field. The value is then written
     * to every descriptor of the characteristic through the gatt passed in. If setting the switch
     * fails, no descriptor is written.
     */
    private void enableNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled, byte[] value) {
        if (!bluetoothGatt.setCharacteristicNotification(characteristic, enabled)) return;
        List<BluetoothGattDescriptor> clientConfig = characteristic.getDescriptors();
        if (clientConfig != null && clientConfig.size() > 0) {
            for (BluetoothGattDescriptor descriptor : clientConfig) {
                descriptor.setValue(value);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Resets the per-connection state and cancels an earlier handshake timeout before opening the
     * link. autoConnect is false, and LE transport is requested on M and later.
     */
    public void connectDevice(BluetoothDevice device) {
        receiveBuffer = new byte[0];
        reconnectCount = 0;
        connectionEstablished = false;
        handshakeData = null;
        mainHandler.removeCallbacks(mOnConnectTimeoutCallback);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothGatt = device.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            bluetoothGatt = device.connectGatt(appContext, false, gattCallback);
        }
        connectedDevice = device;
    }

    @SuppressLint("NewApi")
    public void closeGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            gatt.close();
        }
    }

    private void sendOtaName(String otaName) {
        send(("AT+OTA=" + otaName + "\r\n").getBytes());
    }

    private void sendOtaHost(String host) {
        send(("AT+OTA=0," + host + ",8082\r\n").getBytes());
    }

    private boolean isGattBusy () throws NoSuchFieldException, IllegalAccessException {
        return  readDeviceBusyFlag();
    }

    /**
     * Writes msg.toString() to the project's info log.
     */
    private void logObject(Object msg) {
        XLabelLogUtil.i(logTag, msg.toString());
    }

    /**
     * Calls the hidden refresh method of BluetoothGatt by reflection. Any failure is only printed.
     */
    private static void refreshGattCache(BluetoothGatt gatt) {
        try {
            Method method = gatt.getClass().getMethod("refresh");
            method.invoke(gatt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Operations of a BLE central: scanning, connecting by address with or without a PIN, sending raw
 * bytes, and reading or writing a device's IP, DNS, gateway, broker, topic and certificate
 * settings. startOTA and setNetwork take their own callback objects, while setCallbacks takes the
 * general FscBleCentralCallbacks.
 */
package com.brinovia.feasywifi.library.ble;

public interface FscBleCentralApi {
    void initialize();
    boolean isBtEnabled();
    boolean enabled();
    void setCallbacks(FscBleCentralCallbacks callbacks);
    void startScan(Long seconds);
    void stopScan();
    boolean connect(String mac);
    boolean connect(String address, String pin);
    void disconnect();
    boolean isConnect();
    boolean send(byte[] data);
    void getDhcp();
    void getIp();
    void getMac();
    void getVer();
    void getVersion();
    void reset();
    void setBroker(String url);
    void setCert(String cert);
    void setDhcp(boolean enabled);
    void setDns(String dns);
    void setGw(String gw);
    void setIp(String ip);
    void setKey(String key);
    void setMask(String mask);
    void setNetwork(String name, String password, FscNetworkCentralCallbacks callbacks);
    void setPort(String port);
    void setReboot();
    void setTopic(String topic);
    void startOTA(String dfuName, FscOtaCentralCallbacks callbacks);
}

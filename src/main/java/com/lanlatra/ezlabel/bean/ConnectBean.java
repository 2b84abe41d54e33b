/*
 * Plain holder of a connection's type, name and connected flag. The fields are public, so direct
 * writes and the accessors change the same state.
 */
package com.lanlatra.ezlabel.bean;

public class ConnectBean
{
    public String connectType;  // 连接类型
    public boolean isConnect;   // 是否已连接
    public String connectName;  // 连接名称

    public String getConnectType()
    {
        return connectType;
    }

    public void setConnectType(String connectType)
    {
        this.connectType = connectType;
    }

    public boolean isConnect()
    {
        return isConnect;
    }

    public String getConnectName()
    {
        return connectName;
    }

    /**
     * Setter paired with isConnect() for the boolean property.
     */
    public void setConnect(boolean connect)
    {
        isConnect = connect;
    }

    public void setConnectName(String connectName)
    {
        this.connectName = connectName;
    }
}

/*
 * Adds a list of DeviceHelpData entries to the inherited DefaultResult fields; list stays null
 * until set.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.lanlatra.ezlabel.config.DefaultResult;

import java.util.List;

public class DeviceHelpResult extends DefaultResult {
    private List<DeviceHelpData> list;

    public List<DeviceHelpData> getList() {
        return list;
    }

    public void setList(List<DeviceHelpData> list) {
        this.list = list;
    }
}

/*
 * Combines the inherited DefaultResult fields with paging details and a list of LogoData items,
 * both null until set.
 */
package com.lanlatra.ezlabel.dto.online_data;

import com.google.gson.annotations.SerializedName;
import com.lanlatra.ezlabel.config.DefaultResult;

import java.util.List;

public class LogoResult extends DefaultResult {

    @SerializedName("page")
    private LogoImageData.PageDTO page;
    private List<LogoData> items;

    public LogoImageData.PageDTO getPage() {
        return page;
    }

    public void setPage(LogoImageData.PageDTO page) {
        this.page = page;
    }

    public List<LogoData> getItems() {
        return items;
    }

    public void setItems(List<LogoData> items) {
        this.items = items;
    }

}

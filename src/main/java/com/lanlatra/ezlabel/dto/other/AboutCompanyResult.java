/*
 * Adds a list of AboutCompanyData entries to the inherited DefaultResult fields; list stays null
 * until set.
 */
package com.lanlatra.ezlabel.dto.other;

import com.lanlatra.ezlabel.config.DefaultResult;

import java.util.List;

public class AboutCompanyResult extends DefaultResult {
    private List<AboutCompanyData> list;

    public List<AboutCompanyData> getList() {
        return list;
    }

    public void setList(List<AboutCompanyData> list) {
        this.list = list;
    }
}

/*
 * Wraps one typed page object, any PageBean subtype, alongside whatever DefaultResult already
 * carries, so a response keeps its paging details typed.
 */
package com.lanlatra.ezlabel.dto;

import com.lanlatra.ezlabel.config.DefaultResult;

import java.io.Serializable;

public class PageResult<T extends PageBean> extends DefaultResult implements Serializable {

    /**
     * Package-private, so classes in this package can read or replace it directly, not only
     * through getPage and setPage.
     */
    T page;

    public PageResult() {
    }

    public PageResult(T page) {
        this.page = page;
    }

    public T getPage() {
        return page;
    }

    public void setPage(T page) {
        this.page = page;
    }
}

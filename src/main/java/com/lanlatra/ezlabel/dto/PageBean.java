/*
 * Serializable page of results holding the items of type B and whether this page is the last one.
 */
package com.lanlatra.ezlabel.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of items of type B.
 */
public class PageBean<B> implements Serializable {
    private List<B> list;
    /**
     * Defaults to false, so a page read without this value counts as not the last.
     */
    private boolean lastPage;

    public List<B> getList() {
        return list;
    }

    public void setList(List<B> list) {
        this.list = list;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}

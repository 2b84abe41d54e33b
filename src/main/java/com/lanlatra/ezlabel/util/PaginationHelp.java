/*
 * Turns the outcome of a page request into callbacks on a listener: the refresh methods report the
 * first page and the load methods report each following page. Each pair has one form that takes a
 * success flag, a list and a last-page flag, and another that reads the same three facts from a
 * PageResult, whose PageBean supplies getList and isLastPage. On success the data callback runs
 * first, and the no-more-data callback runs afterwards only for the last page. Every failure path
 * calls exactly one fail callback, and a null listener only produces an error log.
 */
package com.lanlatra.ezlabel.util;

import com.lanlatra.ezlabel.dto.PageBean;
import com.lanlatra.ezlabel.dto.PageResult;

import java.util.List;

/**
 * 分页加载数据帮助类
 */
public class PaginationHelp {

    /**
     * 加载下一页时, 处理数据的UI更新
     *
     * @param result
     * @param list
     * @param endPage
     * @param loadResultListener
     * @param <T>
     */
    public static <T> void load(boolean result,List<T> list, boolean endPage, LoadResultListener<T> loadResultListener) {
        // Without a listener nothing is called back; the outcome is dropped after the log line, so
        // the caller's UI stays as it was.
        if (loadResultListener != null) {
            if (result) {
                // A successful result with a null list is treated as a failure.
                if (list != null) {
                    loadResultListener.onLoadData(list);
                    // This runs after onLoadData so the new page is shown before paging is closed;
                    // an empty list with endPage false still leaves paging open.
                    if (endPage) {
                        loadResultListener.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    loadResultListener.onLoadFail();
                }
            } else {
                loadResultListener.onLoadFail();
            }
        } else {
            XLabelLogUtil.e("loadResultListener is null");
        }

    }

    /**
     * 加载下一页时, 处理数据的UI更新
     *
     * @param pageResult
     * @param loadResultListener
     * @param <T>
     */
    public static <T extends PageBean<B>, B> void load(PageResult<T> pageResult, LoadResultListener<B> loadResultListener) {
        if (loadResultListener != null) {
            if (pageResult.isSuccess()) {
                // A successful result with no page object counts as a failure, the same rule the
                // other load form applies to a null list.
                if (pageResult.getPage() == null) {
                    loadResultListener.onLoadFail();
                } else {
                    loadResultListener.onLoadData(pageResult.getPage().getList());
                    // The last-page flag comes from the page itself: a page holding 3 items with
                    // isLastPage true gives onLoadData with those 3 items, then
                    // finishLoadMoreWithNoMoreData.
                    if (pageResult.getPage().isLastPage()) {
                        loadResultListener.finishLoadMoreWithNoMoreData();
                    }
                }

            } else {
                loadResultListener.onLoadFail();
            }
        } else {
            XLabelLogUtil.e("loadResultListener is null");
        }
    }

    /**
     * 刷新数据时的UI更新
     * @param result
     * @param list
     * @param endPage
     * @param refreshResultListener
     * @param <T>
     */
    public static <T> void refresh(boolean result,List<T> list, boolean endPage, RefreshResultListener<T> refreshResultListener) {
        if (refreshResultListener != null) {
            if (result) {
                // Unlike load, the list is passed on without a null check, so a successful refresh
                // can hand the listener null.
                refreshResultListener.onRefreshSuccess(list);
                // Closing paging right after a refresh covers a first page that is already the
                // last one.
                if (endPage) {
                    refreshResultListener.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshResultListener.onRefreshFail();
            }
        } else {
            XLabelLogUtil.e("refreshResultListener is null");
        }
    }

    /**
     * 刷新数据时的UI更新
     *
     * @param pageResult
     * @param refreshResultListener
     * @param <T>
     */
    public static <T extends PageBean<B>, B> void refresh(PageResult<T> pageResult, RefreshResultListener<B> refreshResultListener) {
        if (refreshResultListener != null) {
            if (pageResult.isSuccess()) {
                // A missing page on success is reported as onRefreshFail rather than as an empty
                // success.
                if (pageResult.getPage() == null) {
                    refreshResultListener.onRefreshFail();
                } else {
                    refreshResultListener.onRefreshSuccess(pageResult.getPage().getList());
                    if (pageResult.getPage().isLastPage()) {
                        refreshResultListener.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                refreshResultListener.onRefreshFail();
            }
        } else {
            XLabelLogUtil.e("refreshResultListener is null");
        }
    }

    /**
     * 刷新数据
     *
     * @param <T>
     */
    public interface RefreshResultListener<T> {
        /**
         * Receives the first page's list; in the same call the helper may follow it with
         * finishLoadMoreWithNoMoreData.
         */
        void onRefreshSuccess(List<T> list);

        void onRefreshFail();

        /**
         * Called only after onRefreshSuccess, and only when the refreshed page is the last one.
         */
        void finishLoadMoreWithNoMoreData();
    }

    /**
     * 加载下一页
     *
     * @param <T>
     */
    public interface LoadResultListener<T> {
        /**
         * 加载下一页数据后刷新UI
         */
        void onLoadData(List<T> list);

        /**
         * 加载数据失败的相关操作
         */
        void onLoadFail();

        /**
         * 不再加载更多时的动作
         */
        void finishLoadMoreWithNoMoreData();
    }

}

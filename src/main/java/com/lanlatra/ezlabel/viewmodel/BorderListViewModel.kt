/*
 * getBorderPage posts every result to one LiveData. Server kinds are paged with pageNumber, which
 * goes up only after a success, so repeated calls load the following pages. resetPage() must be
 * called before reloading or switching kinds. Failures are posted as an empty PageResult that
 * carries the code and msg.
 */
package com.lanlatra.ezlabel.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lanlatra.ezlabel.api.OnlineDataApi
import com.lanlatra.ezlabel.config.DefaultCallBack
import com.lanlatra.ezlabel.config.DefaultResult
import com.lanlatra.ezlabel.dto.PageBean
import com.lanlatra.ezlabel.dto.PageResult
import com.lanlatra.ezlabel.dto.online_data.BorderData
import com.lanlatra.ezlabel.dto.online_data.XLabelLiveData
import com.lanlatra.ezlabel.util.LanguageUtil
import com.library.base.util.http.Http
import org.litepal.LitePal

/**
 * Pages of one border kind from the server; kind -1 is the recently used list kept in LitePal,
 * newest first, as a single last page.
 */
class BorderListViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val pageResultXLabelLiveData = XLabelLiveData<PageResult<PageBean<BorderData>>>()

    /**
     * The page index starts at 1. Because it grows only on success, a failed call retries the same
     * page.
     */
    private var pageNumber = 1
    private val pageSize = 10

    fun resetPage() {
        pageNumber = 1
    }

    fun getBorderPage(borderKindId: Int?) {
        // A null kind is treated like -1; the local list ignores pageNumber and pageSize.
        if (borderKindId == null || borderKindId == -1) {
            val page = PageBean<BorderData>().apply {
                // The whole table is loaded at once, newest insertTime first.
                list = LitePal.order("insertTime desc").find(BorderData::class.java)
                isLastPage = true
            }
            // The success code is set so that observers handle the local list like a server
            // success.
            pageResultXLabelLiveData.postValue(PageResult(page).apply { code = DefaultResult.SUCCESS_CODE })
            return
        }
        Http.createApi(OnlineDataApi::class.java)
            .getBorderPage(LanguageUtil.getCurrentLanguage(), pageNumber, pageSize, borderKindId)
            .enqueue(object : DefaultCallBack<PageResult<PageBean<BorderData>>>() {
                override fun success(response: PageResult<PageBean<BorderData>>) {
                    // The index moves to the next page before posting; after two successes it is
                    // 3.
                    pageNumber++
                    pageResultXLabelLiveData.postValue(response)
                }

                override fun fail(code: String?, msg: String?) {
                    // A failure carries no list, only the server's code and msg.
                    pageResultXLabelLiveData.postValue(PageResult<PageBean<BorderData>>().apply {
                        this.code = code
                        this.msg = msg
                    })
                }
            })
    }
}

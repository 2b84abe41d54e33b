/*
 * getBorderKindList requests the kinds in the border language and posts exactly one result per
 * call to the LiveData. That result is either the server's response or a failure result built from
 * its code and msg.
 */
package com.lanlatra.ezlabel.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lanlatra.ezlabel.api.OnlineDataApi
import com.lanlatra.ezlabel.config.DefaultCallBack
import com.lanlatra.ezlabel.dto.online_data.BorderKindListResult
import com.lanlatra.ezlabel.dto.online_data.XLabelLiveData
import com.lanlatra.ezlabel.util.LanguageUtil
import com.library.base.util.http.Http

/**
 * Border kinds from the server; a failure is posted as a result whose isSuccess() is false.
 */
class BorderManagerViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val borderKindListResultLiveData = XLabelLiveData<BorderKindListResult>()

    fun getBorderKindList() {
        // The language comes from getBorderLang(), whereas the border page requests use
        // getCurrentLanguage().
        Http.createApi(OnlineDataApi::class.java).getBorderKindList(LanguageUtil.getBorderLang())
            .enqueue(object : DefaultCallBack<BorderKindListResult>() {
                override fun success(response: BorderKindListResult) {
                    borderKindListResultLiveData.postValue(response)
                }

                override fun fail(code: String?, msg: String?) {
                    // The failure result is a fresh instance that holds only code and msg.
                    borderKindListResultLiveData.postValue(BorderKindListResult().apply {
                        this.code = code
                        this.msg = msg
                    })
                }
            })
    }
}

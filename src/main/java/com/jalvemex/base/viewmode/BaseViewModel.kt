/*
 * Gives each view model a lazily built pair of live data channels that ask the screen to show or
 * hide a loading dialog.
 */
package com.jalvemex.base.viewmode

import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * viewmodel 基类
 */
open class BaseViewModel : ViewModel() {

    inner class UiLoadingChange {
        val showDialog by lazy { UnPeekLiveData<String>() }
        val dismissDialog by lazy { UnPeekLiveData<Boolean>() }
    }

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }
}

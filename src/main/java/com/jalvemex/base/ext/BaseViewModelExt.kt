package com.jalvemex.base.ext

import androidx.lifecycle.viewModelScope
import com.jalvemex.base.viewmode.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs [block] on the IO dispatcher, then [success] or [error] on the main thread. */
fun <T> BaseViewModel.launch(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
): Job = viewModelScope.launch {
    runCatching { withContext(Dispatchers.IO) { block() } }
        .onSuccess(success)
        .onFailure(error)
}

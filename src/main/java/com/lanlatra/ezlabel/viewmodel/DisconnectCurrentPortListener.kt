/*
 * Bridges the disconnect listener to a suspended coroutine. Success and failure both resume the
 * waiting continuation with false, so the caller gets the same value either way.
 */
package com.lanlatra.ezlabel.viewmodel

import com.lanlatra.ezlabel.listenner.XlabelDisConnectListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DisconnectCurrentPortListener(private val continuation: CancellableContinuation<Boolean>) : XlabelDisConnectListener {
    override fun onSuccess() {
        continuation.resume(false)
    }

    override fun onFailure() {
        continuation.resume(false)
    }
}

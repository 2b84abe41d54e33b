/*
 * Invoking TimerFlow with milliseconds returns a flow that waits that long, then completes without
 * emitting any value.
 */
package com.lanlatra.ezlabel.viewmodel

import com.jalvemex.base.ext.util.logE
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

object TimerFlow : (Long) -> Flow<Unit> {
    override fun invoke(delayMillis: Long): Flow<Unit> {
        return flow<Unit> {
            delay(delayMillis)
        }.catch {
            it.localizedMessage?.logE()
        }
    }
}

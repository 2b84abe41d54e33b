/*
 * Catch handler for the Wi-Fi port flow. It logs the error text and emits false instead of
 * rethrowing.
 */
package com.lanlatra.ezlabel.viewmodel

import com.jalvemex.base.ext.util.logE
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectNowWifiPortCatch {
    suspend operator fun FlowCollector<Boolean>.invoke(e: Throwable) {
        e.localizedMessage?.logE()
        emit(false)
    }
}

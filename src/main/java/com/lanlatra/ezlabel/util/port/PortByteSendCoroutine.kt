/*
 * Runs printer commands one after another. Callers queue PortCommandBean objects into a buffered
 * channel, and one IO coroutine launched by start() takes each in turn: it waits the bean's delay,
 * writes its bytes through the shared operator, and on a successful write polls for the printer's
 * reply. Write results reach the listener from the print library's callbacks, while read results
 * are delivered on the main thread. Queued commands only run once start() has been called.
 */
package com.lanlatra.ezlabel.util.port

import com.lanlatra.ezlabel.util.XLabelLogUtil
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.TaskCallback

/**
 * 数据发送 统一化
 */
object PortByteSendCoroutine : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * One operator handles both the writes and the reply reads, so commands are kept from
     * overlapping.
     */
    private val xLabelPrintUtil = XlabelPrintUtil.getInstance()

    var isStarted = false

    /**
     * Checked only between commands, so the loop ends once the command in progress finishes.
     */
    var next = true

    /**
     * Senders suspend only when the buffer is full.
     */
    val channel = Channel<PortCommandBean>(Channel.BUFFERED)

    fun start() {
        if (isStarted) return
        launch {
            isStarted = true
            while (next) {
                try {
                    // A Throwable from any step is caught below, so one bad command does not stop
                    // the loop.
                    val bean = channel.receive() // receive是一个suspend函数，这里会suspend
                    XLabelLogUtil.d("延迟发送")
                    delay(bean.delayedSendData)
                    XLabelLogUtil.d("开始发送数据")
                    // 发送数据
                    val retStatus = sendPrintData(bean.onCommandListener)
                    XLabelLogUtil.d("结束发送数据 结果-$retStatus")
                    // The reply is read only after the write succeeded.
                    if (retStatus) {
                        XLabelLogUtil.d("开始读取数据")
                        // 读取打印机返回
                        val bytes = readPrintData(bean.onCommandListener)
                        withContext(Dispatchers.Main) {
                            if (bytes != null && bytes.isNotEmpty()) {
                                bean.onCommandListener?.onInstructionReadSuccess(bytes)
                            } else {
                                XLabelLogUtil.e("读取数据失败")
                                bean.onCommandListener?.onInstructionReadFailure()
                            }
                            // Clearing the listener after one read result keeps it from being
                            // called again.
                            bean.onCommandListener = null
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    XLabelLogUtil.e("Error in coroutine: ${t.message}")
                }
            }
        }
    }

    /**
     * UNDISPATCHED runs send on the caller's thread up to the first suspension, so when the buffer
     * has room the command is queued before this returns, in call order.
     */
    fun enqueueCommand(command: PortCommandBean) {
        // 使用 launch 启动一个新的协程
        launch(start = CoroutineStart.UNDISPATCHED) {
            try {
                // 将命令发送到 Channel
                channel.send(command)
            } catch (e: ClosedSendChannelException) {
                XLabelLogUtil.e("Channel closed: ${e.message}")
            }
        }
    }

    /**
     * Suspends until the library calls OnSucceed or OnFailed. The bytes are pulled from the
     * listener through processDataBeforeSend.
     */
    suspend fun sendPrintData(onCommandListener: OnCommandListener?) = suspendCoroutine<Boolean> { continuation ->
        try {
            xLabelPrintUtil.operator.WriteSendData(object : TaskCallback {
                override fun OnSucceed() {
                    onCommandListener?.onInstructionWriteSuccess()
                    continuation.resume(true)
                }

                override fun OnFailed() {
                    onCommandListener?.onInstructionWriteFailure()
                    continuation.resume(false)
                }
            }, object : ProcessData {
                override fun processDataBeforeSend(): MutableList<ByteArray>? {
                    val cmdDatas = onCommandListener?.onWriteSendData()
                    cmdDatas?.forEach {
                        XLabelLogUtil.d("指令->${it.contentToString()}")
                    }
                    return cmdDatas
                }
            })
        } catch (t: Throwable) {
            // An exception thrown by the write call itself counts as a write failure.
            XLabelLogUtil.e("Error in sendPrintData: ${t.message}")
            onCommandListener?.onInstructionWriteFailure()
            continuation.resume(false)
        }
    }

    suspend fun readPrintData(onCommandListener: OnCommandListener?): ByteArray? {
        var totalBytes: ByteArray? = null
        // Sets the polling budget, which is at least 500 ms. For example, 1200 gives up to 12
        // polls 100 ms apart, and 300 is raised to 500, giving 5 polls.
        var timeout = onCommandListener?.onTimeoutTime()?.toLong() ?: 500L
        if (timeout < 500L) timeout = 500L
        val step = 100L
        var tmp = timeout
        while (tmp > 0L) {
            val bytes = xLabelPrintUtil.operator.readPrintResponseData()
            if (bytes != null && bytes.isNotEmpty()) {
                // Chunks from successive polls are joined in arrival order.
                totalBytes = totalBytes?.plus(bytes) ?: bytes
            } else if (totalBytes != null) {
                break
            }
            tmp -= step
            delay(step) // 如果还需要读取的话 那就延时一下吧
        }
        XLabelLogUtil.d("Latest data from the buffer -> ${totalBytes?.contentToString() ?: "null"}")
        // Returns null when nothing arrived.
        return totalBytes?.takeIf { it.isNotEmpty() }
    }
}

/*
 * Implements a TCP client on Netty that connects from the local port srcPort, sends raw bytes, and
 * passes each received chunk to callback. connect builds the pipeline on a background thread, and
 * the inbound handler there stores the channel context that send writes through. That context is
 * set when the channel becomes active and cleared when it goes inactive, so send works only
 * between those two events. disconnect shuts the event loop group down, and the next connect
 * replaces the group and the bootstrap.
 */
package com.brinovia.feasywifi.library.tcp

import android.util.Log
import com.brinovia.feasywifi.library.kotlin.tcp.FscClientApi
import com.brinovia.feasywifi.library.kotlin.tcp.FscClientCallback
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufUtil
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.ChannelOutboundHandlerAdapter
import io.netty.channel.ChannelPromise
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.string.StringEncoder
import java.net.InetSocketAddress
import java.nio.charset.Charset
import kotlin.concurrent.thread

class FscClientApiImp : FscClientApi {
    companion object {

        private const val TAG = "FscClientApiImp";

    }

    /**
     * Written on the Netty event loop thread and read by send on the caller's thread.
     */
    var context: ChannelHandlerContext? = null
    /**
     * When null, received data is still released but nobody is notified.
     */
    var callback: FscClientCallback? = null

    /**
     * A group that has begun shutting down cannot register new channels, so connect swaps in a new
     * one.
     */
    private var eventLoopGroup: NioEventLoopGroup = NioEventLoopGroup()


    private var bootstrap: Bootstrap = Bootstrap()

    /**
     * Throws NullPointerException if called before the channel is active or after it closes,
     * because context is dereferenced with !!.
     */
    override fun send(data: ByteArray) {
        val buf = context!!.alloc().buffer()
        buf.writeBytes(data)
        context?.channel()?.writeAndFlush(buf)
    }

    override fun connect(host: String, port: Int, srcPort: Int) {
        if (eventLoopGroup.isShuttingDown) {
            eventLoopGroup = NioEventLoopGroup()
            bootstrap = Bootstrap()
        }
        // connect returns before the connection completes, and the outcome is only logged by the
        // listener below.
        thread {
            bootstrap.group(eventLoopGroup)
                .channel(NioSocketChannel::class.java)
                .handler(object : ChannelInitializer<Channel>() {
                    override fun initChannel(ch: Channel) {
                        // Lets String messages be written as well as ByteBuf.
                        ch.pipeline().addLast(StringEncoder())
                        ch.pipeline().addLast(object : ChannelInboundHandlerAdapter() {
                            override fun channelActive(ctx: ChannelHandlerContext) {
                                context = ctx
                            }

                            override fun channelInactive(ctx: ChannelHandlerContext) {
                                context = null
                            }

                            override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
                                // No decoder comes before this handler, so each read arrives as a
                                // raw ByteBuf.
                                msg as ByteBuf
                                val buffer = msg.toString(Charset.forName("utf-8"))
                                callback?.onDataReceived(buffer, null, ByteBufUtil.getBytes(msg), null)
                                // Released after both the text and byte copies are made, because
                                // no later handler frees it.
                                msg.release()
                            }

                            @Deprecated("Deprecated in Java")
                            override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
                                cause.printStackTrace()
                                // Closing fires channelInactive, which clears context.
                                ctx.close()
                            }
                        })
                        ch.pipeline().addLast(object : ChannelOutboundHandlerAdapter() {
                            @Deprecated("Deprecated in Java")
                            override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
                                super.exceptionCaught(ctx, cause)
                                cause.printStackTrace()
                            }

                            @Throws(Exception::class)
                            override fun write(ctx: ChannelHandlerContext, msg: Any, promise: ChannelPromise) {
                                super.write(ctx, msg, promise)

                            }
                        })

                    }
                })
                .option(ChannelOption.SO_KEEPALIVE, true)
                .connect(InetSocketAddress(host, port), InetSocketAddress(srcPort))
                .addListener { future ->
                    if (future.isSuccess) {
                        Log.d(TAG, "连接成功")
                    } else {

                        Log.d(TAG, "$host：$port"+"连接不成功")

                    }
                }
        }
    }

    override fun disconnect() {
        // Returns at once, and registered channels are closed asynchronously.
        eventLoopGroup.shutdownGracefully()
    }


}

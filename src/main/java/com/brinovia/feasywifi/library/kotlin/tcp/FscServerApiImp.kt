/*
 * Runs a Netty TCP server on a background thread and relays connection, disconnection and incoming
 * text to callback. connect builds each child pipeline from a StringEncoder and a BaseHandler
 * subclass, then blocks its thread until the server channel closes. The handler stores the most
 * recently activated client context, and send writes only to that context. disconnect and
 * connect's finally block both shut down the two event loop groups.
 */
package com.brinovia.feasywifi.library.kotlin.tcp

import android.util.Log
import com.brinovia.feasywifi.library.kotlin.tcp.handler.BaseHandler
import com.brinovia.feasywifi.library.tcp.FscServerCallback
import io.netty.bootstrap.ServerBootstrap
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.handler.codec.string.StringEncoder
import java.net.ConnectException
import java.net.SocketException
import java.nio.charset.Charset
import java.util.concurrent.RejectedExecutionException
import kotlin.concurrent.thread

class FscServerApiImp : FscServerApi {

    /**
     * Replaced by each newly active connection, so with several clients send reaches only the
     * latest one.
     */
    var context: ChannelHandlerContext? = null
    var callback: FscServerCallback? = null

    /**
     * Accepts incoming connections; being lazy, it is created on first use by either connect or
     * disconnect.
     */
    private val bossGroup: NioEventLoopGroup by lazy {
        NioEventLoopGroup()
    }

    /**
     * Handles I/O for the accepted client channels.
     */
    private val workerGroup: NioEventLoopGroup by lazy {
        NioEventLoopGroup()
    }

    private val bootstrap: ServerBootstrap by lazy {
        ServerBootstrap()
    }

    override fun disconnect() {
        // Graceful shutdown closes the channels registered on these groups, which lets the blocked
        // wait in connect return.
        workerGroup.shutdownGracefully()
        bossGroup.shutdownGracefully()
    }

    override fun send(data: ByteArray) {
        // Throws NullPointerException if no client has become active yet, because context is still
        // null.
        val buffer: ByteBuf = context!!.alloc().buffer()
        buffer.writeBytes(data)
        context?.channel()?.writeAndFlush(buffer)
    }

    /**
     * @description 在后台线程中启动服务端并监听端口
     * @param port 监听的端口
     */
    override fun connect(port: Int){
        // bind().sync() and closeFuture().sync() block, so the server runs on its own thread and
        // connect returns at once.
        thread {
            try {
                // SO_BACKLOG 128 limits the queue of pending connections, and SO_KEEPALIVE turns
                // on TCP keepalive for each accepted client.
                bootstrap.group(bossGroup,workerGroup)
                    .channel(NioServerSocketChannel::class.java)
                    .childHandler(object : ChannelInitializer<SocketChannel>(){
                        override fun initChannel(ch: SocketChannel?) {
                            // StringEncoder encodes only String messages, so ByteBuf writes from
                            // send pass through it unchanged.
                            ch?.pipeline()
                                ?.addLast(StringEncoder())
                                ?.addLast(object : BaseHandler(){

                                    override fun channelActive(ctx: ChannelHandlerContext?) {
                                        super.channelActive(ctx)
                                        context = ctx
                                        callback?.onConnected()
                                    }
                                    override fun channelInactive(ctx: ChannelHandlerContext?) {
                                        callback?.onDisconnected()
                                    }

                                    override fun channelRead(ctx: ChannelHandlerContext?, msg: Any?) {
                                        super.channelRead(ctx, msg)
                                        // With no decoder in the pipeline, messages arrive as raw
                                        // ByteBuf; the text is decoded as UTF-8, and the hex, raw
                                        // and timestamp arguments are always null.
                                        val buf = msg as ByteBuf
                                        callback?.onDataReceived(buf.toString(Charset.forName("utf-8")),null,null,null)
                                        buf.release()
                                    }
                                })
                        }
                    })
                    .option(ChannelOption.SO_BACKLOG, 128)
                    .childOption(ChannelOption.SO_KEEPALIVE,true)
                    .bind(port)
                    .sync().channel()
                    .closeFuture()
                    .sync()
            } catch (connectTimeoutException : ConnectException){
                Log.d(TAG, "connect: 连接超时")
                return@thread
            } catch (cause: SocketException){
                // Bind failures, such as a port that is already in use, surface as
                // SocketException.
                Log.d(TAG, "connect: 端口占用")
                return@thread
            }catch ( cause: RejectedExecutionException){
                Log.d(TAG, "connect: 连接被终止")
                return@thread
            }finally {
                // Runs on every exit, including a normal close, so both groups' threads are
                // released.
                workerGroup.shutdownGracefully()
                bossGroup.shutdownGracefully()
            }
        }
    }

    companion object{
        private const val TAG = "FscServerApiImp"
    }
}

/*
 * Server contract whose connect listens on port 8080 when no port is given.
 */
package com.brinovia.feasywifi.library.kotlin.tcp

interface FscServerApi {
    fun connect(port: Int = 8080)
    fun disconnect()
    fun send(data: ByteArray)
}

/*
 * Client connection contract, where connect2 simply forwards its service and local ports to
 * connect as port and srcPort.
 */
package com.brinovia.feasywifi.library.kotlin.tcp

interface FscClientApi {
    fun connect2(host: String, servicePort: Int, localPort: Int) = connect(host, servicePort, localPort)
    fun connect(host: String, port: Int, srcPort: Int)
    fun send(data: ByteArray)
    fun disconnect()
}

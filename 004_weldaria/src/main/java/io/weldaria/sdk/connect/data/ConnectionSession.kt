/*
 * An established connection, held as a Bluetooth device or a WebSocket address and port.
 */
package io.weldaria.sdk.connect.data

sealed class ConnectionSession {

    data class Bluetooth(val device: String) : ConnectionSession()

    data class WebSocket(val ipv4Address: String, val port: String) : ConnectionSession()
}

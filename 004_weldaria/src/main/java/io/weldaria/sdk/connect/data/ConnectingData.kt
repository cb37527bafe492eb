/*
 * Target of a connection attempt: a Bluetooth device, or a WebSocket IPv4 address and port.
 */
package io.weldaria.sdk.connect.data

sealed class ConnectingData {

    data class Bluetooth(val device: String) : ConnectingData()

    data class WebSocket(val ipv4Address: String, val port: String) : ConnectingData()
}

/*
 * Connection lifecycle: idle, connecting to a target, failed with an error text, or connected with
 * a session.
 */
package io.weldaria.sdk.connect.data

sealed class ConnectionState {

    object Idle : ConnectionState()

    data class Connecting(val connectingData: ConnectingData) : ConnectionState()

    data class Failed(val error: String) : ConnectionState()

    data class Connected(val connectionSession: ConnectionSession) : ConnectionState()
}

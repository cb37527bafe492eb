/*
 * Shows the active connection's target and offers a disconnect button. As on the connecting
 * screen, it reads ShowActivity's connectionState at tap time and calls the method for the
 * session's transport with false.
 */
package io.weldaria.sdk.connect.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.weldaria.sdk.R
import io.weldaria.sdk.connect.data.ConnectionSession
import io.weldaria.sdk.connect.data.ConnectionState
import io.weldaria.sdk.connect.utils.viewLifecycleLazy
import io.weldaria.sdk.databinding.FragmentSessionBinding

class SessionFragment :  Fragment(R.layout.fragment_session) {

    private val binding by viewLifecycleLazy { FragmentSessionBinding.bind(it) }
    private val args by navArgs<SessionFragmentArgs>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Same precedence as the connecting screen: wireless first, then bluetooth, otherwise an
        // empty string.
        val data = args.wireless ?: args.bluetooth ?: ""
        binding.connectionData.text = data

        binding.disconnectBtn.setOnClickListener {
            // Only the Connected state leads to a call. Tapping disconnect in any other state does
            // nothing.
            when(val connectionState = ShowActivity.connectionState.value){
                is ConnectionState.Connected -> {
                    val connectionSession = connectionState.connectionSession
                    // The transport is chosen from the session's own type, not from which
                    // navigation arg was set.
                    when(connectionSession) {
                        is ConnectionSession.WebSocket -> {
                            ShowActivity.webSocketConnection(false)
                        }
                        is ConnectionSession.Bluetooth -> {
                           ShowActivity.bluetoothConnection(false)

                        }
                    }
                }
                else -> {}
            }
        }
    }
}

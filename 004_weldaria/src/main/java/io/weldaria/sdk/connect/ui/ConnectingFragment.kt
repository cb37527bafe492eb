/*
 * Shows the target of a connection in progress and lets the user cancel it. The label comes from
 * the navigation args. At tap time, the cancel button reads ShowActivity's shared connectionState
 * and calls the matching transport method with false.
 */
package io.weldaria.sdk.connect.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.weldaria.sdk.R
import io.weldaria.sdk.connect.data.ConnectingData
import io.weldaria.sdk.connect.data.ConnectionState
import io.weldaria.sdk.connect.utils.viewLifecycleLazy
import io.weldaria.sdk.databinding.FragmentConnectingBinding

class ConnectingFragment :  Fragment(R.layout.fragment_connecting) {

    private val binding by viewLifecycleLazy { FragmentConnectingBinding.bind(it) }
    private val args by navArgs<ConnectingFragmentArgs>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The wireless arg wins over bluetooth. If both are null, the label is an empty string.
        val data = args.wireless ?: args.bluetooth ?: ""
        binding.connectingData.text = data

        binding.cancelBtn.setOnClickListener {
            // The state is read when the button is tapped, not when the view is created. If the
            // state has already moved past Connecting, the tap does nothing.
            when(val connectionState = ShowActivity.connectionState.value){
                is ConnectionState.Connecting -> {
                    val connectingData = connectionState.connectingData
                    // Any ConnectingData subtype other than WebSocket or Bluetooth falls into the
                    // empty else branch, so it makes no call.
                    when(connectingData) {
                        is ConnectingData.WebSocket -> {
                            ShowActivity.webSocketConnection(false)
                        }
                        is ConnectingData.Bluetooth -> {
                            ShowActivity.bluetoothConnection(false)

                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }
}

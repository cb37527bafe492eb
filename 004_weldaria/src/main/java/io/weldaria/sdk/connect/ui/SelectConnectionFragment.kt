/*
 * Lets the user pick Bluetooth or WebSocket from a radio group and starts the chosen transport by
 * calling ShowActivity with true. The start button's enabled flag follows the group's checked id,
 * and the click handler reads the group again instead of storing the choice.
 */
package io.weldaria.sdk.connect.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.weldaria.sdk.R
import io.weldaria.sdk.connect.utils.viewLifecycleLazy
import io.weldaria.sdk.databinding.FragmentSelectConnectionBinding

class SelectConnectionFragment :  Fragment(R.layout.fragment_select_connection) {

    private val binding by viewLifecycleLazy { FragmentSelectConnectionBinding.bind(it) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RadioGroup reports -1 when it is cleared. That matches neither button, so the start
        // button is disabled.
        binding.methodGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.startBtn.isEnabled =
                    checkedId == binding.bluetoothBtn.id || checkedId ==  binding.websocketBtn.id
        }

        binding.startBtn.setOnClickListener {
            // There is no else branch, so a checked id matching neither button makes the tap do
            // nothing.
            when(binding.methodGroup.checkedRadioButtonId) {
                binding.bluetoothBtn.id -> {
                    ShowActivity.bluetoothConnection(true)
                }
                binding.websocketBtn.id -> {
                    ShowActivity.webSocketConnection(true)
                }
            }
        }
    }
}

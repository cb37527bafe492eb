/*
 * Displays the error message passed in the navigation args and forwards retry taps to
 * ShowActivity.retry. The fragment keeps no state of its own.
 */
package io.weldaria.sdk.connect.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.weldaria.sdk.R
import io.weldaria.sdk.connect.utils.viewLifecycleLazy
import io.weldaria.sdk.databinding.FragmentErrorBinding

class ErrorFragment :  Fragment(R.layout.fragment_error) {

    private val binding by viewLifecycleLazy { FragmentErrorBinding.bind(it) }
    private val args by navArgs<ErrorFragmentArgs>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errorMsg.text = args.errorMsg
        // retry takes no arguments, so this fragment has no say in what gets retried.
        binding.retryBtn.setOnClickListener {
            ShowActivity.retry()
        }
    }
}

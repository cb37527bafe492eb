/*
 * Shows a connection's progress in a bottom sheet whose content follows a connection state flow.
 * showConnection stores the flow and three callbacks in companion fields, then starts the activity
 * in a fresh task. onCreate reads those fields, sets up the sheet and the navigation host, and
 * sends each state to a destination fragment with its arguments. The companion fields are shared
 * by every instance and last for the process, so they must be set before the activity is created.
 */
package io.weldaria.sdk.connect.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.weldaria.sdk.R
import io.weldaria.sdk.connect.data.ConnectingData
import io.weldaria.sdk.connect.data.ConnectionSession
import io.weldaria.sdk.connect.data.ConnectionState
import io.weldaria.sdk.databinding.ActivityShowBinding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class ShowActivity : AppCompatActivity() {
    private var _binding: ActivityShowBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it.
     */
    private val binding get() = _binding!!


    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without showConnection, the screen has no connection to show.
        if (!isStarted) return finish()
        _binding = ActivityShowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast assumes the layout's fragment container holds a NavHostFragment; anything else
        // throws a ClassCastException here.
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        navController = navHostFragment.navController

        // The sheet opens expanded, and skipCollapsed keeps it from resting in a collapsed state;
        // reaching STATE_HIDDEN by any path finishes the activity.
        BottomSheetBehavior.from(binding.bottomContainer).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            finish()
                        }
                    }
                }
            })
        }

        binding.weldariaFooterLayout.version.text = "2.1.01"
        // lifecycleScope cancels this collection when the activity is destroyed, so a closed
        // screen stops navigating.
        lifecycleScope.launch {
            // A StateFlow emits its current value first, so the screen for the present state is
            // shown at once; a recreated screen skips it, as its restored back stack shows it
            // already. Equal consecutive states are not re-emitted, so they do not navigate twice.
            connectionState.drop(if (savedInstanceState == null) 0 else 1).collect {
                // Connected and Connecting each pass either "bluetooth" with the device or
                // "wireless" with address and port joined as text, so port 8080 gives the address
                // followed by ":8080".
                when (it) {
                    is ConnectionState.Connected -> {
                        navController.navigate(
                            R.id.sessionFragment, when (it.connectionSession) {
                                is ConnectionSession.Bluetooth -> bundleOf("bluetooth" to it.connectionSession.device)
                                is ConnectionSession.WebSocket -> bundleOf(
                                    "wireless" to it.connectionSession.run { "$ipv4Address:$port" })

                            }
                        )
                    }

                    is ConnectionState.Connecting -> {
                        navController.navigate(
                            R.id.connectingFragment, when (it.connectingData) {
                                is ConnectingData.Bluetooth -> bundleOf("bluetooth" to it.connectingData.device)
                                is ConnectingData.WebSocket -> bundleOf(
                                    "wireless" to it.connectingData.run { "$ipv4Address:$port" }
                                )
                            }
                        )
                    }

                    is ConnectionState.Failed -> navController.navigate(
                        R.id.errorFragment,
                        bundleOf("errorMsg" to it.error)
                    )

                    is ConnectionState.Idle -> navController.navigate(
                        R.id.selectConnectionFragment

                    )
                }
            }
        }


    }


    override fun onDestroy() {
        super.onDestroy()
        // Releasing the binding drops its view references, since the binding can outlive the
        // views.
        _binding = null
    }

    companion object {
        /**
         * Set only by showConnection; isStarted uses whether it is initialized to tell a proper
         * start from a system restore.
         */
        internal lateinit var connectionState: StateFlow<ConnectionState>
        internal lateinit var bluetoothConnection: (Boolean) -> Unit
        internal lateinit var webSocketConnection: (Boolean) -> Unit
        internal lateinit var retry: () -> Unit
        /**
         * Reports whether showConnection has run in this process, and stays true after the
         * activity finishes.
         */
        private val isStarted get() = ::connectionState.isInitialized

        internal fun showConnection(
            context: Context,
            connectionState: MutableStateFlow<ConnectionState>,
            bluetoothConnection: (Boolean) -> Unit,
            webSocketConnection: (Boolean) -> Unit,
            retry: () -> Unit
        ) {
            // These are assigned before the activity starts because onCreate collects
            // connectionState. A screen started any other way finds it uninitialized and closes.
            this.connectionState = connectionState
            this.bluetoothConnection = bluetoothConnection
            this.webSocketConnection = webSocketConnection
            this.retry = retry
            // NEW_TASK lets a non-activity context start the screen; with CLEAR_TASK the new
            // instance replaces everything in its task, including an earlier copy of itself.
            Intent(context, ShowActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                context.startActivity(it)
            }
        }
    }
}

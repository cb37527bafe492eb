/*
 * Holds the hosting context as an InstallActivityListener while the fragment is attached, and
 * forwards runApiResponse calls to it. Forwarding reaches the host only between onAttach and
 * onDetach.
 */
package io.weldaria.sdk.base

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.weldaria.sdk.InstallActivityListener
import io.weldaria.sdk.databinding.FragmentInstallBinding
import io.weldaria.sdk.install.InstallFragment
import io.weldaria.sdk.install.InstallManager
import io.weldaria.sdk.install.InstallationListener

abstract class BaseFragment(@LayoutRes res: Int) : Fragment(res) {
    private var activityListener: InstallActivityListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InstallActivityListener) {
            activityListener = context
        } else {
            // A host without the interface fails at attach time, before any forwarded call could
            // be dropped.
            throw Exception("$context must implement ${InstallActivityListener::class.java.name}")
        }

    }
    override fun onDetach() {
        super.onDetach()
        // After this, the detached host is no longer referenced, and forwarded calls do nothing.
        activityListener = null
    }
    /**
     * Because of the safe call, this yields Unit when a host is set and null otherwise.
     */
    fun runApiResponse(
        binding: FragmentInstallBinding,
        handleUi: (state: InstallFragment.InstallState) -> Unit,
        installManager: InstallManager,
        listener: InstallationListener
    ) = activityListener?.runApiResponse(binding,handleUi,installManager,listener)

}

/*
 * Declares the callback a hosting context must implement so that fragments can pass it their
 * binding, a UI-state callback, an install manager and a listener.
 */
package io.weldaria.sdk

import io.weldaria.sdk.databinding.FragmentInstallBinding
import io.weldaria.sdk.install.InstallFragment
import io.weldaria.sdk.install.InstallManager
import io.weldaria.sdk.install.InstallationListener

interface InstallActivityListener {
    fun runApiResponse(
        binding: FragmentInstallBinding,
        handleUi: (state: InstallFragment.InstallState) -> Unit,
        installManager: InstallManager,
        listener: InstallationListener
    )
}

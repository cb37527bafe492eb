/*
 * Sends the user to this package's own settings page for the install-unknown-apps permission and
 * checks the grant in onResume, which runs each time the user comes back. If the settings page
 * cannot be opened, the built-in unexpected-error card is shown in place of navigation.
 */
package io.weldaria.sdk.install

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.weldaria.sdk.R
import io.weldaria.sdk.WeldariaNavMainDirections
import io.weldaria.sdk.databinding.FragmentInstallPermissionBinding
import io.weldaria.sdk_internal.utils.NiceErrors
import io.weldaria.sdk_internal.utils.setOnSingleClickListener

/**
 * Asks for the "install unknown apps" permission. Under WeldariaInstallActivity it moves on to the
 * install screen once the permission is granted; InstallActivity watches the permission itself.
 */
class InstallPermissionFragment : Fragment() {
    private var _binding: FragmentInstallPermissionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInstallPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTv.text = getString(R.string.install_permission_title)
        binding.message.text = getString(R.string.install_permission_message)
        binding.allowBtn.setOnSingleClickListener {
            // The package: URI opens the page for this app alone rather than the list of all apps.
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${requireContext().packageName}")
            )
            try {
                startActivity(intent)
            } catch (throwable: Throwable) {
                showError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume rather than after startActivity, because the user's choice is
        // only known once they return from settings.
        if (activity is WeldariaInstallListener &&
            requireContext().packageManager.canRequestPackageInstalls()
        ) {
            findNavController().navigate(WeldariaNavMainDirections.actionGlobalToWeldariaInstallFragment())
        }
    }

    private fun showError() {
        val error = NiceErrors.UNEXPECTED_ERROR.messageError
        with(binding.errorDialog) {
            errorText.text = error.error.english
            sourceText.text = error.source.english
            codeText.text = error.code.toString()
            solutionText.text = error.solution.english
            // Color.parseColor throws IllegalArgumentException if the source color is not in a
            // format it accepts.
            sourceCard.setCardBackgroundColor(Color.parseColor(error.source.color))
        }
        binding.errorDialogLayout.isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the view tree while the fragment itself may live on.
        _binding = null
    }
}

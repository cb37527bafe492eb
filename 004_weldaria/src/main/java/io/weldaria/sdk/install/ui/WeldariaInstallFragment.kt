/*
 * One screen driven as a state machine: both the view model's response flow and the install
 * manager's listener feed handleUi, which first resets every view through clearState and then
 * turns on only the views of the new InstallState. A null response shows loading, an error shows
 * the failure card, and a success shows an Install button whose action starts the download with
 * the returned URL and file name. onResume sends the user back to the permission screen whenever
 * the install permission is missing, and the Completed state tells the host activity through
 * updateValue(true).
 */
package io.weldaria.sdk.install.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.weldaria.sdk.R
import io.weldaria.sdk.WeldariaNavMainDirections
import io.weldaria.sdk.databinding.FragmentInstallBinding
import io.weldaria.sdk.install.InstallationListener
import io.weldaria.sdk.install.WeldariaInstallListener
import io.weldaria.sdk.install.WeldariaInstallManager
import io.weldaria.sdk.install.utils.InstallState
import io.weldaria.sdk.install.viewmodels.WeldariaInstallViewModel
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.utils.enums.InstallationFailure
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import io.weldaria.sdk_internal.utils.NiceErrors
import io.weldaria.sdk_internal.utils.setOnSingleClickListener
import kotlinx.coroutines.launch

/**
 * The install screen of WeldariaInstallActivity: fetches the install URL, downloads the plugin with
 * progress, hands it to the package installer and tells the host when it is installed.
 */
class WeldariaInstallFragment : Fragment() {
    private var _binding: FragmentInstallBinding? = null
    /**
     * Valid only while the view exists; handleUi reads _binding directly so late callbacks do not
     * hit this throwing getter.
     */
    private val binding get() = _binding!!

    /**
     * Lazy so the provider is asked only after the fragment is attached; the view model outlives
     * view recreation, so its last response survives rotation.
     */
    private val viewModel by lazy { ViewModelProvider(this)[WeldariaInstallViewModel::class.java] }
    /**
     * Owned by this fragment instance, so the cancel button reaches the download this fragment
     * started.
     */
    private val installManager = WeldariaInstallManager()
    private var activityListener: WeldariaInstallListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host lacking WeldariaInstallListener fails at attach time, so activityListener is
        // set for as long as the fragment is attached.
        activityListener = context as? WeldariaInstallListener
            ?: throw Throwable("$context must implement ${WeldariaInstallListener::class.java.name}")
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so no reference to the activity outlives it.
        activityListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInstallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.message.text = getString(R.string.install_message)
        val serviceApi = activityListener?.getServiceApi()
        // With no service the screen goes straight to the unexpected-error state and no request is
        // made.
        if (serviceApi == null) {
            handleUi(InstallState.Failed(NiceErrors.UNEXPECTED_ERROR.messageError))
            return
        }
        viewModel.initializeUrlManager(
            requireContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE),
            serviceApi
        )
        // Collects only while the view lives; the flow's current value is delivered on each new
        // collection, so a recreated view redraws the last response.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.response.collect { showResponse(it) }
        }
        // Called on every view creation, so a recreated view asks the server again.
        viewModel.getUrl()
    }

    private fun showResponse(response: ApiResponse<ResponseInstallUrlDto>?) {
        when (response) {
            // Null is shown as loading.
            null -> handleUi(InstallState.Ideal)
            is ApiResponse.Error -> handleUi(InstallState.Failed(response.requestException.serverErrorMessage))
            is ApiResponse.Success -> {
                val dto = response.items
                // The file name stays on screen through the later states, since clearState never
                // clears it.
                binding.stateLayout.paymentPluginTv.text = dto.file_name
                // Nothing downloads until the user presses Install; the lambda is stored in the
                // state and run from the button's click listener.
                handleUi(InstallState.Start({
                    installManager.start(
                        requireContext(),
                        setPaymentPlugin = WeldariaInstallActivity.listener?.paymentPluginName.orEmpty(),
                        setDownloadUrl = dto.url,
                        setApkName = dto.file_name,
                        setListener = installationListener
                    )
                }, dto.version.toString()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission can be withdrawn in the settings while this screen is away.
        if (!requireContext().packageManager.canRequestPackageInstalls()) {
            // Leaves this screen for the permission screen; InstallPermissionFragment navigates
            // back here once the permission is granted.
            findNavController().navigate(WeldariaNavMainDirections.actionGlobalToInstallPermissionFragment())
        }
    }

    /**
     * Each callback redraws through handleUi; the manager makes all of them on the main thread.
     */
    private val installationListener = object : InstallationListener {
        override fun onDownloadStart() = handleUi(InstallState.Downloading(0))
        override fun onDownloadProgressChange(progress: Int) = handleUi(InstallState.Downloading(progress))
        override fun onDownloadFailed() = handleUi(InstallState.Failed(NiceErrors.SDK_DOWNLOAD_FAILED.messageError))
        override fun onInstallationStart() = handleUi(InstallState.Installing)
        override fun onInstallationCompleted() = handleUi(InstallState.Completed)
        // Every failure kind maps to a built-in NiceErrors message; the when is an expression with
        // no else branch, so each subclass must be listed.
        override fun onInstallationFailed(installationError: InstallationFailure) = handleUi(
            InstallState.Failed(
                when (installationError) {
                    is InstallationFailure.AlreadyInstalled -> NiceErrors.SDK_ALREADY_INSTALLED
                    is InstallationFailure.DownloadedFileNotFound -> NiceErrors.SDK_DOWNLOAD_FILE_NOT_FOUND
                    is InstallationFailure.InstallFailed -> NiceErrors.SDK_INSTALL_FAILED
                    is InstallationFailure.NetworkError -> NiceErrors.NETWORK_ERROR
                    is InstallationFailure.UnsupportedSdkVersion -> NiceErrors.SDK_UNSUPPORTED_ANDROID_SDK_VERSION
                }.messageError
            )
        )
    }

    private fun handleUi(state: InstallState) {
        // Callbacks can arrive after onDestroyView, for example a download ending while the view
        // is gone; with no binding the new state is dropped.
        val binding = _binding ?: return
        // Runs first so each branch below only has to turn its own views on.
        clearState()
        when (state) {
            is InstallState.Ideal -> {
                binding.titleTv.text = getString(R.string.loading)
                binding.stateLayout.generalProgressBar.isVisible = true
            }

            is InstallState.Start -> {
                binding.titleTv.text = getString(R.string.install)
                binding.stateLayout.versionStateTv.text = getString(R.string.version, state.version)
                binding.stateLayout.versionStateTv.isVisible = true
                binding.actionBtn.isVisible = true
                binding.actionBtn.text = getString(R.string.install)
                // Replaces any earlier click listener, so the button runs only the action of the
                // latest Start state.
                binding.actionBtn.setOnSingleClickListener { state.startInstallationAction() }
            }

            is InstallState.Downloading -> {
                binding.titleTv.text = getString(R.string.downloading)
                binding.stateLayout.downloadGroup.isVisible = true
                binding.stateLayout.downloadProgressBar.progress = state.progress
                // For progress 42 the label reads "% 42".
                binding.stateLayout.downloadPercentageTextView.text = "% ${state.progress}"
                binding.cancelButtonBtn.isVisible = true
                binding.cancelButtonBtn.text = getString(R.string.cancel)
                binding.cancelButtonBtn.setOnSingleClickListener {
                    // The download is stopped and its file deleted before the activity closes.
                    installManager.cancelDownload()
                    requireActivity().finish()
                }
            }

            is InstallState.Installing -> {
                binding.titleTv.text = getString(R.string.installing)
                binding.stateLayout.generalProgressBar.isVisible = true
            }

            is InstallState.Completed -> {
                // The host hears of the install before the view changes.
                activityListener?.updateValue(true)
                binding.titleTv.text = getString(R.string.completed)
                binding.actionBtn.isVisible = true
                binding.actionBtn.text = getString(R.string.done)
                binding.actionBtn.setOnSingleClickListener { requireActivity().finish() }
            }

            is InstallState.Failed -> {
                binding.titleTv.text = getString(R.string.failed)
                binding.actionBtn.isVisible = true
                binding.actionBtn.text = getString(R.string.retry)
                // A failed download retries the same file; a failed request asks the server again.
                binding.actionBtn.setOnClickListener {
                    val response = viewModel.response.value
                    // Reads the latest response at click time rather than the one that was current
                    // when this state was drawn.
                    if (response is ApiResponse.Success) showResponse(response) else viewModel.getUrl()
                }
                // Hides the main card so the error dialog takes its place; clearState shows the
                // card again on the next state.
                binding.cardView.isVisible = false
                with(binding.errorDialog) {
                    errorText.text = state.serverErrorMessage.error.english
                    sourceText.text = state.serverErrorMessage.source.english
                    codeText.text = state.serverErrorMessage.code.toString()
                    solutionText.text = state.serverErrorMessage.solution.english
                    // Color.parseColor throws IllegalArgumentException if the source color is not
                    // in a format it accepts.
                    sourceCard.setCardBackgroundColor(Color.parseColor(state.serverErrorMessage.source.color))
                }
                binding.errorDialogLayout.isVisible = true
            }
        }
    }

    private fun clearState() {
        binding.titleTv.text = ""
        binding.actionBtn.isVisible = false
        // INVISIBLE rather than GONE keeps the button's space in the layout between states.
        binding.cancelButtonBtn.visibility = View.INVISIBLE
        // Once a Start state has set the version text it stays visible through Downloading,
        // Installing and the later states; before that the text is blank and the view stays
        // hidden.
        binding.stateLayout.versionStateTv.isVisible = binding.stateLayout.versionStateTv.text.isNotBlank()
        binding.stateLayout.downloadGroup.isVisible = false
        binding.stateLayout.generalProgressBar.isVisible = false
        binding.cardView.isVisible = true
        binding.errorDialogLayout.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private companion object {
        /**
         * Name of the private shared preferences file handed to the view model.
         */
        const val PREFERENCES = "weldaria_sdk"
    }
}

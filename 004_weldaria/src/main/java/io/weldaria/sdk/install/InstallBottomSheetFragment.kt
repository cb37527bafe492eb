package io.weldaria.sdk.install

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.weldaria.sdk.BuildConfig
import io.weldaria.sdk.R
import io.weldaria.sdk.data.models.ServerErrorMessage
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.databinding.InstallBottomSheetBinding
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import io.weldaria.sdk_internal.utils.NiceErrors
import io.weldaria.sdk_internal.utils.setOnSingleClickListener
import io.weldaria.sdk.utils.enums.InstallationFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InstallBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: InstallBottomSheetBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it before that throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var isSuccessfullyInstalled = false

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var installManager: InstallManager

    private var apiResponse: (suspend () -> ApiResponse<ResponseInstallUrlDto>)? = null
    /**
     * Set only through newInstance; a fragment that the system recreates has none, and reports
     * nowhere.
     */
    private var onInstallCompletedListener: suspend (Boolean) -> Unit = { }

    /**
     * Inflates the layout for the dialog using view binding.
     *
     * @param inflater The LayoutInflater object.
     * @param container The ViewGroup container.
     * @param savedInstanceState The saved instance state.
     * @return The root view of the inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = InstallBottomSheetBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Called when the view is created.
     *
     * @param view The created view.
     * @param savedInstanceState The saved instance state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.weldariaFooterLayout.poweredBy.text = getString(R.string.powered_by)
        binding.weldariaFooterLayout.weldaria.text = getString(R.string.weldaria_sdk)
        binding.weldariaFooterLayout.version.text = "2.1.30"
        // Store flavour of this build decides which install manager is used
        when (BuildConfig.FLAVOR) {
            googlePlayStore -> installManager = GoogleInstallManager(requireActivity())
            weldariaStore -> installManager = WeldariaInstallManager()
        }
        startInstallProcess()
    }


    private fun startInstallProcess() {
        val installationListener = object : InstallationListener {
            override fun onDownloadStart() {
                handleUi(InstallState.Downloading(0))
            }

            override fun onDownloadProgressChange(progress: Int) {
                handleUi(InstallState.Downloading(progress))
            }

            override fun onDownloadFailed() {
                handleUi(InstallState.Failed(NiceErrors.SDK_DOWNLOAD_FAILED.messageError))
            }

            override fun onInstallationStart() {
                handleUi(InstallState.Installing)
            }

            override fun onInstallationCompleted() {
                handleUi(InstallState.Completed)
            }

            override fun onInstallationFailed(installationError: InstallationFailure) {
                // Each installation failure maps to a fixed local error message, and none of them
                // comes from the server.
                when (installationError) {
                    is InstallationFailure.AlreadyInstalled ->
                        handleUi(
                            InstallState.Failed(
                                NiceErrors.SDK_ALREADY_INSTALLED.messageError
                            )
                        )
                    is InstallationFailure.DownloadedFileNotFound ->
                        handleUi(
                            InstallState.Failed(
                                NiceErrors.SDK_DOWNLOAD_FILE_NOT_FOUND.messageError
                            )
                        )
                    is InstallationFailure.InstallFailed ->
                        handleUi(
                            InstallState.Failed(
                                NiceErrors.SDK_INSTALL_FAILED.messageError
                            )
                        )
                    is InstallationFailure.NetworkError ->
                        handleUi(
                            InstallState.Failed(
                                NiceErrors.NETWORK_ERROR.messageError
                            )
                        )

                    is InstallationFailure.UnsupportedSdkVersion ->
                        handleUi(
                            InstallState.Failed(
                                NiceErrors.SDK_UNSUPPORTED_ANDROID_SDK_VERSION.messageError
                            )
                        )
                }
            }
        }
        // Ideal also restores the card and state layout that Failed hides, so a Retry comes back
        // to the loading view.
        handleUi(InstallState.Ideal)

        responseAction(installationListener)
    }

     private fun responseAction(
        installationListener: InstallationListener
    ) {

        // The Google manager needs no download URL, so it skips the API call and offers the
        // Install button at once, with an empty version.
        if (installManager is GoogleInstallManager) {

                val startInstallManager =
                    InstallState.Start(
                        startInstallationAction = {
                            installManager.start(
                                setContext = requireContext().applicationContext,
                                setListener = installationListener
                            )
                        }
                    )

                handleUi(startInstallManager)
                return
            }

        // lifecycleScope cancels this request if the fragment is destroyed before it returns.
        lifecycleScope.launch {
                // With no request supplied, the sheet stays in the Ideal loading state with no
                // action button.
                val response = apiResponse?.invoke() ?: return@launch
                when (response) {
                    is ApiResponse.Error -> {
                        handleUi(
                            InstallState.Failed(
                                response.requestException.serverErrorMessage
                            )
                        )
                    }
                    is ApiResponse.Success -> {

                        // The plugin label takes the file name from the server response, and only
                        // on the Weldaria path.
                        if (installManager is WeldariaInstallManager)
                            binding.stateLayout.paymentPluginTv.text = response.items.file_name

                        val startInstallManager =
                            InstallState.Start(
                                startInstallationAction = {
                                    installManager.start(
                                        setContext = requireContext().applicationContext,
                                        setDownloadUrl = response.items.url,
                                        setApkName = response.items.file_name,
                                        setListener = installationListener
                                    )
                                },
                                version = response.items.version.toString()
                            )
                        handleUi(startInstallManager)
                    }
                }

            }


    }


    /**
     * States of the install sheet UI.
     */
    sealed class InstallState {
        /**
         *  setup the sheet Ui state
         */
        object Ideal : InstallState()
        /**
         * startInstallationAction runs only when the Install button is tapped, never when the
         * state is applied.
         */
        data class Start(
            val startInstallationAction: () -> Unit,
            val version: String = ""
        ) :
            InstallState()

        /**
         * show progress of downloading state
         */
        data class Downloading(val progress: Int) : InstallState()

        /**
         *  show installing state
         */
        object Installing : InstallState()

        /**
         *  show the actions of completing state
         */
        object Completed : InstallState()

        /**
         *  show  message error
         */
        data class Failed(val serverErrorMessage: ServerErrorMessage) : InstallState()
    }


    /**
     * Updates the UI for the given install state.
     *
     * @param installState The install state.
     */
    @SuppressLint("SetTextI18n")
    private fun handleUi(installState: InstallState) {

        // Listener callbacks and the fetch coroutine can arrive after the fragment is detached,
        // and getString or requireActivity would then throw IllegalStateException, so every state
        // change is dropped once the fragment is no longer added.
        if (!isAdded) return
        when (installState) {

            is InstallState.Ideal -> {

                clearState()
                binding.errorDialogLayout.visibility = View.GONE
                binding.cardView.visibility = View.VISIBLE
                binding.stateLayout.root.visibility = View.VISIBLE
                binding.titleTv.text = getString(R.string.loading)
                binding.stateLayout.generalProgressBar.isVisible = true
            }

            is InstallState.Start -> {
                clearState()
                binding.titleTv.text = getString(R.string.install)

                binding.stateLayout.versionStateTv.isVisible = true
                // Only the Weldaria path has a server version to show; otherwise the line keeps
                // whatever text it already has.
                if (installManager is WeldariaInstallManager)
                binding.stateLayout.versionStateTv.text =
                    getString(R.string.version, installState.version)

                binding.actionBtn.isVisible = true
                binding.actionBtn.text = getString(R.string.install)
                binding.actionBtn.setOnSingleClickListener {
                    installState.startInstallationAction()
                }
            }

            is InstallState.Downloading -> {
                clearState()
                binding.titleTv.text = getString(R.string.downloading)

                binding.stateLayout.downloadGroup.isVisible = true
                binding.stateLayout.downloadProgressBar.progress = installState.progress
                // For progress 40 this shows "% 40".
                binding.stateLayout.downloadPercentageTextView.text =
                    "% ${installState.progress}"

                binding.cancelButtonBtn.isVisible = true
                binding.actionBtn.visibility = View.INVISIBLE
                binding.cancelButtonBtn.text = getString(R.string.cancel)

                // Cancelling stops the download, then closes the sheet and its activity, which
                // reports the current result through onDestroy.
                binding.cancelButtonBtn.setOnClickListener {
                    installManager.cancelDownload()
                    dismiss()
                    requireActivity().finish()
                }
            }

            is InstallState.Installing -> {
                clearState()
                if (installManager is WeldariaInstallManager)
                binding.titleTv.text = getString(R.string.installing)
                binding.stateLayout.generalProgressBar.isVisible = true
            }

            is InstallState.Completed -> {
                isSuccessfullyInstalled = true
                clearState()
                binding.titleTv.text = getString(R.string.completed)
                binding.actionBtn.isVisible = true
                binding.actionBtn.text = getString(R.string.done)
                binding.actionBtn.setOnClickListener {
                    dismiss()
                    requireActivity().finish()
                }
            }
            is InstallState.Failed -> {
                clearState()
                binding.titleTv.text = getString(R.string.failed)
                binding.actionBtn.isVisible = true
                binding.actionBtn.text = getString(R.string.retry)
                binding.actionBtn.setOnClickListener {
                    // Retry builds a new listener and, on the Weldaria path, fetches the install
                    // URL again.
                    startInstallProcess()
                }

                binding.cardView.visibility = View.GONE
                binding.stateLayout.root.visibility = View.GONE
                binding.errorDialog.errorText.text =
                    installState.serverErrorMessage.error.english
                binding.errorDialog.sourceText.text =
                    installState.serverErrorMessage.source.english
                binding.errorDialog.codeText.text =
                    installState.serverErrorMessage.code.toString()
                binding.errorDialog.solutionText.text =
                    installState.serverErrorMessage.solution.english

                // Color.parseColor throws IllegalArgumentException unless source.color is a color
                // string such as "#RRGGBB" or a known color name.
                binding.errorDialog.sourceCard.setCardBackgroundColor(
                    Color.parseColor(installState.serverErrorMessage.source.color)
                )

                binding.errorDialogLayout.visibility = View.VISIBLE

            }
        }
    }


    /**
     * Called when the dialog is destroyed; reports the install result to the listener.
     */
    override fun onDestroy() {
        // The listener starts on the main thread before the dialog and its activity are torn
        // down, and goes on after them if it suspends, so it never holds the main thread; the
        // value sent is the isMustInstall seed unless Completed set it to true.
        val listener = onInstallCompletedListener
        CoroutineScope(Dispatchers.Main.immediate).launch {
            listener(isSuccessfullyInstalled)
        }
        // Any destroy of this sheet, whether Done, Cancel, a back press or a configuration change,
        // also finishes the hosting activity. After a configuration change saved the state, the
        // dismissal may no longer be kept in it.
        dismissAllowingStateLoss()
        requireActivity().finish()
        super.onDestroy()
    }


    /**
     * Each state starts from a blank title with no buttons, progress bars or download group
     * showing, then turns on only its own views.
     */
    private fun clearState() {
        binding.titleTv.text = ""
        binding.actionBtn.isVisible = false
        binding.cancelButtonBtn.visibility = View.INVISIBLE
        // The version line survives every state change once it has text, because it is hidden only
        // while blank.
        binding.stateLayout.versionStateTv.isVisible =
            binding.stateLayout.versionStateTv.text.isNotBlank()
        binding.stateLayout.downloadGroup.isVisible = false
        binding.stateLayout.generalProgressBar.isVisible = false
    }

    companion object {
        /**
         * Creates a new instance of the InstallBottomSheetFragment.
         *
         * @param isMustInstall the initial installation result reported to the listener
         * @param apiResponse the API response
         * @param onInstallCompletedListener the callback for installation completion
         * @return a new instance of InstallBottomSheetFragment
         */
        internal fun newInstance(
            isMustInstall: Boolean,
            apiResponse: (suspend () -> ApiResponse<ResponseInstallUrlDto>)?,
            onInstallCompletedListener: suspend (Boolean) -> Unit
        ): InstallBottomSheetFragment {
            val fragment = InstallBottomSheetFragment()
            fragment.apiResponse = apiResponse
            fragment.onInstallCompletedListener = onInstallCompletedListener
            // Seeds the result reported in onDestroy; only the Completed state changes it, to
            // true.
            fragment.isSuccessfullyInstalled = isMustInstall
            return fragment
        }
    }
}

/*
 * Drives a one-screen install flow. onViewCreated picks an InstallManager from the build flavor.
 * startInstallProcess then builds a listener that turns each download and installation callback
 * into an InstallState. Every state, whether it comes from the listener or from the callback
 * passed to runApiResponse, goes through handleUi. handleUi first calls clearState to reset the
 * shared widgets, then shows the views for that state. A Failed state swaps the card for an error
 * dialog and offers retry, which restarts the whole process from Ideal.
 */
package io.weldaria.sdk.install

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.weldaria.sdk.BuildConfig
import io.weldaria.sdk.R
import io.weldaria.sdk.base.BaseFragment
import io.weldaria.sdk.data.models.ServerErrorMessage
import io.weldaria.sdk.databinding.FragmentInstallBinding
import io.weldaria.sdk_internal.utils.NiceErrors
import io.weldaria.sdk_internal.utils.setOnSingleClickListener
import io.weldaria.sdk.utils.enums.InstallationFailure

class InstallFragment : BaseFragment(R.layout.fragment_install) {

    /**
     * Each subclass is one screen of the flow, and handleUi renders exactly one of them per call.
     */
    sealed class InstallState {
        object Ideal : InstallState()

        /**
         * Carries the action the install button runs and a version label. The version is written
         * into the label only when the manager is WeldariaInstallManager, even if it is the empty
         * default.
         */
        data class Start(
            val startInstallationAction: () -> Unit, val version: String = ""
        ) : InstallState()

        /**
         * The progress value feeds both the progress bar and a text label, so 42 sets the bar to
         * 42 and the label to "% 42".
         */
        data class Downloading(val progress: Int) : InstallState()
        object Installing : InstallState()
        object Completed : InstallState()

        data class Failed(val serverErrorMessage: ServerErrorMessage) :
            InstallState()
    }

    /**
     * Assigned in onViewCreated from BuildConfig.FLAVOR. handleUi and the cancel button read it,
     * so it must be set before startInstallProcess runs.
     */
    private lateinit var installManager: InstallManager

    private var _binding: FragmentInstallBinding? = null
    /**
     * Non-null accessor over _binding that throws if used before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInstallBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The install manager depends on the store flavor of the build
        if (BuildConfig.FLAVOR == googlePlayStore) {
            installManager = GoogleInstallManager(requireActivity())
        } else if (BuildConfig.FLAVOR == weldariaStore) {
            installManager = WeldariaInstallManager()
        }
        // Runs after the manager is chosen, because the listener and the states it triggers use
        // installManager.
        startInstallProcess()
    }

    private fun startInstallProcess() {

        // Turns manager callbacks into states. Each failure kind maps to its own NiceErrors entry,
        // whose messageError fills the error dialog.
        val installationListener: InstallationListener = object : InstallationListener {
            override fun onDownloadStart() {
                // Shows an empty bar at 0 before any progress event arrives.
                handleUi(InstallState.Downloading(0))
            }

            override fun onDownloadProgressChange(progress: Int) {
                handleUi(InstallState.Downloading(progress))
            }

            override fun onDownloadFailed() {
                handleUi(
                    InstallState.Failed(
                        serverErrorMessage = NiceErrors.SDK_DOWNLOAD_FAILED.messageError
                    )
                )
            }

            override fun onInstallationStart() {
                handleUi(InstallState.Installing)
            }

            override fun onInstallationCompleted() {
                handleUi(InstallState.Completed)
            }

            override fun onInstallationFailed(installationError: InstallationFailure) {
                // Each handled failure kind produces a Failed state carrying a different
                // NiceErrors message.
                when (installationError) {
                    is InstallationFailure.AlreadyInstalled -> {
                        handleUi(
                            InstallState.Failed(
                                serverErrorMessage = NiceErrors.SDK_ALREADY_INSTALLED.messageError
                            )
                        )
                    }

                    is InstallationFailure.DownloadedFileNotFound -> {
                        handleUi(
                            InstallState.Failed(
                                serverErrorMessage = NiceErrors.SDK_DOWNLOAD_FILE_NOT_FOUND.messageError
                            )
                        )
                    }

                    is InstallationFailure.InstallFailed -> {
                        handleUi(
                            InstallState.Failed(
                                serverErrorMessage = NiceErrors.SDK_INSTALL_FAILED.messageError
                            )
                        )
                    }

                    is InstallationFailure.NetworkError -> {
                        handleUi(
                            InstallState.Failed(
                                serverErrorMessage = NiceErrors.NETWORK_ERROR.messageError
                            )
                        )

                    }

                    is InstallationFailure.UnsupportedSdkVersion -> {
                        handleUi(
                            InstallState.Failed(
                                serverErrorMessage = NiceErrors.SDK_UNSUPPORTED_ANDROID_SDK_VERSION.messageError

                            )
                        )
                    }
                }
            }
        }

        // Ideal first resets the screen to a loading card. This also restores the card and state
        // layout that an earlier Failed state hid, so a retry starts from a fresh view.
        handleUi(InstallState.Ideal)
        // Passes runApiResponse the binding, a callback that forwards any state it produces to
        // handleUi, the chosen manager and the listener.
        runApiResponse(binding, { newState ->
            handleUi(newState)
        }, installManager, installationListener)

    }

    /**
     * SetTextI18n is suppressed because the Downloading branch builds the percentage text by
     * concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun handleUi(state: InstallState) {
        when (state) {
            is InstallState.Ideal -> {
                // clearState runs first in every branch, so each branch only has to show its own
                // widgets.
                clearState()
                binding.errorDialogLayout.visibility = View.GONE
                binding.cardView.visibility = View.VISIBLE
                binding.stateLayout.root.visibility = View.VISIBLE
                binding.titleTv.text = getString(R.string.loading)
                binding.stateLayout.generalProgressBar.visibility = View.VISIBLE
            }

            is InstallState.Start -> {
                clearState()
                binding.titleTv.text = getString(R.string.install)
                binding.stateLayout.versionStateTv.visibility = View.VISIBLE

                // Only WeldariaInstallManager gets a version string; for other managers the view
                // keeps whatever text it already had.
                if (installManager is WeldariaInstallManager) {
                    binding.stateLayout.versionStateTv.text = getString(R.string.version, state.version)
                }
                binding.actionBtn.visibility = View.VISIBLE
                binding.actionBtn.text = getString(R.string.install)
                // The install button runs the action carried by this Start state, so a newer Start
                // replaces the old action.
                binding.actionBtn.setOnSingleClickListener {
                    state.startInstallationAction()
                }
            }

            is InstallState.Downloading -> {
                clearState()
                binding.titleTv.text = getString(R.string.downloading)
                binding.stateLayout.downloadGroup.visibility = View.VISIBLE

                binding.stateLayout.downloadProgressBar.progress = state.progress
                binding.stateLayout.downloadPercentageTextView.text = "% ${state.progress}"

                binding.cancelButtonBtn.visibility = View.VISIBLE
                binding.actionBtn.visibility = View.INVISIBLE
                binding.cancelButtonBtn.text = getString(R.string.cancel)
                // Cancel asks the manager to stop the download and then closes the hosting
                // activity.
                binding.cancelButtonBtn.setOnClickListener {
                    installManager.cancelDownload()
                    requireActivity().finish()
                }
            }

            is InstallState.Installing -> {
                clearState()
                // Only the Weldaria manager sets an installing title. For other managers the title
                // stays empty from clearState while the spinner shows.
                if (installManager is WeldariaInstallManager) {
                    binding.titleTv.text = getString(R.string.installing)
                }

                binding.stateLayout.generalProgressBar.visibility = View.VISIBLE
            }

            is InstallState.Completed -> {
                // The flag is set on InstallActivity before the UI changes, so it is recorded even
                // if the done button is never pressed.
                InstallActivity.isSuccessfullyInstalled = true
                clearState()
                binding.titleTv.text = getString(R.string.completed)
                binding.actionBtn.visibility = View.VISIBLE
                binding.actionBtn.text = getString(R.string.done)
                binding.actionBtn.setOnClickListener {
                    requireActivity().finish()
                }

            }

            is InstallState.Failed -> {
                clearState()
                binding.titleTv.text = getString(R.string.failed)
                binding.actionBtn.visibility = View.VISIBLE
                binding.actionBtn.text = getString(R.string.retry)
                // Retry reruns startInstallProcess, which builds a new listener and calls
                // runApiResponse again.
                binding.actionBtn.setOnClickListener {
                    startInstallProcess()
                }

                // The card and state layout are hidden so only the error dialog is visible. Ideal
                // makes them visible again.
                binding.cardView.visibility = View.GONE
                binding.stateLayout.root.visibility = View.GONE

                binding.errorDialog.apply {
                    // Each text field uses the english variant of its message part, and the
                    // numeric code is shown as a string.
                    errorText.text = state.serverErrorMessage.error.english
                    sourceText.text = state.serverErrorMessage.source.english
                    codeText.text = state.serverErrorMessage.code.toString()
                    solutionText.text = state.serverErrorMessage.solution.english
                    sourceCard.setCardBackgroundColor(
                        Color.parseColor(state.serverErrorMessage.source.color)
                    )
                }.apply {
                    binding.errorDialogLayout.visibility = View.VISIBLE
                }


            }
        }
    }

    /**
     * Resets the shared widgets before each state draws its own. The version label is the
     * exception: it stays visible whenever it already holds non-blank text, so a version set in
     * Start survives later states.
     */
    private fun clearState() {
        binding.titleTv.text = ""
        binding.actionBtn.visibility = View.GONE
        // INVISIBLE rather than GONE, so the cancel button keeps its space in the layout.
        binding.cancelButtonBtn.visibility = View.INVISIBLE

        val isVersionExist = binding.stateLayout.versionStateTv.text.isNotBlank()
        binding.stateLayout.versionStateTv.visibility = if (isVersionExist) View.VISIBLE else View.GONE
        binding.stateLayout.downloadGroup.visibility = View.GONE
        binding.stateLayout.generalProgressBar.visibility = View.GONE
    }

}

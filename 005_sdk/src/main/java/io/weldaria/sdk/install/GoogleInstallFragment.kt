/*
 * Runs a one-screen install flow inside a host activity that must implement GoogleInstallListener.
 * When the view is created, the fragment builds a GoogleInstallManager and calls
 * startInstallProcess. That method turns the manager's InstallationListener callbacks into
 * InstallState values. Every state goes through handleUi, which first resets the shared widgets
 * with clearState and then shows only that state's views and click handlers. The host's name
 * decides whether an install can start, and a finished install is reported back through
 * updateValue(true).
 */
package io.weldaria.sdk.install

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.weldaria.sdk.R
import io.weldaria.sdk.databinding.FragmentInstallBinding
import io.weldaria.sdk.utils.Tracker
import io.weldaria.sdk.utils.enums.InstallationFailure
import io.weldaria.sdk_internal.utils.NiceErrors
import io.weldaria.sdk_internal.utils.setOnSingleClickListener

class GoogleInstallFragment : Fragment(R.layout.fragment_install) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view references
     * after its view is destroyed.
     */
    private var _binding: FragmentInstallBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside them throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated, so the Start action and the cancel button must not run before the
     * view exists.
     */
    internal lateinit var installManager: GoogleInstallManager

    /**
     * Set in onAttach, which throws if the host does not implement the interface, and cleared in
     * onDetach. It is null outside that window, so every read uses a safe call.
     */
    private var activityListener: GoogleInstallListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentInstallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracker.screen("GoogleInstallFragment")
        // A new manager is built each time the view is created, bound to the hosting activity.
        installManager = GoogleInstallManager(requireActivity())
        // The flow starts with no user tap, but the Start state still waits for the install button
        // before the manager is called.
        startInstallProcess()
    }


    /**
     * The Retry button can call this again. Each call builds a new listener object and resets the
     * UI, so a retried install reports to the new listener.
     */
    internal fun startInstallProcess() {
        val installationListener: InstallationListener =
            object : InstallationListener {
                override fun onDownloadProgressChange(progress: Int) {
                    // Each progress callback redraws the whole Downloading state, including the
                    // cancel button's click listener.
                    handleUi(InstallState.Downloading(progress))
                }

                override fun onDownloadFailed() {
                    Tracker.event("sdk_google_download_failed")
                    handleUi(InstallState.Failed(NiceErrors.SDK_DOWNLOAD_FAILED.messageError))
                }

                override fun onInstallationStart() {
                    Tracker.event("sdk_google_install_started")
                    handleUi(InstallState.Installing)
                }

                override fun onInstallationCompleted() {
                    Tracker.event("sdk_google_install_succeeded")
                    handleUi(InstallState.Completed)
                }

                override fun onInstallationFailed(installationError: InstallationFailure) {
                    Tracker.event("sdk_google_install_failed")

                    // Each of the five failure subtypes maps to its own NiceErrors message shown
                    // in the error dialog.
                    when (installationError) {
                        is InstallationFailure.AlreadyInstalled -> {
                            handleUi(InstallState.Failed(NiceErrors.SDK_ALREADY_INSTALLED.messageError))
                        }
                        is InstallationFailure.DownloadedFileNotFound -> {
                            handleUi(InstallState.Failed(NiceErrors.SDK_DOWNLOAD_FILE_NOT_FOUND.messageError))
                        }
                        is InstallationFailure.InstallFailed -> {
                            handleUi(InstallState.Failed(NiceErrors.SDK_MARKETPLACE_STORE_FAILED.messageError))
                        }
                        is InstallationFailure.NetworkError -> {
                            handleUi(InstallState.Failed(NiceErrors.NETWORK_ERROR.messageError))
                        }
                        is InstallationFailure.UnsupportedSdkVersion -> {
                            handleUi(InstallState.Failed(NiceErrors.SDK_UNSUPPORTED_ANDROID_SDK_VERSION.messageError))
                        }

                    }
                }

                override fun onDownloadStart() {
                    Tracker.event("sdk_google_download_started")
                    // Starting at 0 shows an empty bar until the first progress callback arrives.
                    handleUi(InstallState.Downloading(0))
                }

            }

        // Ideal also restores the card and state layout that Failed hides, so a Retry comes back
        // to the install view.
        handleUi(InstallState.Ideal)

        // Read when this method runs, not when the button is tapped. A detached fragment or a
        // blank host name leads to Failed instead of Start.
        val activityName = activityListener?.name
        if (!activityName.isNullOrBlank()) {
            handleUi(
                InstallState.Start(
                    startInstallationAction = {
                        installManager.start(
                            requireContext(),
                            activityName,
                            setListener = installationListener
                        )
                    }
                )
            )
        } else {
            // Retry from this failure calls startInstallProcess again, which repeats the same name
            // check.
            handleUi(InstallState.Failed(NiceErrors.UNEXPECTED_ERROR.messageError))
        }
    }


    @SuppressLint("SetTextI18n")
    private fun handleUi(state: InstallState) = lifecycleScope.launchWhenResumed {
        when (state) {


            is InstallState.Ideal -> {
                clearState()
                val progressBar = binding.stateLayout.generalProgressBar
                progressBar.isVisible = true
                binding.titleTv.text = getString(R.string.loading)

                binding.errorDialogLayout.visibility = View.GONE
                binding.cardView.visibility = View.VISIBLE
                binding.stateLayout.root.visibility = View.VISIBLE

            }


            is InstallState.Start -> {
                clearState()
                // The title and the button both use the install string. versionStateTv is shown
                // here even if clearState hid it for being blank.
                binding.titleTv.text = getString(R.string.install)

                binding.stateLayout.versionStateTv.isVisible = true
                binding.actionBtn.isVisible = true
                val tvActionBtn = binding.actionBtn
                tvActionBtn.text = getString(R.string.install)
                tvActionBtn.setOnSingleClickListener {
                    Tracker.event(
                        "sdk_user_clicked_install_plugin",
                        mapOf("install_source" to "Google")
                    )
                    // Runs the lambda captured in startInstallProcess, which calls
                    // installManager.start with the host name and the listener.
                    state.startInstallationAction()
                }
            }
            is InstallState.Downloading -> {
                clearState()
                binding.titleTv.text = getString(R.string.downloading)
                binding.stateLayout.downloadGroup.isVisible = true
                binding.stateLayout.downloadProgressBar.progress = state.progress
                // The percent sign comes before the number, so progress 42 shows as "% 42".
                binding.stateLayout.downloadPercentageTextView.text = "% ${state.progress}"
                binding.cancelButtonBtn.isVisible = true
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // download runs.
                binding.actionBtn.visibility = View.INVISIBLE
                binding.cancelButtonBtn.text = getString(R.string.cancel)
                binding.cancelButtonBtn.setOnClickListener {
                    Tracker.event(
                        "sdk_user_clicked_cancel_download",
                        mapOf("install_source" to "Google")
                    )
                    // Cancelling stops the download and then closes the host activity, so the user
                    // does not go back to Start.
                    installManager.cancelDownload()
                    requireActivity().finish()
                }
            }


            is InstallState.Installing -> {
                clearState()
                val progressBar = binding.stateLayout.generalProgressBar
                progressBar.isVisible = true
            }


            is InstallState.Completed -> {
                // Success is reported to the host before the Completed screen is drawn.
                activityListener?.updateValue(true)
                clearState()
                binding.titleTv.text = getString(R.string.completed)
                binding.actionBtn.isVisible = true
                val tvActionBtn = binding.actionBtn
                tvActionBtn.text = getString(R.string.done)
                tvActionBtn.setOnClickListener {
                    Tracker.event(
                        "sdk_user_clicked_done_install",
                        mapOf("install_source" to "Google")
                    )
                    // Done only closes the host activity; the host learned of success through
                    // updateValue.
                    requireActivity().finish()
                }
            }


            is InstallState.Failed -> {
                clearState()
                binding.titleTv.text = getString(R.string.failed)
                binding.actionBtn.isVisible = true
                val tvActionBtn = binding.actionBtn
                tvActionBtn.text = getString(R.string.retry)
                tvActionBtn.setOnClickListener {
                    Tracker.event(
                        "sdk_user_clicked_retry_install",
                        mapOf("install_source" to "Google")
                    )
                    // Retry restarts the flow from the top: Ideal, then Start or Failed, depending
                    // on the host name.
                    startInstallProcess()
                }

                // The failure screen replaces the card and state layout with the error dialog.
                // Only the Ideal state, which Retry passes through, makes them visible again.
                binding.cardView.visibility = View.GONE
                binding.stateLayout.root.visibility = View.GONE

                val errorDialog = binding.errorDialog
                // Only the english variants of the message fields are shown, and the numeric code
                // is shown as text.
                errorDialog.errorText.text = state.serverErrorMessage.error.english
                errorDialog.sourceText.text = state.serverErrorMessage.source.english
                errorDialog.codeText.text = state.serverErrorMessage.code.toString()
                errorDialog.solutionText.text = state.serverErrorMessage.solution.english
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, such as one without a leading "#" or with the wrong length.
                errorDialog.sourceCard.setCardBackgroundColor(
                    Color.parseColor(
                        state.serverErrorMessage.source.color
                    )
                )
                binding.errorDialogLayout.visibility = View.VISIBLE
            }


        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the interface fails with a Throwable
        // naming that context and the interface.
        if (context is GoogleInstallListener) {
            activityListener = context
        } else {
            throw Throwable(
                context.toString() +
                        " must implement " +
                        GoogleInstallListener::class.java.name
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that later reads of name or updateValue find null and skip the host.
        activityListener = null
    }

    /**
     * Resets the widgets that several states share, so each state branch only turns on what it
     * needs. versionStateTv stays visible only if its text is already non-blank; the title is
     * emptied and the buttons and progress views are hidden.
     */
    private fun clearState() {
        binding.titleTv.text = ""
        binding.actionBtn.isVisible = false
        binding.cancelButtonBtn.visibility = View.INVISIBLE
        val isVersionTextNotEmpty = binding.stateLayout.versionStateTv.text.isNotBlank()
        binding.stateLayout.versionStateTv.isVisible = isVersionTextNotEmpty
        binding.stateLayout.downloadGroup.isVisible = false
        binding.stateLayout.generalProgressBar.isVisible = false
    }

}

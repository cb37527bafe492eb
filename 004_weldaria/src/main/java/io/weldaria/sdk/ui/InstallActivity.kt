/*
 * Shows an install bottom sheet inside its own activity, which is drawn edge to edge and keeps the
 * screen on. Launcher.launch stores the cancel flag, the request lambda and the completion
 * callback in companion fields. It then starts the activity as a new task with no animation.
 * onCreate reads those fields and passes them to InstallBottomSheetFragment, which it shows. The
 * fields are static, so a later launch replaces an earlier one's values. The activity must be
 * started through Launcher so that they are set before onCreate runs.
 */
package io.weldaria.sdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import io.weldaria.sdk.databinding.ActivityInstallBinding
import io.weldaria.sdk.install.InstallBottomSheetFragment

internal class InstallActivity : AppCompatActivity() {

    /**
     * This is assigned in onCreate only after the started check. If onCreate returned early,
     * reading it throws.
     */
    lateinit var installBottomSheetFragment: InstallBottomSheetFragment

    companion object {
        /**
         * Set by Launcher.launch. Without them onCreate closes the screen, as reading the lateinit
         * fields below before assignment throws.
         */
        var cancelable: Boolean = false
        lateinit var apiResponse: suspend () -> ApiResponse<ResponseInstallUrlDto>
        lateinit var onInstallCompletedListener: suspend (Boolean) -> Unit
        private val isStarted get() = ::apiResponse.isInitialized
    }




    internal object Launcher {
        fun launch(
            context: Context,
            nonCancelable: Boolean,
            apiResponse: suspend () -> ApiResponse<ResponseInstallUrlDto>,
            onInstallCompletedListener: suspend (Boolean) -> Unit
        ) {
            // The flag is inverted here: nonCancelable true stores cancelable false. Before any
            // launch, the default is also false.
            cancelable = !nonCancelable
            Companion.apiResponse = apiResponse
            Companion.onInstallCompletedListener = onInstallCompletedListener

            val intent = Intent(context, InstallActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            // The fields are assigned before this call, so onCreate finds apiResponse initialized
            // and does not close the screen.
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without Launcher.launch, the screen has no request to run.
        if (!isStarted) return finish()

        val binding = ActivityInstallBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val statusBarIconDark =
            true // Set to true for dark icons, false for light icons
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = statusBarIconDark
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(FLAG_KEEP_SCREEN_ON)


        installBottomSheetFragment =
            InstallBottomSheetFragment.newInstance(
                isMustInstall = cancelable,
                apiResponse = apiResponse,
                onInstallCompletedListener = onInstallCompletedListener
            )

        installBottomSheetFragment.show(
            supportFragmentManager,
            installBottomSheetFragment.tag
        )

    }

    /**
     * Clears the closing animation before calling super.finish. The early exit in onCreate also
     * goes through this.
     */
    override fun finish() {
        this.overridePendingTransition(0, 0)

        super.finish()
    }


}

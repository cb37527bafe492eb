/*
 * Shows the install flow as an expanded bottom sheet that hosts a navigation graph starting at the
 * permission screen. A caller runs startActivity, which stores the listener, the UI configuration
 * and a starting success flag in companion fields. The new activity instance then reads those
 * fields, so startActivity must run before the activity is created. Screens in the flow reach the
 * service API and set the success flag through the WeldariaInstallListener methods. Leaving
 * through finish hands the final flag to the listener and clears it.
 */
package io.weldaria.sdk.install.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dev.chrisbanes.insetter.applyInsetter
import io.weldaria.sdk.R
import io.weldaria.sdk.databinding.ActivityInstallBinding
import io.weldaria.sdk.install.WeldariaInstallListener
import io.weldaria.sdk.install.utils.listeners.InstallListener
import io.weldaria.sdk.remote.ServiceApi
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.HorizontalUI
import io.weldaria.sdk.utils.enums.VerticalUI
import io.weldaria.sdk.utils.getWidthDp
import io.weldaria.sdk.utils.listeners.WIDE_SCREENS
import io.weldaria.sdk_internal.data.DataEnvironments
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeldariaInstallActivity : AppCompatActivity(), WeldariaInstallListener {

    private lateinit var binding: ActivityInstallBinding

    companion object {
        /**
         * These live in the companion rather than the Intent, so they outlast any one activity
         * instance and are overwritten by the next startActivity call.
         */
        private var uiConfig: UIConfiguration? = null
        var listener: InstallListener? = null
        var isSuccessfullyInstalled =  false


        fun startActivity(context: Context, dataEnvironment: DataEnvironments, uiConfiguration: UIConfiguration, installListener: InstallListener) {
            listener = installListener
            // When install is not required the flag starts true, so closing the screen at once
            // still reports success; screens can change it later through updateValue.
            isSuccessfullyInstalled = !installListener.isMustInstall
            uiConfig = uiConfiguration
            Intent(context, WeldariaInstallActivity::class.java).apply {
                // NEW_TASK lets a non-activity context such as the application context start this
                // screen; NO_ANIMATION pairs with the zero transition set in finish.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }.also {
                context.startActivity(it)

            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must follow the binding assignment because it writes to binding views.
        createUiConfigurations()

        // Because decor fitting is turned off below, content draws behind the navigation bar, and
        // this padding keeps the footer above it.
        binding.weldariaFooterLayout.weldariaFooterLayout.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }
        binding.weldariaFooterLayout.poweredBy.text = getString(R.string.powered_by)
        binding.weldariaFooterLayout.weldaria.text = getString(R.string.weldaria_sdk)
        binding.weldariaFooterLayout.version.text = "2.1.46"
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController?.isAppearanceLightStatusBars = true
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initBottomSheetBehavior()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                onBack()
            }
        })
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.weldaria_nav_main)
        // The start destination is set here in code, in place of the one the graph declares.
        navGraph.setStartDestination(R.id.install_permission_fragment)
        navController.graph = navGraph
    }

    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so the listener's locale applies only if startActivity
        // already set the listener; otherwise the device default is used. Locale.setDefault also
        // changes the default for the whole process.
        val locale = listener?.locale ?: Locale.getDefault()
        Locale.setDefault(locale)
        // A copy is changed, not the configuration that the app's resources share.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        super.attachBaseContext(newBase.applicationContext.createConfigurationContext(config))
    }
    /**
     * Back, hiding the sheet and direct calls all end here, so the listener hears the result on
     * the first exit and is then dropped. onInstallCompleted starts on the main thread and goes on
     * after the screen closes if it suspends, so it never holds the main thread.
     */
    override fun finish() {
        Log.d("taylor", "finish: ${listener}")
        // The listener is copied before the field is cleared, so the coroutine still has it while
        // a second finish call finds null and notifies no one.
        val listener = listener
        WeldariaInstallActivity.listener = null
        CoroutineScope(Dispatchers.Main.immediate).launch {
            listener?.onInstallCompleted(isSuccessfullyInstalled)
        }
        // Zero transitions close the screen without animation, matching the flag used to open it.
        overridePendingTransition(0, 0)
        super.finish()
    }

    private fun initBottomSheetBehavior() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.activityContainer)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With collapsing skipped, dragging the sheet down goes straight to hidden, which finishes
        // the activity.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        finish()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun onBack() {
        finish()
    }

    override fun getServiceApi(): ServiceApi? {
        // This returns null once finish has cleared the listener.
        return listener?.serviceApi
    }

    override fun updateValue(isSuccessfullyInstalled: Boolean) {
        // The value is written to the companion field that finish reads, so it stays until the
        // next startActivity call.
        WeldariaInstallActivity.isSuccessfullyInstalled = isSuccessfullyInstalled
    }

    private fun createUiConfigurations() {
        // Only wide screens position the sheet; narrower ones keep the layout's own gravity and
        // background.
        if (getWidthDp(this) >= WIDE_SCREENS) {
            val horizontalUI = uiConfig?.horizontalUi?.id ?: HorizontalUI.DEFAULT.id
            val horizontalUiGravity =
                HorizontalUI.horizontalLayoutGravity(horizontalUI)
            val verticalUI = uiConfig?.verticalUi?.id ?: VerticalUI.DEFAULT.id
            val verticalUiGravity = VerticalUI.verticalLayoutGravity(verticalUI)
            // Gravity flags combine by bitwise OR, so a horizontal and a vertical choice apply
            // together.
            val finalGravity = horizontalUiGravity or verticalUiGravity
            binding.activityContainer.gravity = finalGravity
            // These branches match the configured ids without the DEFAULT fallback, so a null
            // configuration keeps the layout's background. The horizontal check runs second and
            // wins when both match; for example, TOP with LEFT ends with round_corners_right.
            // mainLayout is absent from some layout variants, so the background is set only where
            // it exists.
            when (uiConfig?.verticalUi?.id) {
                VerticalUI.TOP.id -> {
                    binding.mainLayout?.background =
                        AppCompatResources.getDrawable(this, R.drawable.round_corners_bottom)
                }

                VerticalUI.BOTTOM.id -> {
                    binding.mainLayout?.background =
                        AppCompatResources.getDrawable(this, R.drawable.round_corners_top)
                }
            }
            when (uiConfig?.horizontalUi?.id) {
                HorizontalUI.LEFT.id, HorizontalUI.START.id -> {
                    binding.mainLayout?.background =
                        AppCompatResources.getDrawable(this, R.drawable.round_corners_right)
                }

                HorizontalUI.RIGHT.id, HorizontalUI.END.id -> {
                    binding.mainLayout?.background =
                        AppCompatResources.getDrawable(this, R.drawable.round_corners_left)
                }
            }
        }


    }

}

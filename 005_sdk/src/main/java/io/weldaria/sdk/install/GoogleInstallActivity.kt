/*
 * Shows the install screen as a bottom sheet over a navigation graph that starts at the Play Store
 * install fragment, and reports a yes/no install result back to a caller-supplied listener.
 * Callers must launch it through the companion's startActivity, which first stores the listener,
 * UI configuration and environment in static fields; attachBaseContext, onCreate and finish all
 * read those fields. The result starts as the opposite of the listener's isMustInstall, changes
 * through updateValue, and is delivered once in finish, which every exit path reaches. A sandbox
 * environment turns the footer red, and wide screens place the sheet by the configured gravity.
 */
package io.weldaria.sdk.install

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dev.chrisbanes.insetter.applyInsetter
import io.weldaria.sdk.databinding.ActivityInstallBinding
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.HorizontalUI
import io.weldaria.sdk.utils.enums.VerticalUI
import io.weldaria.sdk.utils.getWidthDp
import io.weldaria.sdk.utils.listeners.WIDE_SCREENS
import io.weldaria.sdk.utils.textColor
import io.weldaria.sdk_internal.data.DataEnvironments
import io.weldaria.sdk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

internal class GoogleInstallActivity : AppCompatActivity(), GoogleInstallListener {

    /**
     * static values
     */
    companion object {
        /**
         * Static, so it is shared by every instance and outlives the activity until finish clears
         * it.
         */
        internal var listener: InstallListener? = null
        internal var isSuccessfullyInstalled = false

        /**
         * Set only by startActivity; while null, onCreate skips sandbox styling and
         * createUiConfigurations falls back to the DEFAULT gravities.
         */
        private var uiConfig: UIConfiguration? = null
        private var environment: DataEnvironments? = null

        fun startActivity(
            context: Context,
            environment: DataEnvironments,
            uiConfiguration: UIConfiguration,
            installListener: InstallListener
        ) {
            listener = installListener
            // Example: a listener whose isMustInstall returns false starts this at true, so
            // closing the sheet without doing anything still reports success.
            isSuccessfullyInstalled = !installListener.isMustInstall()

            uiConfig = uiConfiguration
            this.environment = environment

            context.startActivity(
                Intent(
                    context,
                    GoogleInstallActivity::class.java
                ).apply {
                    // NEW_TASK lets a non-Activity context, such as the application context, start
                    // the screen; NO_ANIMATION pairs with overridePendingTransition(0, 0) in
                    // finish, so neither opening nor closing animates.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                }
            )
        }
    }

    private lateinit var binding: ActivityInstallBinding

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; only API 26 exactly gets NOSENSOR, every other level gets
        // LOCKED.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_NOSENSOR else ActivityInfo.SCREEN_ORIENTATION_LOCKED
        super.onCreate(savedInstanceState)
        binding = ActivityInstallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow the binding assignment, since it writes to the bound views.
        createUiConfigurations()

        with(binding.weldariaFooterLayout.weldariaFooterLayout) {
            applyInsetter {
                type(navigationBars = true) {
                    padding(bottom = true)
                }
            }
        }

        binding.weldariaFooterLayout.poweredBy.text = getString(R.string.powered_by)
        binding.weldariaFooterLayout.weldaria.text = getString(R.string.weldaria_sdk)
        binding.weldariaFooterLayout.version.text = "2.1.86"
        binding.weldariaFooterLayout.installType.apply {
            isVisible = true
            text = "Play Store"
        }

        environment?.let {
            // Compares enum names rather than the values themselves.
            if (it.name == DataEnvironments.SANDBOX.name) {
                binding.weldariaFooterLayout.weldariaFooterLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.error_red
                    )
                )
                binding.weldariaFooterLayout.poweredBy.textColor(this, R.color.white)
                binding.weldariaFooterLayout.weldaria.textColor(this, R.color.white)
                binding.weldariaFooterLayout.version.textColor(this, R.color.white)
                binding.weldariaFooterLayout.installType.textColor(this, R.color.white)
            }
        }

        // A light status bar appearance makes the system draw dark status bar icons.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initBottomSheetBehavior()

        // Back press and a hidden sheet both end in finish, so the result is reported the same way
        // either way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })

        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.google_nav_main)
        // The start destination is replaced before the graph is assigned, because assigning the
        // graph is what navigates to the start destination.
        navGraph.setStartDestination(R.id.google_install_fragment)

        navController.graph = navGraph
    }

    /**
     * Overrides the base context of the activity and updates the configuration
     * with the listener's locale, or the default locale when none is given.
     *
     * @param newBase the base context to be updated.
     */
    override fun attachBaseContext(newBase: Context) {
        // This runs before onCreate, so the listener is normally already set by startActivity.
        val selectedLocale = listener?.getLocale() ?: Locale.getDefault()

        // This changes the default locale for the whole process, not just this screen.
        Locale.setDefault(selectedLocale)

        // Setting the layout direction from the locale gives right-to-left languages a mirrored
        // layout. A copy is changed, not the configuration that the app's resources share.
        val config = Configuration(newBase.resources.configuration).apply {
            setLocale(selectedLocale)
            setLayoutDirection(selectedLocale)
        }

        super.attachBaseContext(newBase.applicationContext.createConfigurationContext(config))
    }

    override fun finish() {
        // Every exit path (back press, hidden sheet) ends here. The listener hears the result once,
        // and is then dropped; it starts on the main thread and goes on after the screen closes
        // if it suspends, so it never holds the main thread.
        val listener = listener
        GoogleInstallActivity.listener = null
        CoroutineScope(Dispatchers.Main.immediate).launch {
            listener?.onInstallCompleted(isSuccessfullyInstalled)
        }
        overridePendingTransition(0, 0)
        super.finish()
    }

    private fun initBottomSheetBehavior() {
        val behavior = BottomSheetBehavior.from(binding.activityContainer).apply {
            // Opens fully expanded; skipCollapsed means a downward drag goes straight to hidden,
            // which closes the screen.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> finish()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun onBack() {
        finish()
    }


    /**
     * Taken from the listener's plugin name; empty once finish has cleared the listener.
     */
    override val name: String get() = listener?.getPaymentPluginName().orEmpty()

    // The reported value is the installation's result
    override fun updateValue(value: Boolean) {
        isSuccessfullyInstalled = value
    }


    /**
     * A function responsible for create ui configurations depending on user configurations
     */
    private fun createUiConfigurations() {
        // Only screens at least WIDE_SCREENS dp wide get custom placement; narrower ones keep the
        // layout's own gravity and background.
        val widthDp = getWidthDp(this)
        if (widthDp >= WIDE_SCREENS) {
            val horizontalLayoutGravity =
                HorizontalUI.horizontalLayoutGravity(uiConfig?.horizontalUi?.id ?: HorizontalUI.DEFAULT.id)
            val verticalLayoutGravity =
                VerticalUI.verticalLayoutGravity(
                    uiConfig?.verticalUi?.id
                        ?: VerticalUI.DEFAULT.id
                )

            // Vertical and horizontal gravity flags occupy separate bits, so OR-ing them yields
            // one combined position, for example bottom plus end.
            val gravity = verticalLayoutGravity or horizontalLayoutGravity
            binding.activityContainer.gravity = gravity

            // The horizontal check runs after this one and overwrites the background when it
            // matches. Example: TOP with LEFT ends with round_corners_right. Ids matching neither
            // check leave the background unchanged.
            when (uiConfig?.verticalUi?.id) {
                VerticalUI.TOP.id -> {
                    // mainLayout is nullable in the binding because that view is absent from at
                    // least one variant of the layout; there the safe call skips the assignment.
                    binding.mainLayout?.background =
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.round_corners_bottom
                        )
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

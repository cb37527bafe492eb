/*
 * Shows an install prompt as an expanded bottom sheet that hosts a navigation graph starting at
 * the install fragment, and reports a true or false result to a caller's listener when the screen
 * closes. Callers must launch it through the companion's startActivity, which stores the listener,
 * UI configuration and starting result in companion fields shared by every instance.
 * attachBaseContext reads the listener's locale before onCreate builds the layout. Fragments write
 * the result through updateValue, and every close path ends in finish, which hands the result to
 * the listener.
 */
package io.weldaria.sdk.install

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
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
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.HorizontalUI
import io.weldaria.sdk.utils.enums.VerticalUI
import io.weldaria.sdk.utils.listeners.WIDE_SCREENS
import io.weldaria.sdk.utils.listeners.widthDp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

internal class GoogleInstallActivity :
    AppCompatActivity(),GoogleInstallListener{
    private lateinit var binding: ActivityInstallBinding

    /**
     * These fields are static, so a second startActivity call replaces the listener, configuration
     * and result of any instance still open.
     */
    companion object{
        var listener :InstallListener? = null
        private var uiConfig : UIConfiguration? = null
        var isSuccessfullyInstalled = false
        fun startActivity(context: Context, uiConfiguration: UIConfiguration, installListener: InstallListener){
            listener = installListener
            // The result starts as success when installing is optional, so closing early still
            // reports success; updateValue sets it otherwise.
            isSuccessfullyInstalled = !installListener.isMustInstall
            uiConfig = uiConfiguration
            val intent = Intent(context, GoogleInstallActivity::class.java).apply {
                // NEW_TASK allows launching from a non-activity context. NO_ANIMATION, together
                // with overridePendingTransition(0,0) in finish, opens and closes the screen
                // without transitions.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            context.startActivity(intent)

        }
    }





    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstallBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Runs right after inflation, so gravity and background are set before the sheet is
        // expanded.
        createUiConfigurations()
        val footerLayout = binding.weldariaFooterLayout.footerLayout

        footerLayout.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }
        binding.weldariaFooterLayout.poweredBy.text = getString(R.string.powered_by)
        binding.weldariaFooterLayout.weldaria.text  =  getString(R.string.weldaria_sdk)
        binding.weldariaFooterLayout.version.text  = "2.1.46"


        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initBottomSheetBehavior()

        // Back goes to finish so the listener still gets the result.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )

        val navHostFragment = supportFragmentManager
            .findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.google_nav_main)
        // Set before the graph is assigned, because assigning the graph opens its start
        // destination.
        navGraph.setStartDestination(R.id.google_install_fragment)
        navController.graph = navGraph
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so the listener must already be set; with none, the device locale
        // is used. Locale.setDefault changes the default for the whole process.
        val newLocale = listener?.locale?:Locale.getDefault()
        Locale.setDefault(newLocale)
        val res: Resources = newBase.resources
        // A copy is changed, not the configuration that the app's resources share.
        val config = Configuration(res.configuration)
        config.setLocale(newLocale)
        // Right-to-left locales mirror the layout.
        config.setLayoutDirection(newLocale)
        val newContext = newBase.applicationContext.createConfigurationContext(
            config
        )
        super.attachBaseContext(newContext)
    }

    /**
     * Back, hiding the sheet and other closes all pass through here. The result is reported on the
     * first, and the listener is then dropped; it starts on the main thread and goes on after the
     * screen closes if it suspends, so it never holds the main thread.
     */
    override fun finish() {
        // A local copy is kept and the field cleared first, so a later finish call finds null and
        // reports nothing.
        val listener = listener
        GoogleInstallActivity.listener = null
        CoroutineScope(Dispatchers.Main.immediate).launch {
            listener?.onInstallCompleted(isSuccessfullyInstalled)
        }
        overridePendingTransition(0,0)
        super.finish()
    }

    private fun initBottomSheetBehavior() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.activityContainer)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With collapsing skipped, dragging the sheet down goes from expanded straight to hidden,
        // which the callback turns into finish.
        bottomSheetBehavior.isSkipCollapsed = true
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> finish()
                    else -> {}
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
    private fun onBack(){
        finish()
    }

    override fun getName(): String {
       // Returns an empty string once finish has cleared the listener.
       return listener?.paymentPluginName?:""
    }

    override fun updateValue(value: Boolean) {
        // The last value written before finish is the one reported.
        isSuccessfullyInstalled = value
    }


    private fun createUiConfigurations(){
        // Only wide screens get placement and rounded corners; narrower screens keep the layout's
        // defaults. Example: verticalUi TOP with no horizontalUi gives the default horizontal
        // gravity or TOP, and a background rounded at the bottom.
        if(widthDp>=WIDE_SCREENS){
            val horizontalGravity = HorizontalUI.horizontalLayoutGravity(uiConfig?.horizontalUi?.id ?: HorizontalUI.DEFAULT.id)
            val verticalGravity = VerticalUI.verticalLayoutGravity(uiConfig?.verticalUi?.id ?: VerticalUI.DEFAULT.id)
            binding.activityContainer.gravity = horizontalGravity or verticalGravity
            when (uiConfig?.verticalUi?.id) {
                VerticalUI.TOP.id -> binding.mainLayout?.background =
                    AppCompatResources.getDrawable(this, R.drawable.round_corners_bottom)
                VerticalUI.BOTTOM.id -> binding.mainLayout?.background =
                    AppCompatResources.getDrawable(this, R.drawable.round_corners_top)
            }

            // Runs after the vertical case, so when both match, the horizontal drawable replaces
            // the vertical one. For example, TOP with LEFT ends with round_corners_right. Layouts
            // without mainLayout skip both.
            when(uiConfig?.horizontalUi?.id){
                HorizontalUI.LEFT.id,HorizontalUI.START.id -> binding.mainLayout?.background =
                    AppCompatResources.getDrawable(this, R.drawable.round_corners_right)
                HorizontalUI.RIGHT.id,HorizontalUI.END.id -> binding.mainLayout?.background =
                    AppCompatResources.getDrawable(this, R.drawable.round_corners_left)
            }


        }
    }
}

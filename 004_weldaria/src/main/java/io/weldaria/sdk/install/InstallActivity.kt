/*
 * Shows an install flow in a bottom sheet. A caller opens it through startActivity, which stores
 * the locale, a suspend request for the download details and a completion callback in companion
 * fields that the new activity then reads. attachBaseContext applies the locale. onCreate builds
 * the sheet and the navigation graph, then polls the unknown-apps install permission to switch
 * between the permission and install screens. runApiResponse turns the install manager and the
 * request's result into a Start or Failed state for the install screen. Every exit goes through
 * finish, which hands isSuccessfullyInstalled to the callback once.
 */
package io.weldaria.sdk.install

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dev.chrisbanes.insetter.applyInsetter
import io.weldaria.sdk.InstallActivityListener
import io.weldaria.sdk.R
import io.weldaria.sdk.databinding.ActivityInstallBinding
import io.weldaria.sdk.databinding.FragmentInstallBinding
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class InstallActivity : AppCompatActivity(), InstallActivityListener {
    private lateinit var binding: ActivityInstallBinding

    /**
     * These fields belong to the class, not to one activity, so they must be set before the
     * activity is created; a second startActivity call before the first activity finishes replaces
     * the request and the callback the first one will use.
     */
    companion object {
        private var newLocale: Locale = Locale.getDefault()
        private var apiResponse: (suspend () -> ApiResponse<ResponseInstallUrlDto>)? = null
        private var onInstallCompletedListener: (suspend (Boolean) -> Unit) = { }
        internal var isSuccessfullyInstalled = false
        fun startActivity(
            context: Context,
            locale: Locale,
            isMustInstall: Boolean,
            apiResponse: suspend () -> ApiResponse<ResponseInstallUrlDto>,
            onInstallCompletedListener: (suspend (Boolean) -> Unit)
        ) {
            newLocale = locale
            // The result starts as the opposite of isMustInstall: an optional install reports true
            // unless something later sets it false, and a mandatory one reports false until a
            // successful install sets it true.
            isSuccessfullyInstalled = isMustInstall.not()
            InstallActivity.apiResponse = apiResponse
            InstallActivity.onInstallCompletedListener = onInstallCompletedListener
            val intent = Intent(context, InstallActivity::class.java)
            // NEW_TASK lets the caller pass a context that is not an Activity, such as the
            // application context.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }

    /**
     * canRequestPackageInstalls, used by the polling loop below, exists only from API 26, hence
     * the O requirement.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.weldariaFooterLayout.weldariaFooterLayout.applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }
        binding.weldariaFooterLayout.poweredBy.text = getString(R.string.powered_by)
        binding.weldariaFooterLayout.weldaria.text = getString(R.string.weldaria_sdk)
        binding.weldariaFooterLayout.version.text = "2.1.33"
        WindowCompat.getInsetsController(window, window.decorView)
            ?.isAppearanceLightStatusBars = true
        // Content is drawn behind the system bars, so the footer gets bottom padding from the
        // navigation-bar insets above to stay clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // With dismiss enabled, the sheet can be dragged down to hidden, and that state change
        // finishes the activity.
        initBottomSheetBehavior(enableUiDismiss = true)

        // The callback is always enabled, so back never pops the navigation stack; it always
        // closes the whole activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })

        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.nav_main)
        // The graph is always entered at the permission screen; the loop below moves on to the
        // install screen as soon as the permission is granted.
        navGraph.setStartDestination(R.id.install_permission_fragment)
        navController.graph = navGraph

        // Poll the install-unknown-apps permission and keep the shown screen in sync with it
        lifecycleScope.launch {
            while (isActive){
                // If there is no current destination, name is null, so the screen counts as not
                // the permission one and is sent there when the permission is missing.
                val name  = (navController.currentDestination as FragmentNavigator.Destination?)?.className
                val isPermissionScreen = name == InstallPermissionFragment::class.java.name
                val canPackage = packageManager.canRequestPackageInstalls()

                // Navigation happens only on a mismatch. Granting the permission while on the
                // permission screen moves to the install screen, and revoking it there sends the
                // user back. Once the screen matches, later 300 ms ticks do nothing.
                if (isPermissionScreen && canPackage){
                    navController.navigate(R.id.install_fragment)
                }
                else if (!isPermissionScreen && !canPackage){
                    navController.navigate(R.id.install_permission_fragment)
                }
                delay(300)
            }
        }

    }

    override fun attachBaseContext(newBase: Context) {
        // Locale.setDefault changes the default for the whole process, not just this activity.
        Locale.setDefault(newLocale)
        // A copy is changed, not the configuration that the app's resources share.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(newLocale)
        config.setLayoutDirection(newLocale)
        val context: Context = newBase.applicationContext.createConfigurationContext(config)
        super.attachBaseContext(context)
    }


    override fun finish() {
        // The caller's callback starts on the main thread before the activity closes, and goes on
        // after it if it suspends, so it never holds the main thread. Back, hiding the sheet and
        // any other finish all go through here; the callback and request are then dropped, so the
        // result is delivered once and the caller's objects are released.
        val listener = onInstallCompletedListener
        onInstallCompletedListener = { }
        apiResponse = null
        CoroutineScope(Dispatchers.Main.immediate).launch {
            listener(isSuccessfullyInstalled)
        }
        // Zero animations make the close instant, matching the NO_ANIMATION flag used when
        // opening.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun runApiResponse(
        binding: FragmentInstallBinding,
        handleUi: (InstallFragment.InstallState) -> Unit,
        installManager: InstallManager,
        listener: InstallationListener,
    ) {
        // The Google manager path skips the download request and offers Start without a URL, file
        // name or version.
        if (installManager is GoogleInstallManager) {
            handleUi(InstallFragment.InstallState.Start(startInstallationAction = {
                installManager.start(applicationContext, setListener = listener)
            }))
        } else {
           lifecycleScope.launch {
            // With no request (the system restored this screen without its caller), it closes.
            apiResponse?.invoke()?.let { response ->
                when (response) {
                    is ApiResponse.Success -> {

                        if (installManager is WeldariaInstallManager){
                            binding.stateLayout.paymentPluginTv.text = response.items.file_name
                        }

                        // The install does not begin here; installManager.start runs only when the
                        // Start state's action is invoked, using the URL and file name from this
                        // response.
                        handleUi(InstallFragment.InstallState.Start(startInstallationAction = {
                            installManager.start(
                                applicationContext,
                                setDownloadUrl = response.items.url,
                                setApkName = response.items.file_name,
                                setListener = listener
                            )
                        }, version = response.items.version.toString()))
                    }

                    is ApiResponse.Error -> {
                        // On an error, no install action is offered, only the server's error
                        // message.
                        handleUi(InstallFragment.InstallState.Failed(response.requestException.serverErrorMessage))
                    }
                }
            } ?: finish()
           }
        }
    }

    private fun initBottomSheetBehavior(enableUiDismiss: Boolean) {
        val bottomSheetBehavior =
            BottomSheetBehavior.from(binding.activityContainer)
        bottomSheetBehavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // skipCollapsed makes a downward drag go straight from expanded to hidden, never
            // stopping at collapsed.
            skipCollapsed = true
            isDraggable = enableUiDismiss
            isHideable = enableUiDismiss
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            finish()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
    }


    /**
     * Back closes the activity the same way as hiding the sheet, so both report the result through
     * finish.
     */
    private fun onBack() {
        finish()
    }
}

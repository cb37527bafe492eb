package io.weldaria.sdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.weldaria.sdk.R
import io.weldaria.sdk.databinding.ActivityInitializingPosBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hosts a bottom sheet shown while POS initialization runs, and closes itself when the shared flow
 * emits true.
 */
internal class InitializingPosActivity: AppCompatActivity() {

    lateinit var bottomSheetDialog: BottomSheetDialog


    companion object {

        /**
         * Launcher.start sets this, and onCreate collects it; a screen started any other way closes.
         */
        lateinit var finishInitActivityFlow: MutableStateFlow<Boolean>
        private val isStarted get() = ::finishInitActivityFlow.isInitialized

    }



    internal object Launcher {

        fun start(context: Context, finishInitActivityFlow: MutableStateFlow<Boolean>) {
            val intent = Intent(context, InitializingPosActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context. NO_ANIMATION pairs with
                // the zero transition in finish.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
            context.startActivity(intent)
            Companion.finishInitActivityFlow = finishInitActivityFlow

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the system without Launcher.start, the screen has no flow to wait for.
        if (!isStarted) return finish()
        val binding = ActivityInitializingPosBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val statusBarIconDark = true // Set to true for dark icons, false for light icons
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = statusBarIconDark
        }
        // Content draws behind the system bars, and the status bar icons render dark.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        window.addFlags(FLAG_KEEP_SCREEN_ON)

        bottomSheetDialog = BottomSheetDialog(this)


        bottomSheetDialog.setContentView(R.layout.init_bottom_sheet)
        // Back and outside taps cannot dismiss the sheet. Only a true emission closes it.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        bottomSheetDialog.show()

        // Close the sheet and the activity once initialization reports completion; the wait ends
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {

            finishInitActivityFlow.collectLatest {

                // False emissions are ignored and the collector keeps waiting for true.
                if (it) {
                    bottomSheetDialog.dismiss()
                    finish()
                }
            }
        }


    }

    override fun finish() {
        super.finish()
        // Zero resources suppress the closing animation.
        this.overridePendingTransition(0, 0)

    }

    override fun onPause() {
        super.onPause()

    }


}

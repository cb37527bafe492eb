/*
 * Drives GoogleInstallActivity for a must-install plugin in the sandbox environment, with a
 * listener that records each install result. The listener reports an English locale, so the title
 * texts can be compared with English words. The open helper starts the activity through its
 * companion, builds it from the started intent and idles the main looper. Each action button press
 * then moves the screen to the store, to completion, or back to its install card. PlayStore and
 * PluginInstaller put packages on the device the way a store or another app would.
 */
package io.weldaria.sdk.install

import android.os.Looper
import android.view.View
import android.widget.TextView
import io.weldaria.sdk.R
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.HorizontalUI
import io.weldaria.sdk.utils.enums.VerticalUI
import io.weldaria.sdk_internal.data.DataEnvironments
import io.weldaria.stubs.PlayStore
import io.weldaria.stubs.PluginInstaller
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleInstallTest {
    private val plugin = "io.weldaria.plugin"

    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Boolean>()

    private fun open(): GoogleInstallActivity {
        GoogleInstallActivity.startActivity(app, DataEnvironments.SANDBOX,
            UIConfiguration(HorizontalUI.DEFAULT, VerticalUI.DEFAULT, null, null),
            object : InstallListener {
                override suspend fun onInstallCompleted(isSuccess: Boolean) { results += isSuccess }
                override fun getPaymentPluginName() = plugin
                override fun isMustInstall() = true
                override fun getLocale(): Locale = Locale.ENGLISH
            })
        val activity = Robolectric.buildActivity(GoogleInstallActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun GoogleInstallActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun storeScreenInstallsThroughTheStore() {
        val activity = open()
        // The first press sends the user to the store.
        activity.findViewById<View>(R.id.action_btn).performClick()

        // Another app installed meanwhile is not the plugin.
        PluginInstaller.install(app, "com.example.other", 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals("Completed", activity.text(R.id.title_tv))

        // The store stub offers version 7 of the plugin and handles the intent the activity
        // started, which installs it.
        val store = PlayStore(app).apply { offer(plugin, 7) }
        assertTrue(store.handle(shadowOf(app).nextStartedActivity))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7L, app.packageManager.getPackageInfo(plugin, 0).longVersionCode)
        assertEquals("Completed", activity.text(R.id.title_tv))
        // After completion, the store install receiver is no longer registered.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is GoogleInstallManager.StoreInstallReceiver })

        // A second press closes the screen and reports one successful install.
        activity.findViewById<View>(R.id.action_btn).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(listOf(true), results)
    }

    @Test
    fun retryAfterAFailedStoreRequestShowsTheInstallCardAgain() {
        shadowOf(app).checkActivities(true) // no store app answers the store intent
        val activity = open()
        // With no activity resolving the store intent, the store request fails and the screen
        // shows Failed.
        activity.findViewById<View>(R.id.action_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Failed", activity.text(R.id.title_tv))

        // Retrying returns to the install card and hides the error layout.
        activity.findViewById<View>(R.id.action_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Install", activity.text(R.id.title_tv))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.error_dialog_layout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardView).visibility)
    }
}

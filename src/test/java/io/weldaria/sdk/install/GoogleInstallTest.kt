package io.weldaria.sdk.install

import android.os.Looper
import android.view.View
import io.weldaria.sdk.R
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.HorizontalUI
import io.weldaria.sdk.utils.enums.VerticalUI
import io.weldaria.sdk_internal.data.DataEnvironments
import io.weldaria.stubs.PlayStore
import java.util.Locale
import org.junit.Assert.assertEquals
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

    @Test
    fun storeScreenInstallsThroughTheStore() {
        val app = RuntimeEnvironment.getApplication()
        val results = mutableListOf<Boolean>()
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
        activity.findViewById<View>(R.id.action_btn).performClick()

        val store = PlayStore(app).apply { offer(plugin, 7) }
        assertTrue(store.handle(shadowOf(app).nextStartedActivity))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7L, app.packageManager.getPackageInfo(plugin, 0).longVersionCode)

        activity.findViewById<View>(R.id.action_btn).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(listOf(true), results)
    }
}

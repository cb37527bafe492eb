package io.weldaria.sdk

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.provider.Settings
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.CancelFailure
import io.weldaria.sdk.utils.enums.CompatibilityFailure
import io.weldaria.sdk.utils.enums.DeviceCompatibility
import io.weldaria.sdk.utils.enums.DismissFailure
import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.listeners.CheckSessionListener
import io.weldaria.sdk.utils.listeners.CompatibilityListener
import io.weldaria.stubs.ListenerRecorder
import io.weldaria.stubs.PluginHost
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeldaRiaExtraCallsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: PluginHost
    private lateinit var sdk: WeldaRia
    private val rec = ListenerRecorder()

    @Before
    fun setUp() {
        System.setProperty("weldaria.serverUrl", "https://localhost:9/")
        // The host is created without installing the plugin; tests that need it call install
        // first, and the no-plugin test relies on it being absent.
        host = PluginHost(app)
        sdk = PluginHost.keep(WeldaRia.Builder().context(app).authenticationData(AuthenticationData.Email("a@b.c"))
            .environment(Environments.TESTING).build())
    }

    @After
    fun tearDown() = sdk.close()

    /**
     * Notes the event count before the block, so rec.next returns only an event recorded after it
     * and not one left from an earlier call.
     */
    private fun call(block: () -> Unit): Pair<String, Any?> {
        val before = rec.events.size
        block()
        return rec.next(host, before)
    }

    private fun lastRequest() = host.plugin.requests.last()

    private fun purchase() = call { sdk.purchase(100, null, false, false, 30, listener = rec) }

    @Test
    fun getUserSessionReportsTheSessionSetupKeeps() {
        host.install()
        // Before setup there is no login, so the session check succeeds with a null id.
        assertEquals("onSessionChecked" to null, call { sdk.getUserSession(rec) })
        call { sdk.setup(rec) }
        val session = call { sdk.getUserSession(rec) }.second
        purchase()
        // The session id reported after setup is the same loginSessionUuid that the next purchase
        // sends.
        assertEquals(lastRequest().getString("loginSessionUuid"), session)
    }

    @Test
    fun requestCancelAndDismissReachThePluginService() {
        host.install()
        assertEquals("onCancel" to true, call { sdk.requestCancel(true, "req-7", rec) })
        assertEquals("onDismiss" to true, call { sdk.dismiss(rec) })
        // The service messages arrive asynchronously, so the test waits until exactly two are
        // there; the first is the cancel and the second the dismiss.
        val (cancel, dismiss) = host.await { host.plugin.serviceMessages.takeIf { it.size == 2 } }
        assertEquals("req-7", cancel.getString("requestId"))
        assertEquals(true, cancel.getBoolean("cancelWithReverse"))
        assertEquals(true, dismiss.getBoolean("dismiss"))
    }

    @Test
    fun deviceCompatibilityReportsTheFailedChecks() {
        // With developer settings on and no NFC feature, both failed checks are listed, NFC first;
        // the plugin is never installed here, so the check does not depend on it.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        val failed = call { sdk.deviceCompatibility(rec) }.second
        assertEquals(
            CompatibilityFailure.Incompatible(listOf(DeviceCompatibility.NFC_NOT_FOUND, DeviceCompatibility.DEV_MODE_ON)),
            failed
        )
        // Clearing developer mode and giving the device an enabled NFC adapter removes both
        // failures.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        assertEquals("onDeviceCompatible", call { sdk.deviceCompatibility(rec) }.first)
    }

    @Test
    fun sharedUrlGoesWithRequestsUntilStoppedOrTimedOut() {
        host.install()
        call { sdk.setup(rec) }
        // The URL started here is carried on every request until stopShareUrlService is called.
        sdk.startShareUrlService("https://shop.example/pay", null, rec)
        purchase()
        assertEquals("https://shop.example/pay", lastRequest().getString("shareUrl"))
        sdk.stopShareUrlService()
        purchase()
        assertEquals(null, lastRequest().getString("shareUrl"))
        // Started with 1000, the service reports onStopped on its own once the main looper has
        // advanced one second, without any stop call.
        sdk.startShareUrlService("https://shop.example/2", 1000, rec)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only start and stop events are kept, so the purchase results recorded in between do not
        // affect the comparison.
        assertEquals(listOf("onStarted", "onStopped", "onStarted", "onStopped"),
            rec.events.map { it.first }.filter { it == "onStarted" || it == "onStopped" })
    }

    @Test
    fun proxyMetaDataGoesWithRequests() {
        host.install()
        call { sdk.setup(rec) }
        // The metadata is set after setup and appears under proxyMetaData on the next purchase
        // request.
        sdk.setProxyMetaData("proxy-meta")
        purchase()
        assertEquals("proxy-meta", lastRequest().getString("proxyMetaData"))
    }

    @Test
    fun cancelAndDismissWithoutThePluginFailThroughTheirHandlers() {
        // Without the plugin installed, both calls fail through their failure methods, with the
        // exception's text as the message.
        val cancel = call { sdk.requestCancel(false, "req-1", rec) }.second
        assertEquals(CancelFailure.GeneralFailure("java.lang.IllegalStateException: Payment plugin is not installed"), cancel)
        val dismiss = call { sdk.dismiss(rec) }.second
        assertEquals(DismissFailure.GeneralFailure("java.lang.IllegalStateException: Payment plugin is not installed"), dismiss)
    }

    @Test
    fun throwingSessionAndCompatibilityListenersFailThroughTheirHandlers() {
        val failures = mutableListOf<Any>()
        // The compatibility listener below throws on any report other than a GeneralFailure, so
        // whichever outcome the check reaches first, only the GeneralFailure produced from that
        // throw is recorded.
        sdk.getUserSession(object : CheckSessionListener {
            override fun onSessionChecked(loginSessionUuid: String?) = error("broken")
            override fun onSessionFailed(sessionFailure: SessionFailure) { failures += sessionFailure }
        })
        sdk.deviceCompatibility(object : CompatibilityListener {
            override fun onDeviceCompatible() = error("broken")
            override fun onDeviceIncompatible(compatibilityFailure: CompatibilityFailure) {
                if (compatibilityFailure !is CompatibilityFailure.GeneralFailure) error("broken")
                failures += compatibilityFailure
            }
        })
        // The two results may arrive in either order, so the test waits for both and compares them
        // as a set.
        host.await { failures.takeIf { it.size == 2 } }
        assertEquals(setOf(SessionFailure.GeneralFailure, CompatibilityFailure.GeneralFailure), failures.toSet())
    }
}

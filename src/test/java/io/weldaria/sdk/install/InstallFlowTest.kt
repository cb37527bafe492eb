/*
 * Runs setup end to end when the plugin is missing or outdated. Setup opens the install screen,
 * which downloads the published build from the install server and hands it to the package
 * installer; once the plugin is installed, setup finishes its login. Install permission is granted
 * in setUp and revoked only in the test that exercises the permission screen. Intents are taken
 * from the host and removed as they appear, and titles are awaited rather than read at once,
 * because the download and install steps finish asynchronously.
 */
package io.weldaria.sdk.install

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import io.weldaria.sdk.Environments
import io.weldaria.sdk.R
import io.weldaria.sdk.UrlManager
import io.weldaria.sdk.WeldaRia
import io.weldaria.sdk.install.ui.WeldariaInstallActivity
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.SetupFailure
import io.weldaria.sdk_internal.WeldaRiaLogicBase
import io.weldaria.sdk_internal.utils.NiceErrors
import io.weldaria.stubs.InstallServer
import io.weldaria.stubs.ListenerRecorder
import io.weldaria.stubs.PluginHost
import io.weldaria.stubs.PluginInstaller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class InstallFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val plugin = WeldaRiaLogicBase.PAYMENT_PLUGIN
    /**
     * Serves the plugin builds each test publishes; its baseUrl becomes the server address the SDK
     * reads.
     */
    private val server = InstallServer(plugin)
    private val host = PluginHost(app)
    private val rec = ListenerRecorder()
    private lateinit var sdk: WeldaRia

    @Before
    fun setUp() {
        System.setProperty("weldaria.serverUrl", server.baseUrl)
        // Android's part: the user allows this app to install packages.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        PluginInstaller.forgetFileProviderRoots()
        // The plugin is not installed at the start, so setup first has to open the install screen.
        sdk = WeldaRia.Builder().context(app).authenticationData(AuthenticationData.Jwt("merchant-jwt"))
            .environment(Environments.SANDBOX).build()
    }

    @After
    fun tearDown() {
        sdk.close()
        server.close()
    }

    /**
     * Removes the matched intent once found, so a later wait cannot pick up the same one again.
     */
    private fun takeIntent(match: (Intent) -> Boolean): Intent =
        host.await { host.otherIntents.firstOrNull(match)?.also { host.otherIntents.remove(it) } }

    private fun Activity.view(id: Int): TextView = findViewById<TextView>(id)!!

    /**
     * Compares against the resolved string, waiting while the title still shows an earlier step.
     */
    private fun Activity.awaitTitle(title: Int) = host.await { view(R.id.title_tv).takeIf { it.text == getString(title) } }

    /** Waits until UrlManager, a process-wide object, holds this test's server answer, then idles. */
    private fun awaitThisServersUrl() {
        host.await { (UrlManager.response.value as? ApiResponse.Success)?.takeIf { it.items.url.startsWith(server.baseUrl) } }
        // Idles so the screen applies that answer before the caller reads anything from it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts setup and returns the install screen it opens, once it shows [title]. */
    private fun openInstallScreen(title: Int = R.string.install): ActivityController<WeldariaInstallActivity> {
        sdk.setup(rec)
        // Setup only asks for the screen; the test builds the activity itself from the intent that
        // setup sent.
        val intent = takeIntent { it.component?.className == WeldariaInstallActivity::class.java.name }
        val controller = Robolectric.buildActivity(WeldariaInstallActivity::class.java, intent).setup()
        awaitThisServersUrl()
        controller.get().awaitTitle(title)
        return controller
    }

    /**
     * Installs from the open screen, plays the package installer after another app's install (which
     * completes nothing), and closes the screen with Done tapped twice.
     */
    private fun install(activity: Activity) {
        // Pressing the action starts the download, which ends in a view intent for the package
        // installer.
        activity.view(R.id.action_btn).performClick()
        val installIntent = takeIntent { it.action == Intent.ACTION_VIEW }
        PluginInstaller.install(app, "com.example.other", 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(activity.getString(R.string.completed), activity.view(R.id.title_tv).text.toString())
        PluginInstaller.handle(app, installIntent)
        activity.awaitTitle(R.string.completed)
        repeat(2) { activity.view(R.id.action_btn).performClick() }
    }

    private fun installedVersion() = app.packageManager.getPackageInfo(plugin, 0).longVersionCode

    @Test
    fun setupAsksForThePermissionInstallsAMissingPluginAndLogsIn() {
        // Revoked for this test only, so the first screen asks for permission.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        server.publish(3)
        val screen = openInstallScreen(R.string.install_permission_title)
        screen.get().view(R.id.allow_btn).performClick()
        // Allow leads to the unknown-sources settings; granting there and then pausing and
        // resuming the screen makes it show Install.
        takeIntent { it.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES }
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        screen.pause().resume()
        screen.get().awaitTitle(R.string.install)
        install(screen.get())
        // Once installed, setup completes as the first recorded event, with version 3 on the
        // device and one login request carrying the JWT.
        assertEquals("onSetupCompleted", rec.next(host, 0).first)
        assertEquals(3L, installedVersion())
        assertEquals("merchant-jwt", host.plugin.requests.single().getString("jwt"))
    }

    @Test
    fun setupUpdatesAnOutdatedPlugin() {
        // Version 2 is installed and version 4 published, so setup treats the plugin as outdated
        // and opens the install screen.
        host.install(versionCode = 2)
        server.publish(4)
        install(openInstallScreen().get())
        assertEquals("onSetupCompleted", rec.next(host, 0).first)
        assertEquals(4L, installedVersion())
    }

    @Test
    fun failedDownloadAndCancelledInstallReachTheListener() {
        server.publish(3)
        val failed = openInstallScreen().get()
        // With the file gone, the download fails; the screen shows the SDK_DOWNLOAD_FAILED code in
        // its error layout.
        server.removeFile()
        failed.view(R.id.action_btn).performClick()
        failed.awaitTitle(R.string.failed)
        assertEquals(NiceErrors.SDK_DOWNLOAD_FAILED.messageError.code.toString(), failed.view(R.id.code_text).text)
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.error_dialog_layout).visibility)
        // Backing out reports NotInstalled as setup's first event.
        failed.onBackPressedDispatcher.onBackPressed()
        assertEquals(SetupFailure.NotInstalled, rec.next(host, 0).second)

        // A second setup, backed out of at its install screen, reports NotInstalled again as the
        // event after the first.
        openInstallScreen().get().onBackPressedDispatcher.onBackPressed()
        assertEquals(SetupFailure.NotInstalled, rec.next(host, 1).second)
    }
}

/*
 * Robolectric tests drive the SDK's install screens, the bottom-sheet activity, the full-screen
 * InstallActivity with its permission step, and InitializingPosActivity, against a local HTTPS
 * InstallServer. Each test first calls a launcher, which records a started intent. Then open()
 * builds the activity from that intent, and waitFor() idles the main looper until a condition
 * holds, handing any further started intent to a handler. The caller's callback writes into
 * result, which tests check for true or false. The server is closed after every test.
 */
package io.weldaria.sdk.install

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.sdk.R
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.remote.SdkApiClient
import io.weldaria.sdk.remote.safeApiCall
import io.weldaria.sdk.ui.InitializingPosActivity
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import io.weldaria.stubs.InstallServer
import io.weldaria.stubs.PluginInstaller
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.weldaria.sdk.ui.InstallActivity as SheetActivity

@RunWith(RobolectricTestRunner::class)
class OldInstallScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val plugin = "io.weldaria.plugin"
    private val server = InstallServer(plugin)
    /**
     * Stays null until the caller's callback fires. A test that launches twice resets it so the
     * second waitFor waits for the new call.
     */
    private var result: Boolean? = null

    @After
    fun close() = server.close()

    /**
     * Takes and consumes the next intent the SDK started, so it must follow a launch call. setup()
     * runs the activity through create, start and resume.
     */
    private inline fun <reified A : AppCompatActivity> open(): A =
        Robolectric.buildActivity(A::class.java, shadowOf(app).nextStartedActivity).setup().get()

    /** Idles the main looper until [done], handing each intent the SDK starts to [onIntent]. */
    private fun waitFor(onIntent: (Intent) -> Unit = { PluginInstaller.handle(app, it) }, done: () -> Boolean) {
        // A 10-second wall-clock limit. When it is passed, check throws
        // IllegalStateException("timed out").
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each intent the SDK starts
            // reaches onIntent once.
            shadowOf(app).nextStartedActivity?.let(onIntent)
            // The sleep gives the server's executor threads time to answer before the next idle.
            Thread.sleep(5)
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * One client is built per call. Each run of the returned suspend lambda makes a fresh
     * install/url request, wrapped by safeApiCall.
     */
    private fun serverInstallUrl(): suspend () -> ApiResponse<ResponseInstallUrlDto> {
        val api = SdkApiClient(app, app.packageName, server.baseUrl)
        return { safeApiCall { api.getInstallUrl() } }
    }

    @Test
    fun bottomSheetInstallsThePluginFromTheServersUrl() {
        PluginInstaller.forgetFileProviderRoots()
        // The server now names "io.weldaria.plugin-7.apk" with version 7, which the checks below
        // expect.
        server.publish(7)
        SheetActivity.Launcher.launch(app, true, serverInstallUrl()) { result = it }
        val activity = open<SheetActivity>()
        val sheet = activity.installBottomSheetFragment.requireView()
        waitFor { sheet.text(R.id.title_tv) == "Install" }
        assertEquals("$plugin-7.apk", sheet.text(R.id.payment_plugin_tv))
        sheet.findViewById<View>(R.id.action_btn).performClick()
        waitFor { sheet.text(R.id.title_tv) == "Completed" }
        assertEquals(7L, app.packageManager.getPackageInfo(plugin, 0).longVersionCode)

        // A second press of the same button on the Completed screen closes the sheet and reports
        // true.
        sheet.findViewById<View>(R.id.action_btn).performClick()
        waitFor { result != null }
        assertEquals(true, result)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bottomSheetShowsTheServersErrorWhenTheUrlRequestFails() {
        // Nothing is published, so install/url answers 404 with the message "No plugin release is
        // published", which the sheet shows as its error text.
        SheetActivity.Launcher.launch(app, true, serverInstallUrl()) { result = it }
        val sheet = open<SheetActivity>().installBottomSheetFragment.requireView()
        waitFor { sheet.findViewById<View>(R.id.error_dialog_layout).visibility == View.VISIBLE }
        assertEquals("Failed", sheet.text(R.id.title_tv))
        assertEquals("No plugin release is published", sheet.text(R.id.error_text))
        assertEquals("Retry", sheet.text(R.id.action_btn))
    }

    @Test
    fun installScreenAsksForThePermissionThenInstallsFromTheServersUrl() {
        PluginInstaller.forgetFileProviderRoots()
        server.publish(7)
        // The permission starts out refused, so the nav host opens on InstallPermissionFragment.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        InstallActivity.startActivity(app, Locale.ENGLISH, true, serverInstallUrl()) { result = it }
        val activity = open<InstallActivity>()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager
        assertTrue(host.primaryNavigationFragment is InstallPermissionFragment)

        // The poll moves on within 300 ms of the permission being granted.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // idleFor advances the main looper's clock by 300 ms, running any poll scheduled in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val screen = (host.primaryNavigationFragment as InstallFragment).requireView()
        waitFor { screen.text(R.id.title_tv) == "Install" }

        screen.findViewById<View>(R.id.action_btn).performClick()
        waitFor { screen.text(R.id.title_tv) == "Completed" }
        assertEquals(7L, app.packageManager.getPackageInfo(plugin, 0).longVersionCode)

        screen.findViewById<View>(R.id.action_btn).performClick()
        assertEquals(true, result)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingEarlyReportsSuccessOnlyWhenTheInstallWasOptional() {
        // With the second argument true, backing out reports false. With false, below, dismissing
        // the sheet reports true.
        InstallActivity.startActivity(app, Locale.ENGLISH, true, serverInstallUrl()) { result = it }
        open<InstallActivity>().onBackPressedDispatcher.onBackPressed()
        assertEquals(false, result)

        result = null
        SheetActivity.Launcher.launch(app, false, serverInstallUrl()) { result = it }
        open<SheetActivity>().installBottomSheetFragment.dismiss()
        waitFor { result != null }
        assertEquals(true, result)
    }

    @Test
    fun closingDoesNotHoldTheMainThreadForTheCallersCallback() {
        // The callback suspends for 50 ms before it sets result. The null check right after the
        // back press shows that closing returns without waiting for it.
        InstallActivity.startActivity(app, Locale.ENGLISH, true, serverInstallUrl()) { delay(50); result = it }
        open<InstallActivity>().onBackPressedDispatcher.onBackPressed()
        assertEquals(null, result)
        // Advancing the main looper clock by 50 ms lets the delay resume, so the callback runs on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(false, result)
    }

    @Test
    fun installScreenRestoredWithoutItsCallerCloses() {
        // The process died and took the caller's request with it.
        InstallActivity::class.java.getDeclaredField("apiResponse").apply { isAccessible = true }.set(null, null)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val activity = Robolectric.buildActivity(InstallActivity::class.java).setup().get()
        waitFor { activity.isFinishing }
    }

    @Test
    fun bottomSheetSurvivesARotation() {
        SheetActivity.Launcher.launch(app, true, serverInstallUrl()) { result = it }
        // Built directly rather than through open() so that the controller stays available for
        // recreate() and destroy().
        val screen = Robolectric.buildActivity(SheetActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        screen.recreate()
        assertEquals(false, result)
        screen.destroy()
    }

    @Test
    fun initializingPosClosesWhenItsFlowTurnsTrue() {
        val finished = MutableStateFlow(false)
        InitializingPosActivity.Launcher.start(app, finished)
        val activity = open<InitializingPosActivity>()
        assertTrue(activity.bottomSheetDialog.isShowing)
        finished.value = true
        // Setting the flow to true is enough for the activity to finish; no click is needed.
        waitFor { activity.isFinishing }

        InitializingPosActivity.Launcher.start(app, MutableStateFlow(false))
        val closed = Robolectric.buildActivity(InitializingPosActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // While the second activity is alive it holds one subscriber on finishInitActivityFlow.
        // After pause, stop and destroy the count must fall back to 0.
        waitFor { InitializingPosActivity.finishInitActivityFlow.subscriptionCount.value == 1 }
        closed.pause().stop().destroy()
        waitFor { InitializingPosActivity.finishInitActivityFlow.subscriptionCount.value == 0 }
    }
}

/*
 * Checks that ShowActivity mirrors a shared connection state flow by switching the fragment shown
 * in its navigation host. It also checks that the buttons on each fragment call the bluetooth,
 * websocket and retry callbacks handed to showConnection. Each test opens the screen through
 * showConnection, takes the intent it started and builds the activity from it. The shown helper
 * then pushes a new state, idles the main looper so the change is applied, and returns the
 * fragment on top. The bluetooth and websocket callbacks get true to start a connection and false
 * to end one.
 */
package io.weldaria.sdk.connect.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.weldaria.sdk.R
import io.weldaria.sdk.connect.data.ConnectingData
import io.weldaria.sdk.connect.data.ConnectionSession
import io.weldaria.sdk.connect.data.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ShowActivityTest {
    /**
     * Starts Idle, which shows the connection choice; tests move it on by assigning value.
     */
    private val state = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    private val calls = mutableListOf<String>()
    private lateinit var screen: ActivityController<ShowActivity>
    private val activity get() = screen.get()

    @Before
    fun open() {
        val app = RuntimeEnvironment.getApplication()
        ShowActivity.showConnection(app, state, { calls += "bluetooth $it" }, { calls += "websocket $it" }, { calls += "retry" })
        val intent = shadowOf(app).nextStartedActivity
        screen = Robolectric.buildActivity(ShowActivity::class.java, intent).setup()
    }

    /**
     * Idles the main looper after the change, so the navigation it causes is done before the top
     * fragment is read.
     */
    private fun shown(next: ConnectionState? = null): Fragment {
        if (next != null) state.value = next
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.click(id: Int) = requireView().findViewById<android.view.View>(id).performClick()

    @Test
    fun followsTheConnectionState() {
        assertTrue(shown() is SelectConnectionFragment)

        // A bluetooth connection shows its device name; cancel ends it with bluetooth false.
        val connecting = shown(ConnectionState.Connecting(ConnectingData.Bluetooth("printer-1")))
        assertTrue(connecting is ConnectingFragment)
        assertEquals("printer-1", connecting.text(R.id.connecting_data))
        connecting.click(R.id.cancel_btn)

        // A websocket session shows host and port joined by a colon; disconnect calls websocket
        // false.
        val session = shown(ConnectionState.Connected(ConnectionSession.WebSocket("127.0.0.1", "8080")))
        assertTrue(session is SessionFragment)
        assertEquals("127.0.0.1:8080", session.text(R.id.connection_data))
        session.click(R.id.disconnect_btn)

        // A failure shows its message, and retry calls the retry callback.
        val error = shown(ConnectionState.Failed("no route"))
        assertTrue(error is ErrorFragment)
        assertEquals("no route", error.text(R.id.error_msg))
        error.click(R.id.retry_btn)

        assertEquals(listOf("bluetooth false", "websocket false", "retry"), calls)
    }

    @Test
    fun aRotatedScreenKeepsOneCopyOfTheShownState() {
        assertTrue(shown(ConnectionState.Connecting(ConnectingData.Bluetooth("printer-1"))) is ConnectingFragment)
        // After recreation and idling, a single pop returns to the choice screen, so the
        // connecting destination is on the back stack only once.
        screen.recreate()
        shown()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.popBackStack()
        assertEquals(R.id.selectConnectionFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aScreenRestoredWithoutItsConnectionCloses() {
        // The process died and took the connection state with it.
        ShowActivity::class.java.getDeclaredField("connectionState").apply { isAccessible = true }.set(null, null)
        // A new activity built with no connection state finishes itself during setup.
        assertTrue(Robolectric.buildActivity(ShowActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun startCallsTheChosenConnection() {
        val select = shown()
        // Start does nothing until a connection type is picked, then calls the chosen one with
        // true.
        select.click(R.id.start_btn)
        select.click(R.id.bluetooth_btn)
        select.click(R.id.start_btn)
        select.click(R.id.websocket_btn)
        select.click(R.id.start_btn)
        assertEquals(listOf("bluetooth true", "websocket true"), calls)
    }
}

/*
 * Drives the top-level response handlers for purchase, refund, login and logout directly with
 * hand-built result Bundles, and checks which callback or listener event each combination of flags
 * produces. The bundle helper writes health-check ids and any extra keys. The purchase helper runs
 * handlePurchaseResponse to completion and returns the value of the last recorded listener event,
 * while the not-authenticated and update-required callbacks append to calls instead of reaching
 * the recorder. Main is swapped for an unconfined test dispatcher before each test and restored
 * after, so work the handlers send to Main runs inside the blocking call.
 */
package io.weldaria.sdk

import android.os.Bundle
import io.weldaria.sdk.hiddenApp.HealthCheckTypes
import io.weldaria.sdk.hiddenApp.RequestCommands
import io.weldaria.sdk.utils.enums.LogoutFailure
import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.enums.StatusCheckError
import io.weldaria.sdk.utils.enums.TransactionData
import io.weldaria.stubs.ListenerRecorder
import io.weldaria.stubs.PaymentPluginStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ResultHandlingTest {
    /**
     * Shared by every handler call in a test; each event is a pair whose second value is what the
     * listener was given.
     */
    private val rec = ListenerRecorder()
    /**
     * Collects the non-listener callbacks by name, so a test can check that they fired and in
     * which order.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Health-check ids go under healthCheckErrors only when some are given, so a bundle built
     * without them has no such key at all; block then adds any other flags.
     */
    private fun bundle(vararg health: HealthCheckTypes, block: Bundle.() -> Unit = {}) = Bundle().apply {
        if (health.isNotEmpty()) putIntArray("healthCheckErrors", health.map { it.id }.toIntArray())
        block()
    }

    /**
     * Returns null when the handler recorded nothing, as happens when it goes to one of the two
     * callbacks; otherwise returns the value of the newest event.
     */
    private fun purchase(bundle: Bundle): Any? = runBlocking {
        handlePurchaseResponse(bundle, { calls += "notAuthenticated" }, { calls += "updateRequired" }, rec)
        rec.events.lastOrNull()?.second
    }

    @Test
    fun purchaseFailuresFollowTheBundleFlags() {
        val plugin = PaymentPluginStandIn()
        val login = plugin.answer(bundle { putInt("requestCommand", RequestCommands.LOGIN.id); putString("jwt", "t") })
        val answer = plugin.answer(bundle {
            putInt("requestCommand", RequestCommands.PAYMENT.id)
            putString("loginSessionUuid", login.getString("loginSessionUuid"))
            putLong("amount", 300)
        }).apply { putBoolean("isSucceed", false) }
        val receipts = answer.getTransactionReceiptsData()!!
        // A failed answer that still holds receipts is a decline wrapping those receipts; a bare
        // serverMessage is a rejection with that text, and invalidArgs alone is an argument-less
        // GeneralFailure.
        assertEquals(PurchaseFailure.PurchaseDeclined(TransactionData(receipts, null)), purchase(answer))
        assertEquals(PurchaseFailure.PurchaseRejected("Card expired"), purchase(bundle { putString("serverMessage", "Card expired") }))
        assertEquals(PurchaseFailure.GeneralFailure(), purchase(bundle { putBoolean("invalidArgs", true) }))
    }

    @Test
    fun notAuthenticatedAndUpdateRequiredGoToTheirCallbacks() {
        purchase(bundle { putBoolean("notAuth", true) })
        // AppUpdateRequired sends the bundle to the update callback even when it is listed after
        // another health error.
        purchase(bundle(HealthCheckTypes.NfcDisable, HealthCheckTypes.AppUpdateRequired))
        assertEquals(listOf("notAuthenticated", "updateRequired"), calls)
        // Neither callback case leaves an event on the listener.
        assertEquals(emptyList<Any>(), rec.events)
    }

    @Test
    fun healthErrorsBecomeInvalidStatusAndNoneIsAGeneralFailure() {
        // None entries are dropped and the rest map one to one, in order: NfcDisable and
        // LocationMissing become NFC_DISABLED and LOCATION_MISSING.
        assertEquals(
            PurchaseFailure.InvalidStatus(listOf(StatusCheckError.NFC_DISABLED, StatusCheckError.LOCATION_MISSING)),
            purchase(bundle(HealthCheckTypes.None, HealthCheckTypes.NfcDisable, HealthCheckTypes.LocationMissing))
        )
        // A list holding only None counts as no health error, which leaves GeneralFailure.
        assertEquals(PurchaseFailure.GeneralFailure(), purchase(bundle(HealthCheckTypes.None)))
    }

    @Test
    fun refundReportsAnInvalidAdminPinFirst() = runBlocking {
        // The bundle also carries a serverMessage, yet a single InvalidAdminPin event is expected,
        // so the pin flag wins over the rejection message.
        handleRefundResponse(bundle {
            putBoolean("invalidAdminPin", true)
            putString("serverMessage", "Wrong pin")
        }, {}, {}, rec)
        assertEquals(RefundFailure.InvalidAdminPin, rec.events.single().second)
    }

    @Test
    fun loginReportsSessionStatusesUpdateOrMessage() = runBlocking {
        val seen = mutableListOf<Any>()
        // Routes the four handler outputs (session id, status errors, server error, update) into
        // one list, so their order across calls can be checked.
        suspend fun login(b: Bundle) = handleLoginResponse(
            b, { seen += "session $it" }, { seen.add(it) }, { seen += "error $it" }, { seen += "update" }
        )
        login(bundle { putBoolean("isLoginSucceed", true); putString("loginSessionUuid", "s-1") })
        login(bundle(HealthCheckTypes.NoConnectivity))
        login(bundle(HealthCheckTypes.AppUpdateRequired))
        login(bundle { putString("serverMessage", "Blocked") })
        // Four bundles, four outcomes: a success with its session; NoConnectivity mapped to
        // CONNECTIVITY_UNAVAILABLE; AppUpdateRequired sent to the update callback rather than the
        // status list; and a bare serverMessage sent to the error callback.
        assertEquals(
            listOf("session s-1", listOf(StatusCheckError.CONNECTIVITY_UNAVAILABLE), "update", "error Blocked"),
            seen
        )
    }

    @Test
    fun logoutWithoutSessionIsAlreadyLoggedOut() = runBlocking {
        // notLoggedIn yields AlreadyLoggedOut without running the clearing callback passed first.
        handleLogoutResponse({ calls += "cleared" }, bundle { putBoolean("notLoggedIn", true) }, rec)
        assertEquals(LogoutFailure.AlreadyLoggedOut, rec.events.single().second)
        assertEquals(emptyList<String>(), calls)
    }
}

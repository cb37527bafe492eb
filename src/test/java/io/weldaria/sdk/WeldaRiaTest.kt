package io.weldaria.sdk

import io.weldaria.sdk.data.models.ReconciliationList
import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.data.models.Session
import io.weldaria.sdk.data.models.TransactionBannerList
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.hiddenApp.HealthCheckTypes
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.GetDataFailure
import io.weldaria.sdk.utils.enums.PurchaseFailure
import io.weldaria.sdk.utils.enums.ReconcileFailure
import io.weldaria.sdk.utils.enums.RefundFailure
import io.weldaria.sdk.utils.enums.ReversalFailure
import io.weldaria.sdk.utils.enums.SessionFailure
import io.weldaria.sdk.utils.enums.SetupFailure
import io.weldaria.sdk.utils.enums.StatusCheckError
import io.weldaria.sdk.install.ui.WeldariaInstallActivity
import io.weldaria.sdk_internal.WeldaRiaLogicBase
import io.weldaria.stubs.ListenerRecorder
import io.weldaria.stubs.PluginHost
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeldaRiaTest {
    private lateinit var host: PluginHost
    private lateinit var sdk: WeldaRia
    private val rec = ListenerRecorder()

    @Before
    fun setUp() {
        System.setProperty("weldaria.serverUrl", "https://localhost:9/")
        // The plugin is installed before building, so setup can log in without the install screen;
        // tests that need it missing remove the package.
        host = PluginHost(RuntimeEnvironment.getApplication()).install()
        sdk = PluginHost.keep(builder().build())
    }

    @After
    fun tearDown() = sdk.close()

    /**
     * All three required fields are set; build refuses an instance when any one is missing, as the
     * first test shows.
     */
    private fun builder() = WeldaRia.Builder()
        .context(RuntimeEnvironment.getApplication())
        .authenticationData(AuthenticationData.Jwt("merchant-jwt"))
        .environment(Environments.SANDBOX)

    /**
     * Counts events before the block, so rec.next yields only the event that this call recorded.
     */
    private fun call(block: () -> Unit): Pair<String, Any?> {
        val before = rec.events.size
        block()
        return rec.next(host, before)
    }

    /**
     * Expects an event whose value is a list of exactly one receipt; single throws on zero or
     * several.
     */
    @Suppress("UNCHECKED_CAST")
    private fun receipt(event: Pair<String, Any?>) = (event.second as List<TransactionReceipt>).single()

    /**
     * Asserts that the login succeeded, so later calls in the test have a session.
     */
    private fun setup() = assertEquals("onSetupCompleted", call { sdk.setup(rec) }.first)

    /**
     * Purchases with both boolean flags false and 30 as the finish timeout, returning the single
     * receipt.
     */
    private fun purchase(amount: Long, crn: String? = null) = receipt(call {
        sdk.purchase(amount, crn, false, false, 30, listener = rec)
    })

    @Test
    fun buildRefusesMissingContextAuthenticationOrEnvironment() {
        // Each builder lacks exactly one required field; the messages name the missing field,
        // checked in the order context, authentication data, environment.
        val missing = listOf(
            WeldaRia.Builder().authenticationData(AuthenticationData.UserEnter).environment(Environments.STAGING),
            WeldaRia.Builder().context(RuntimeEnvironment.getApplication()).environment(Environments.STAGING),
            WeldaRia.Builder().context(RuntimeEnvironment.getApplication()).authenticationData(AuthenticationData.UserEnter),
        ).map { runCatching { it.build() }.exceptionOrNull()?.message }
        assertEquals(
            listOf("_context can not be null", "_authenticationData can not be null", "_environment can not be null"),
            missing
        )
    }

    @Test
    fun setupLogsInAndKeepsTheLoginSession() {
        setup()
        // Setup sends exactly one request, the login, which carries the builder's JWT.
        val login = host.plugin.requests.single()
        assertEquals("merchant-jwt", login.getString("jwt"))
        val receipt = purchase(700)
        // 700 minor units come back as 7.00.
        assertEquals("7.00", receipt.amount_authorized.value)
    }

    @Test
    fun setupWithoutThePluginOpensTheInstallScreenFirst() {
        // With the plugin package removed, setup opens the install activity and sends the plugin
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).deletePackage(WeldaRiaLogicBase.PAYMENT_PLUGIN)
        sdk.setup(rec)
        val screen = host.await { host.otherIntents.firstOrNull() }
        assertEquals(WeldariaInstallActivity::class.java.name, screen.component?.className)
        assertTrue(host.plugin.requests.isEmpty())
    }

    @Test
    fun anUpdateRequiredAnswerFailsEachCallAndTheNextSetupInstallsTheUpdate() {
        setup()
        // From here on, every plugin answer carries an AppUpdateRequired health error.
        host.plugin.healthCheckErrors = listOf(HealthCheckTypes.AppUpdateRequired)
        // Nine calls, each expected to fail with InvalidStatus holding only UPDATED_REQUIRED in
        // its own failure type; the four lookups share GetDataFailure.
        val failures = listOf(
            call { sdk.purchase(100, null, false, false, 30, listener = rec) },
            call { sdk.refund(100, "t-1", null, false, false, finishTimeOut = 30, listener = rec) },
            call { sdk.session("S-1", null, false, false, 30, listener = rec) },
            call { sdk.reverse("t-1", false, 30, listener = rec) },
            call { sdk.reconcile(finishTimeOut = 30, listener = rec) },
            call { sdk.getReconciliationByUuid("r-1", listener = rec) },
            call { sdk.getTransactionByUuid("t-1", listener = rec) },
            call { sdk.getReconciliationListPage(1, 2, null, null, rec) },
            call { sdk.getTransactionListPage(1, 10, null, null, listener = rec) },
        ).map { it.second }
        val update = listOf(StatusCheckError.UPDATED_REQUIRED)
        assertEquals(
            listOf(
                PurchaseFailure.InvalidStatus(update), RefundFailure.InvalidStatus(update),
                SessionFailure.InvalidStatus(update), ReversalFailure.InvalidStatus(update),
                ReconcileFailure.InvalidStatus(update),
            ) + List(4) { GetDataFailure.InvalidStatus(update) },
            failures
        )
        // After those answers, the next setup opens the install screen.
        sdk.setup(rec)
        val screen = host.await { host.otherIntents.firstOrNull() }
        assertEquals(WeldariaInstallActivity::class.java.name, screen.component?.className)
    }

    @Test
    fun updateAuthenticationLogsInWithTheNewData() {
        sdk.updateAuthentication(AuthenticationData.Jwt(""))
        val event = call { sdk.setup(rec) }
        assertEquals(SetupFailure.AuthenticationFailed("Invalid credentials"), event.second)
    }

    @Test
    fun purchaseIsApprovedWithAReceiptOfTheAmount() {
        setup()
        // 1500 with reference order-1 gives a purchase receipt of 15.00 that keeps the reference.
        val receipt = purchase(1500, "order-1")
        assertEquals("purchase", receipt.transaction_type.value)
        assertEquals("15.00", receipt.amount_authorized.value)
        assertEquals("order-1", receipt.customer_reference_number)
    }

    @Test
    fun refundOfAHeldPurchaseIsApprovedAndOfAnUnknownOneRejected() {
        setup()
        val purchase = purchase(1500)
        // A partial refund of 1000 against the 1500 purchase is approved as a refund receipt of
        // 10.00.
        val refund = call {
            sdk.refund(1000, purchase.transaction_uuid, null, false, false, finishTimeOut = 30, listener = rec)
        }
        assertEquals("10.00", receipt(refund).amount_authorized.value)
        assertEquals("refund", receipt(refund).transaction_type.value)
        // An id the plugin has not seen is rejected with the plugin's message.
        val unknown = call { sdk.refund(100, "nope", null, false, false, finishTimeOut = 30, listener = rec) }
        assertEquals(RefundFailure.RefundRejected("Transaction not found"), unknown.second)
    }

    @Test
    fun sessionReportsTheSessionState() {
        setup()
        // The session call reports a closed session whose id matches the one requested.
        val event = call { sdk.session("S-1", null, false, false, 30, listener = rec) }
        assertEquals("onSessionClosed", event.first)
        assertEquals("S-1", (event.second as Session).id)
    }

    @Test
    fun reverseReversesAHeldPurchase() {
        setup()
        val purchase = purchase(900)
        // Reversing the purchase by its uuid returns its receipt marked as reversed.
        val event = call { sdk.reverse(purchase.transaction_uuid, false, 30, listener = rec) }
        assertEquals("onReversalFinished", event.first)
        assertTrue(receipt(event).is_reversed)
    }

    @Test
    fun reconcileTotalsTheOpenPurchases() {
        setup()
        // Two purchases, 1500 and 500, reconcile into a single scheme totalling 20.00 with a count
        // of 2.
        purchase(1500)
        purchase(500)
        val receipt = call { sdk.reconcile(finishTimeOut = 30, listener = rec) }.second as ReconciliationReceipt
        assertEquals("20.00", receipt.schemes.single().pos.total.total)
        assertEquals(2, receipt.schemes.single().pos.total.count)
    }

    @Test
    fun getReconciliationByUuidFindsAnEarlierReconciliation() {
        setup()
        val id = UUID.randomUUID()
        // The caller-chosen UUID becomes the reconciliation id, which the lookup then finds.
        call { sdk.reconcile(id, false, null, 30, listener = rec) }
        val found = call { sdk.getReconciliationByUuid(id.toString(), listener = rec) }
        assertEquals(id.toString(), (found.second as ReconciliationReceipt).id)
    }

    @Test
    fun getTransactionByUuidFindsAnEarlierPurchase() {
        setup()
        val purchase = purchase(1200)
        val found = call { sdk.getTransactionByUuid(purchase.transaction_uuid, listener = rec) }
        assertEquals(purchase.transaction_uuid, receipt(found).transaction_uuid)
    }

    @Test
    fun getReconciliationListPageListsTheReconciliations() {
        setup()
        // Three reconciliations read with page 1 and size 2: the total counts all three while the
        // page holds two.
        repeat(3) { call { sdk.reconcile(finishTimeOut = 30, listener = rec) } }
        val page = call { sdk.getReconciliationListPage(1, 2, null, null, rec) }.second as ReconciliationList
        assertEquals(3, page.total)
        assertEquals(2, page.reconciliations.size)
    }

    @Test
    fun getTransactionListPageFiltersByCustomerReference() {
        setup()
        // Purchases of 100 with reference a and 200 with reference b; filtering on b leaves one
        // banner of 2.00.
        purchase(100, "a")
        purchase(200, "b")
        val page = call {
            sdk.getTransactionListPage(1, 10, null, null, customerReferenceNumber = "b", listener = rec)
        }.second as TransactionBannerList
        assertEquals(1, page.count)
        assertEquals("2.00", page.transactionBanners.single().amount)
    }

    @Test
    fun logoutEndsTheSessionSoRequestsAreRefused() {
        setup()
        // After logout the session is gone, so the next purchase fails authentication.
        assertEquals("onLogoutCompleted", call { sdk.logout(rec) }.first)
        val event = call { sdk.purchase(100, null, false, false, 30, listener = rec) }
        assertTrue(event.second is PurchaseFailure.AuthenticationFailed)
    }

    @Test
    fun closeStopsLaterCalls() {
        setup()
        // After close, a purchase records no event within the shorter wait given to rec.next, and
        // the plugin still holds only setup's login request.
        sdk.close()
        val before = rec.events.size
        sdk.purchase(100, null, false, false, 30, listener = rec)
        assertTrue(runCatching { rec.next(host, before, 300) }.isFailure)
        assertEquals(1, host.plugin.requests.size)
    }

    @Test
    fun aThrowingListenerReachesTheExceptionHandler() {
        setup()
        val failures = mutableListOf<PurchaseFailure>()
        // The approval callback throws; the failure is expected to reach onPurchaseFailed as an
        // argument-less GeneralFailure.
        sdk.purchase(100, null, false, false, 30, listener = object : io.weldaria.sdk.utils.listeners.PurchaseListener {
            override fun onPurchaseApproved(receipts: List<TransactionReceipt>?) = error("listener broke")
            override fun onPurchaseFailed(purchaseFailure: PurchaseFailure) { failures += purchaseFailure }
        })
        assertEquals(PurchaseFailure.GeneralFailure(), host.await { failures.firstOrNull() })
    }
}

/*
 * Robolectric tests with native graphics render each receipt screen into a bitmap and check the
 * text and visibility of its views. Each test decodes a receipt model from JSON and calls the
 * screen's static link function with a width, the shared listener and a count. start() then builds
 * the launched activity with a LayoutInflater factory that records every inflated view, runs only
 * create and destroy, and expects exactly one 384-pixel-wide bitmap on a white first pixel. text()
 * and shown() read the recorded views. openPage() instead drives BitmapActivity's WebView by hand,
 * standing in for the browser engine.
 */
package io.weldaria.sdk.receipt

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.sdk.R
import io.weldaria.sdk.bitmap.BitmapActivity
import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.receipt.reconcile.ReconcileReceiptActivity
import io.weldaria.sdk.receipt.transaction.MadaTransactionReceiptActivity
import io.weldaria.sdk.receipt.transaction.PayTabTransactionReceiptActivity
import io.weldaria.sdk.receipt.transaction.TransactionReceiptActivity
import io.weldaria.sdk.utils.listeners.BitmapListener
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * ignoreUnknownKeys lets the fixture JSON carry fields the models may not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Every listener callback is appended in order, nulls included. start() and the page tests
     * check the exact count.
     */
    private val results = mutableListOf<Bitmap?>()
    private val listener = object : BitmapListener {
        override fun result(bitmap: Bitmap?) { results += bitmap }
    }
    /**
     * Collects views from all inflations in a test, and lookups take the first view with a
     * matching id.
     */
    private val views = mutableListOf<View>()

    /**
     * Builds the {"english","arabic"} object the models use for bilingual text, e.g.
     * loc("Shop","متجر").
     */
    private val loc = { en: String, ar: String -> """{"english":"$en","arabic":"$ar"}""" }
    private val merchant = """"merchant":{"id":"M-77","name":${loc("Shop", "متجر")},"address":${loc("Riyadh", "الرياض")},"category_code":"5411"}"""

    /**
     * Always an approved 12.50 SAR purchase with approval code 407 and terminal T-1001. Only
     * receipt_line_one varies, in both languages, and an empty value lets tests check that empty
     * merchant lines are hidden.
     */
    private fun receipt(lineOne: String) = json.decodeFromString<TransactionReceipt>(
        """{"id":"r1","transaction_uuid":"u1",$merchant,"start_date":"2024-05-01","start_time":"10:00",
        "card_scheme_sponsor":"BANK","tid":"T-1001","system_trace_audit_number":"000123","pos_software_version_number":"2.1.84",
        "retrieval_reference_number":"RRN9","card_scheme":{"name":${loc("mada", "مدى")},"value":"P1"},
        "transaction_type":{"name":${loc("PURCHASE", "شراء")},"value":"00"},"pan":"4847 **** 1234","card_expiration":"12/27",
        "amount_authorized":{"label":${loc("Amount", "المبلغ")},"value":"12.50"},"amount_other":{"label":${loc("", "")},"value":"0"},
        "currency":${loc("SAR", "ريال")},"status_message":${loc("APPROVED", "مقبولة")},"is_approved":true,"is_refunded":false,
        "is_reversed":false,"approval_code":{"label":${loc("Code", "رمز")},"value":"407"},"verification_method":${loc("PIN", "رقم")},
        "end_date":"2024-05-01","end_time":"10:01","receipt_line_one":${loc(lineOne, lineOne)},"receipt_line_two":${loc("", "")},
        "thanks_message":${loc("Thanks", "شكرا")},"save_receipt_message":${loc("Keep", "احتفظ")},"entry_mode":"C","action_code":"000",
        "application_identifier":"A0000002281010","terminal_verification_result":"0000","transaction_state_information":"E800",
        "cardholader_verfication_result":"1F0302","cryptogram_information_data":"80","application_cryptogram":"AC","kernel_id":"02",
        "payment_account_reference":null,"pan_suffix":null,"qr_code":"q","serial_num":"SN-5","batch":"B7","invoice":"INV3","auth":"AU1"}"""
    )

    /** Android's part: starts the screen its start function asked for, keeping the views it inflates off-screen. */
    private fun <T : AppCompatActivity> start(cls: Class<T>): T {
        // Consumes the intent the link function started and checks that it targets cls.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        val controller = Robolectric.buildActivity(cls, intent)
        val activity = controller.get()
        // Installed before create(), because the layout is inflated during create and every view
        // must pass through this factory.
        activity.layoutInflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View {
                val inflater = activity.layoutInflater
                // The AppCompat delegate handles the widgets it replaces. When it returns null, a
                // dotted name is a full class name, and a bare one is tried under android.widget.
                // and then android.view. For example, "View" fails as android.widget.View and
                // succeeds as android.view.View.
                val view = activity.delegate.createView(parent, name, context, attrs)
                    ?: if ('.' in name) inflater.createView(context, name, null, attrs)!!
                    else runCatching { inflater.createView(context, name, "android.widget.", attrs)!! }
                        .getOrElse { inflater.createView(context, name, "android.view.", attrs)!! }
                return view.also { views += it }
            }
            // The older Factory overload just defers by returning null.
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
        }
        // Only create and destroy run, never resume, so the screen must deliver its bitmap without
        // being shown. Exactly one result is expected per link call.
        controller.create().destroy()
        assertEquals(1, results.size)
        val bitmap = results[0]!!
        // The width must be 384 even when the link was given null, as in the Mada test below.
        assertTrue(bitmap.width == 384 && bitmap.height > 0)
        assertOnWhitePage(bitmap)
        return activity
    }

    /** A receipt is printed on an opaque white page, whatever drops the bitmap's alpha. */
    private fun assertOnWhitePage(bitmap: Bitmap) = assertEquals(Color.WHITE, bitmap.getPixel(0, 0))

    /**
     * Throws NoSuchElementException when no recorded view has the id.
     */
    private fun text(id: Int) = (views.first { it.id == id } as TextView).text.toString()
    /**
     * Checks only the view's own visibility, not its parents'.
     */
    private fun shown(id: Int) = views.first { it.id == id }.visibility == View.VISIBLE

    @Test
    fun transactionReceiptShowsAmountsWithArabicDigitsAndHidesEmptyLines() {
        TransactionReceiptActivity.linkToBitmap(app, receipt(""), 384, listener, 2)
        start(TransactionReceiptActivity::class.java)
        assertEquals("12.50", text(R.id.purchase_amount_value_en))
        // The Arabic field uses Arabic-Indic digits and keeps the ASCII point: "12.50" becomes
        // "١٢.٥٠", and "407" becomes "٤٠٧".
        assertEquals("١٢.٥٠", text(R.id.purchase_amount_value_ar))
        assertEquals("٤٠٧", text(R.id.approve_code_value_ar))
        assertEquals("T-1001", text(R.id.terminal_id))
        assertEquals("Shop", text(R.id.merchant_name_en))
        // With receipt_line_one empty, the Arabic merchant message is hidden, and so is the second
        // stars line.
        assertTrue(!shown(R.id.first_merchant_message_ar) && !shown(R.id.textview_stars_two))
    }

    @Test
    fun madaReceiptFillsTheFirstCopy() {
        MadaTransactionReceiptActivity.linkToMadaReceiptBitmap(app, receipt("Welcome"), null, listener, 1)
        start(MadaTransactionReceiptActivity::class.java)
        assertEquals("١٢.٥٠", text(R.id.purchase_amount_value_ar))
        assertEquals("RRN9", text(R.id.retrieval_reference_number))
        assertEquals("Welcome", text(R.id.first_merchant_message_en))
        // A non-empty line one fills the first message and shows the second stars line. Line two
        // is empty, so the second message stays hidden.
        assertTrue(shown(R.id.textview_stars_two) && !shown(R.id.second_merchant_message_en))
    }

    @Test
    fun payTabReceiptShowsItsOwnFields() {
        PayTabTransactionReceiptActivity.linkToPayTabReceiptBitmap(app, receipt(""), 384, listener, 1)
        start(PayTabTransactionReceiptActivity::class.java)
        assertEquals("12.50", text(R.id.purchase_amount_value_en))
        // The four PayTab fields are joined with spaces so that one assertion checks them all in
        // order.
        assertEquals("SN-5 B7 INV3 AU1", listOf(R.id.serial_num, R.id.batch, R.id.invoice, R.id.auth).joinToString(" ") { text(it) })
        assertEquals("APPROVED", text(R.id.outcome_text))
    }

    @Test
    fun reconciliationReceiptListsEachScheme() {
        // Builds a scheme whose pos and host each show n debits totalling "n.00" and no credits,
        // e.g. scheme("mada", 3) gives count 3 and total "3.00".
        val total = { n: Int, t: String -> """{"label":${loc("", "")},"total":"$t","count":$n}""" }
        val details = { n: Int, t: String -> """{"debit":${total(n, t)},"credit":${total(0, "0")},"total":${total(n, t)}}""" }
        val scheme = { name: String, n: Int -> """{"name":{"label":${loc(name, name)},"value":"$name"},"pos":${details(n, "$n.00")},"host":${details(n, "$n.00")}}""" }
        val reconciliation = json.decodeFromString<ReconciliationReceipt>(
            """{"id":"rc1",$merchant,"date":"2024-05-02","time":"23:59","tid":"T-1001","system_trace_audit_number":"000124",
            "pos_software_version_number":"2.1.84","schemes":[${scheme("mada", 3)},${scheme("VISA", 0)}]}"""
        )
        ReconcileReceiptActivity.linkToBitmap(app, reconciliation, 384, listener, 1)
        val activity = start(ReconcileReceiptActivity::class.java)
        assertEquals("T-1001", text(R.id.terminal_id))
        assertTrue(!shown(R.id.textview_stars_first) && !shown(R.id.contactless))
        // One row per scheme in the list: mada first, then VISA.
        val rows = activity.binding.layoutReconcileContent.rvCardScheme
        assertEquals(2, rows.childCount)
        assertEquals("3", rows.getChildAt(0).findViewById<TextView>(R.id.debit_pos).text)
        // The VISA row has all counts at 0, and the test expects its data layout to be hidden.
        assertTrue(!rows.getChildAt(1).findViewById<View>(R.id.available_data_layout).isShown)
    }

    @Test
    fun eachOfTwoRequestsMadeBeforeTheirScreensOpenGetsItsOwnReceipt() {
        val screens = listOf<(Int, BitmapListener) -> Unit>(
            { width, to -> MadaTransactionReceiptActivity.linkToMadaReceiptBitmap(app, receipt(""), width, to, 1) },
            { width, to -> PayTabTransactionReceiptActivity.linkToPayTabReceiptBitmap(app, receipt(""), width, to, 1) },
            { width, to -> TransactionReceiptActivity.linkToBitmap(app, receipt(""), width, to, 1) },
        )
        for (link in screens) {
            // For each screen, two requests are made before either activity opens: width 300
            // first, then 384. Each request has its own listener and list.
            val widths = listOf(300, 384).map { width ->
                mutableListOf<Int>().also { got -> link(width, object : BitmapListener {
                    override fun result(bitmap: Bitmap?) { got += bitmap!!.width }
                }) }
            }
            // Intents come out in launch order, and each one is created and destroyed by the class
            // it names.
            repeat(2) {
                val intent = shadowOf(app).nextStartedActivity
                Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create().destroy()
            }
            // Each listener must get exactly one bitmap of its own width. A later request must not
            // overwrite the earlier one or deliver to the wrong listener.
            assertEquals(listOf(listOf(300), listOf(384)), widths)
        }
    }

    /** Opens the page screen and lets its WebView commit a 384x600 page, as Android's engine would. */
    private fun openPage(receiptWidth: Int?): ActivityController<BitmapActivity> {
        // BitmapActivity is launched from a real activity context, so its intent is read from that
        // host's shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BitmapActivity.linkToBitmap(host, "http://localhost:8080/receipt/r1", receiptWidth, listener)
        val controller = Robolectric.buildActivity(BitmapActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = controller.get().findViewById<WebView>(R.id.webview)
        // The screen loads the given URL with "?print=true" appended.
        assertEquals("http://localhost:8080/receipt/r1?print=true", shadowOf(page).lastLoadedUrl)
        page.minimumWidth = 384 // the size of the loaded page, which Android's WebView engine would report
        page.minimumHeight = 600
        // The engine also gives the page its frame through WebView's private access; Robolectric's leaves it empty.
        val access = Class.forName("android.webkit.WebView\$PrivateAccess").getConstructor(WebView::class.java).newInstance(page)
        access.javaClass.getMethod("super_setFrame", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
            .invoke(access, 0, 0, 384, 600)
        // The page is declared visible by calling the WebViewClient directly, which triggers the
        // snapshot.
        shadowOf(page).webViewClient.onPageCommitVisible(page, shadowOf(page).lastLoadedUrl)
        return controller
    }

    @Test
    fun bitmapScreenSnapshotsThePageWhenItIsShown() {
        val activity = openPage(null).get()
        // 100 ms of looper time lets the posted snapshot run. A null width gives the page's own
        // 600-pixel height, and the screen finishes afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(600, results.single()!!.height)
        assertOnWhitePage(results.single()!!)
        assertTrue(activity.isFinishing)

        results.clear()
        // A requested width of 300 gives a bitmap 300 pixels wide.
        openPage(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(300, results.single()!!.width)
    }

    @Test
    fun bitmapScreenClosedBeforeItsSnapshotReportsNullOnce() {
        // The activity is destroyed before any looper time passes. The listener must then get a
        // single null and no later bitmap.
        openPage(null).destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf<Bitmap?>(null), results)
    }
}

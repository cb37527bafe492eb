/*
 * Renders a reconciliation receipt to an off-screen bitmap for a caller that has no visible screen
 * of its own. linkToBitmap parks the listener and receipt in PendingRequests under a new intent
 * and starts the activity. onCreate takes them back, fills the layout, draws the measured root
 * view into a bitmap, hands it to the listener and finishes.
 */
package io.weldaria.sdk.receipt.reconcile

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.weldaria.sdk.data.models.ReconciliationReceipt
import io.weldaria.sdk.databinding.ActivityReconciliationReceiptBinding
import io.weldaria.sdk.utils.PendingRequests
import io.weldaria.sdk.utils.setFont
import io.weldaria.sdk.utils.listeners.BitmapListener
import kotlinx.coroutines.launch

/**
 * Renders a reconciliation receipt off-screen into a bitmap, reports it and closes. Its receipt
 * and listener wait in PendingRequests under a number that its intent carries; font size and
 * width come from the intent extras.
 */
class ReconcileReceiptActivity : AppCompatActivity() {

    lateinit var binding: ActivityReconciliationReceiptBinding
    /**
     * Wraps the caller's listener. It stays an empty lambda when nothing was pending, so invoking
     * it does nothing.
     */
    private var action: (Bitmap?) -> Unit = {}
    private var reconciliationReceipt: ReconciliationReceipt? = null

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Exactly API 26 gets NOSENSOR; every other level gets LOCKED.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        super.onCreate(savedInstanceState)
        // When take yields nothing, the receipt stays null and the layout keeps its defaults. The
        // bitmap is still drawn but goes to the empty action.
        PendingRequests.take<Pair<(Bitmap?) -> Unit, ReconciliationReceipt>>(intent)?.let {
            action = it.first
            reconciliationReceipt = it.second
        }
        binding = ActivityReconciliationReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra normally holds the value linkToBitmap just sent; the companion's fontSize is
        // only the fallback.
        setFont(binding.root, intent.getIntExtra("fontSize", fontSize))

        reconciliationReceipt?.let { receipt ->
            fillReceipt(receipt)
            binding.merchantInfo.apply {
                merchantNameAr.text = receipt.merchant.name.arabic
                merchantNameEn.text = receipt.merchant.name.english
                merchantAddressAr.text = receipt.merchant.address.arabic
                merchantAddressEn.text = receipt.merchant.address.english
            }
        }

        // Capture runs synchronously in onCreate, before the view is attached to a window. It
        // depends on getBitmapFromView doing its own measure and layout.
        val bitmap = getBitmapFromView(binding.root)
        action.invoke(bitmap)

        // Result already delivered; keep onDestroy from reporting null afterwards
        action = {}
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After a normal onCreate this runs the empty lambda set there, so the listener is not
        // called a second time here.
        action.invoke(null)
    }

    private fun getBitmapFromView(view: View): Bitmap {
        // Width is fixed to the extra, 384 by default, while height is unspecified so the root
        // grows to its full content. With width 384 and content 1200 high, the result is a 384 by
        // 1200 ARGB_8888 bitmap.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(intent.getIntExtra("receiptWidth", receiptWidth), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Laying out at the origin makes draw render from the bitmap's top-left corner.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        c.drawBitmap(
            bitmap,
            0f,
            bitmap.height.toFloat(),
            Paint()
        )
        view.draw(c)
        return bitmap
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun fillReceipt(receipt: ReconciliationReceipt) {
        binding.apply {
            startDate.text = receipt.date
            startTime.text = receipt.time
            merchantId.text = receipt.merchant.id
            terminalId.text = receipt.tid
            merchantCategoryCode.text = receipt.merchant.category_code
            systemTraceAuditNumber.text = receipt.system_trace_audit_number
            posSoftwareVersionNumber.text = receipt.pos_software_version_number

            lifecycleScope.launch {
                layoutReconcileContent.rvCardScheme.adapter =
                    ReconcileSchemeAdapter(receipt.schemes)
            }

            // These transaction-message views are always hidden on this receipt, whatever the
            // layout defaults are.
            receiptTransactionMessage.apply {
                contactless.contactlessLayout.visibility = View.GONE
                textviewStarsFirst.visibility = View.GONE
                textviewStarsTwo.visibility = View.GONE
                firstMerchantMessageEn.visibility = View.GONE
                firstMerchantMessageAr.visibility = View.GONE
                secondMerchantMessageAr.visibility = View.GONE
                secondMerchantMessageEn.visibility = View.GONE
            }

        }

    }

    /**
     * The last font size and width are shared by every instance. A second linkToBitmap call before
     * the first finishes keeps the first call's listener and receipt apart from its own.
     */
    companion object {
        private var fontSize: Int = 1
        private var receiptWidth: Int = 384

        fun linkToBitmap(
            context: Context,
            reconciliationReceipt: ReconciliationReceipt,
            receiptWidth: Int?,
            listener: BitmapListener,
            fontSize: Int
        ) {
            this.fontSize = fontSize
            // A null width keeps the previous one. After a call with 576, a later call with null
            // still sends 576.
            receiptWidth?.let { width ->
                this.receiptWidth = width
            }
            val intent = Intent(context, ReconcileReceiptActivity::class.java).apply {
                // The listener is wrapped as a lambda and paired with the receipt; onCreate takes
                // this same pair type back from the intent.
                PendingRequests.put(this, { bitmap: Bitmap? -> listener.result(bitmap) } to reconciliationReceipt)
                putExtra("fontSize", fontSize)
                putExtra("receiptWidth", this@Companion.receiptWidth)
                // NEW_TASK lets a non-activity context, such as an application context, start the
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

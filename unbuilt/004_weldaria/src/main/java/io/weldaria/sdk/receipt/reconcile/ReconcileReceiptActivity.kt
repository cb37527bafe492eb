/*
 * Renders a reconciliation receipt into a bitmap by starting a short-lived activity that inflates
 * the receipt layout, fills it, draws it offscreen and finishes at once. The caller's data reaches
 * the activity only through companion fields set by linkToBitmap before startActivity, and
 * onCreate reads them back. The listener gets the bitmap once from onCreate and is then swapped
 * for a no-op. These fields are static, so a second call before the first activity runs replaces
 * the receipt and listener for both.
 */
package io.weldaria.sdk.receipt.reconcile

import android.content.Context
import android.content.Intent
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
import io.weldaria.sdk.utils.setFont
import io.weldaria.sdk.utils.listeners.BitmapListener
import kotlinx.coroutines.launch

internal class ReconcileReceiptActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReconciliationReceiptBinding

    companion object {
        /**
         * Receives the bitmap, or null, and is reset to a no-op after it has been used.
         */
        private var action: (bitmap: Bitmap?) -> Unit = { }
        private var reconciliationReceipt: ReconciliationReceipt? = null
        private var fontSize: Int = 1
        /**
         * The receipt's width in pixels, which is also the exact measured width. A null width in
         * linkToBitmap keeps whatever value an earlier call left here.
         */
        private var receiptWidth: Int = 384

        /**
         * Stores the inputs in the companion fields first and then starts the activity, so
         * onCreate can read them. The context must be able to start an activity.
         */
        fun linkToBitmap(
            context: Context,
            reconciliationReceipt: ReconciliationReceipt,
            receiptWidth: Int?,
            listener: BitmapListener,
            fontSize: Int
        ) {
            action = { listener.result(it) }
            this.fontSize = fontSize
            receiptWidth?.let { this.receiptWidth = it }
            this.reconciliationReceipt = reconciliationReceipt
            val intent = Intent(context, ReconcileReceiptActivity::class.java)
            intent.putExtra("fontSize", fontSize)
            intent.putExtra("receiptWidth", receiptWidth)
            context.startActivity(intent)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReconciliationReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFont(binding.root, fontSize)
        // With no stored receipt, the blank layout is still drawn and delivered.
        reconciliationReceipt?.let { receipt ->
            fillReceipt(receipt)
            val merchantViews = binding.merchantInfo
            merchantViews.merchantNameAr.text = receipt.merchant.name.arabic
            merchantViews.merchantNameEn.text = receipt.merchant.name.english
            merchantViews.merchantAddressAr.text = receipt.merchant.address.arabic
            merchantViews.merchantAddressEn.text = receipt.merchant.address.english
        }
        // The result goes to the listener, and then action is set to a no-op so that the null sent
        // from onDestroy does not reach it a second time.
        val bitmap = getBitmapFromView(binding.root)
        action.invoke(bitmap)
        action = { }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This only sends null to the listener if onCreate did not get as far as resetting action.
        action.invoke(null)
    }

    private fun getBitmapFromView(view: View): Bitmap {
        // Width is fixed at receiptWidth and height is unspecified, so the bitmap's height is the
        // content's full height. For example, at 384 wide a 1200-tall layout gives a 384×1200
        // bitmap.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(receiptWidth, View.MeasureSpec.EXACTLY)
        val wrapContentSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, wrapContentSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawBitmap(bitmap, 0f, bitmap.height.toFloat(), paint)
        view.draw(canvas)
        return bitmap
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun fillReceipt(receipt: ReconciliationReceipt) {
        binding.startDate.text = receipt.date
        binding.startTime.text = receipt.time

        binding.merchantId.text = receipt.merchant.id
        binding.terminalId.text = receipt.tid
        binding.merchantCategoryCode.text = receipt.merchant.category_code
        binding.systemTraceAuditNumber.text = receipt.system_trace_audit_number
        binding.posSoftwareVersionNumber.text = receipt.pos_software_version_number

        lifecycleScope.launch {
            binding.layoutReconcileContent.rvCardScheme.adapter =
                ReconcileSchemeAdapter(receipt.schemes)
        }

        // Reconciliation receipts show no contactless block, star separators or merchant messages
        // from the shared transaction-message layout.
        binding.receiptTransactionMessage.contactless.contactlessLayout.visibility = View.GONE
        binding.receiptTransactionMessage.textViewStars1.visibility = View.GONE
        binding.receiptTransactionMessage.textViewStars2.visibility = View.GONE
        binding.receiptTransactionMessage.firstMerchantMessageEn.visibility = View.GONE
        binding.receiptTransactionMessage.firstMerchantMessageAr.visibility = View.GONE
        binding.receiptTransactionMessage.secondMerchantMessageAr.visibility = View.GONE
        binding.receiptTransactionMessage.secondMerchantMessageEn.visibility = View.GONE
    }

}

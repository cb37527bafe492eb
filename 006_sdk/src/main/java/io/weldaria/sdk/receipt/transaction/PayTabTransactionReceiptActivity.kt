/*
 * Renders a TransactionReceipt into a Bitmap without ever showing it on screen, and hands the
 * result to a BitmapListener. linkToPayTabReceiptBitmap stores the callback and receipt in
 * PendingRequests with the Intent and starts this activity. onCreate takes them back, inflates and
 * fills the receipt layout, draws it into a bitmap at the requested width, passes that bitmap to
 * the callback and finishes at once. Font size and width travel as Intent extras, and the
 * companion's last stored values serve as fallbacks.
 */
package io.weldaria.sdk.receipt.transaction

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
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.databinding.ActivityPayTabTransactionReceiptBinding
import io.weldaria.sdk.databinding.LayoutPaytabReceiptContentBinding
import io.weldaria.sdk.utils.PendingRequests
import io.weldaria.sdk.utils.listeners.BitmapListener
import io.weldaria.sdk.utils.setFont

class PayTabTransactionReceiptActivity : AppCompatActivity() {

    private var transactionReceipt: TransactionReceipt? = null
    /**
     * Starts as a no-op, so if PendingRequests yields nothing the rendered bitmap is simply
     * dropped.
     */
    private var action: (Bitmap?) -> Unit = {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        // API 26 gets NOSENSOR and every other level gets LOCKED; this is set before
        // super.onCreate.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        else
            ActivityInfo.SCREEN_ORIENTATION_LOCKED


        super.onCreate(savedInstanceState)
        // The Pair type must match what linkToPayTabReceiptBitmap puts: callback first, receipt
        // second.
        PendingRequests.take<Pair<(Bitmap?) -> Unit, TransactionReceipt>>(intent)?.let {
            action = it.first
            transactionReceipt = it.second
        }

        val viewHolder = ActivityPayTabTransactionReceiptBinding.inflate(layoutInflater)
        // A missing extra falls back to the companion fontSize, which is the last value passed in
        // or 1.
        viewHolder.root.setFont(intent.getIntExtra("fontSize", fontSize))
        viewHolder.apply {
            // With no receipt the layout is drawn unfilled, so the callback still receives a
            // bitmap of the empty template.
            transactionReceipt.let {
                if (it != null)
                    buildReceipt(it,viewHolder)
            }
        }
        // The binding is never passed to setContentView; the view is measured and drawn detached.
        val bitmap = viewHolder.root.getBitmapFromView()

        // The callback runs before finish, so the listener gets the bitmap while the activity is
        // still alive.
        action(bitmap)
        // The listener has its result; later calls (e.g. from onDestroy) go nowhere.
        action = {}
        finish()
    }


    /**
     * Fills the nested receipt content first, then the Arabic and English merchant name and
     * address.
     */
    private fun buildReceipt(receipt: TransactionReceipt, viewHolder: ActivityPayTabTransactionReceiptBinding){
        val receiptContent1 = viewHolder.receiptsContent.receiptContent1
        setPayTabReceiptData(receipt, receiptContent1)
        viewHolder.merchantInfo.apply {
            merchantNameAr.text = receipt.merchant.name.arabic
            merchantNameEn.text = receipt.merchant.name.english

            merchantAddressAr.text = receipt.merchant.address.arabic
            merchantAddressEn.text = receipt.merchant.address.english
        }
    }
    override fun onDestroy() {

        super.onDestroy()
        action(null)
    }


    /**
     * Width is forced to exactly receiptWidth while height is unspecified, so the view grows to
     * its content; at 384 px wide and 1000 px tall, ARGB_8888 needs 384 × 1000 × 4 = 1,536,000
     * bytes.
     */
    private fun View.getBitmapFromView(): Bitmap {
        measure(
            View.MeasureSpec.makeMeasureSpec(
                intent.getIntExtra("receiptWidth", receiptWidth),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout must follow measure, or draw would use zero bounds.
        layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bitmap, 0f, bitmap.height.toFloat(), Paint())
        draw(canvas)
        return bitmap
    }


    /**
     * Writes header, body and outcome text into receiptContent1, using only the English variants
     * of the bilingual fields.
     */
    private fun setPayTabReceiptData(receiptResult: TransactionReceipt, content: LayoutPaytabReceiptContentBinding) {


        content.receiptTransactionHeader.merchantNameEn.setText(receiptResult.merchant.name.english)
        content.receiptTransactionHeader.merchantAddressEn.setText(receiptResult.merchant.address.english)
        content.receiptTransactionHeader.serialNum.text = receiptResult.serial_num
        content.receiptTransactionHeader.merchantId.text = receiptResult.merchant.id
        content.receiptTransactionHeader.terminalId.text = receiptResult.tid

        content.receiptTransactionBody.cardScheme1.setText(receiptResult.card_scheme.name.english)
        content.receiptTransactionBody.cardScheme1.setText(receiptResult.card_scheme.name.english)
        content.receiptTransactionBody.paymentType.setText(receiptResult.transaction_type.name.english)
        content.receiptTransactionBody.pan.text = receiptResult.pan
        content.receiptTransactionBody.aid.text = receiptResult.application_identifier
        content.receiptTransactionBody.tvr.text = receiptResult.terminal_verification_result
        content.receiptTransactionBody.auth.text = receiptResult.auth

        content.receiptTransactionBody.batch.text = receiptResult.batch
        content.receiptTransactionBody.invoice.text = receiptResult.invoice
        content.receiptTransactionBody.rrn.text = receiptResult.retrieval_reference_number
        content.receiptTransactionBody.date.setText(receiptResult.end_date)
        content.receiptTransactionBody.time.setText(receiptResult.end_time)

        content.receiptTransactionMessage.outcomeText.text = receiptResult.status_message.english

        setPayTabPurchaseAmountRows(receiptResult, content)
    }


    /**
     * Shows the authorized amount value beside the English currency text.
     */
    private fun setPayTabPurchaseAmountRows(
        receiptResult: TransactionReceipt,
        content: LayoutPaytabReceiptContentBinding
    ) {
        content.receiptTransactionBody.purchaseAmountValueEn.text = receiptResult.amount_authorized.value

        content.receiptTransactionBody.purchaseAmountCurrencyEn.text = receiptResult.currency.english

    }


    companion object {


        /**
         * These companion values are shared by every call and persist between them.
         */
        private var fontSize: Int = 1
        private var receiptWidth: Int = 384

        fun linkToPayTabReceiptBitmap(
            context: Context,
            receipt: TransactionReceipt,
            receiptWidth: Int?,
            listener: BitmapListener,
            fontSize: Int,
        ) {

            // The receipt and listener wait in PendingRequests under a number that the Intent
            // carries, so a second call before this activity runs keeps its own, and each
            // listener receives its own bitmap.
            PayTabTransactionReceiptActivity.fontSize = fontSize
            // A null width keeps the previous width, 384 if none was ever given.
            receiptWidth?.let { PayTabTransactionReceiptActivity.receiptWidth = it }

            Intent(context, PayTabTransactionReceiptActivity::class.java).also { weldaria ->

                PendingRequests.put(weldaria, { bitmap: Bitmap? -> listener.result(bitmap) } to receipt)
                weldaria.putExtra("fontSize", fontSize)
                weldaria.putExtra("receiptWidth", PayTabTransactionReceiptActivity.receiptWidth)
                // NEW_TASK is needed when the context is not an Activity, such as an application
                // context.
                weldaria.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(weldaria)
            }
        }


    }
}

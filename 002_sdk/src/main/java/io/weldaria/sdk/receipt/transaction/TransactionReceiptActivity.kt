/*
 * Renders a transaction receipt off-screen into a Bitmap and hands it to a caller's listener.
 * linkToBitmap parks the listener and receipt in PendingRequests, puts the font size and width
 * into the Intent extras, and starts the activity. onCreate takes that pair back, inflates the
 * receipt layout, fills it, measures it at the requested width and draws it into a bitmap. It then
 * delivers the bitmap and finishes without ever calling setContentView. The static fontSize and
 * receiptWidth are used when an extra is absent.
 */
package io.weldaria.sdk.receipt.transaction

import android.annotation.SuppressLint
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.databinding.ActivityTransactionReceiptBinding
import io.weldaria.sdk.databinding.LayoutReceiptContentBinding
import io.weldaria.sdk.utils.PendingRequests
import io.weldaria.sdk.utils.formatNumberToArabic
import io.weldaria.sdk.utils.setFont
import io.weldaria.sdk.utils.setTextOrHide
import io.weldaria.sdk.utils.listeners.BitmapListener

internal class TransactionReceiptActivity : AppCompatActivity() {

    /**
     * The default is a no-op, so calling it when PendingRequests had nothing for this Intent does
     * nothing.
     */
    private var action = fun(_: Bitmap?) {}
    private var transactionReceipt : TransactionReceipt?=null

    /**
     * The last font size and width are held statically. Each call's receipt and listener wait in
     * PendingRequests under a number that its Intent carries, so a second linkToBitmap call before
     * the activity starts keeps the first call's receipt and listener.
     */
    companion object {
        private var fontSize : Int =1
        /**
         * Used as the exact measure width in pixels. With the default, a receipt is 384 pixels
         * wide.
         */
        private var receiptWidth: Int = 384
        fun linkToBitmap(
            context: Context, receipt: TransactionReceipt,
            receiptWidth: Int?,
            listener: BitmapListener, fontSize: Int
        ) {
            this.fontSize=fontSize
            // A null width keeps the previously configured one
            if (receiptWidth != null) this.receiptWidth = receiptWidth
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as an
            // application context.
            context.startActivity(Intent(context, TransactionReceiptActivity::class.java).apply {
                // The bound reference listener::result is stored as a (Bitmap?) -> Unit beside the
                // receipt, matching the pair type that onCreate asks for.
                PendingRequests.put(this, listener::result to receipt)
                putExtra("fontSize", fontSize)
                 // this@Companion is needed because the nullable parameter shadows the field. The
                 // resolved field value is sent, so a null argument sends the previously stored
                 // width.
                 putExtra("receiptWidth", this@Companion.receiptWidth)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate. API 26 itself gets NOSENSOR, and every other level
        // gets LOCKED.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            else ActivityInfo.SCREEN_ORIENTATION_LOCKED
        super.onCreate(savedInstanceState)
        // If take returns null, the receipt stays null and no fields are filled, but an
        // empty-layout bitmap is still drawn and passed to the no-op action.
        PendingRequests.take<Pair<(Bitmap?) -> Unit, TransactionReceipt>>(intent)?.let {
            action = it.first
            transactionReceipt = it.second
        }
        val binding = ActivityTransactionReceiptBinding.inflate(layoutInflater)
        // If the extra is missing, the last statically stored font size is used.
        binding.root.setFont(intent.getIntExtra("fontSize", fontSize))
        transactionReceipt?.let {
            setReceiptData(it, binding.receiptsContent)
            binding.merchantInfo.apply {
                merchantNameAr.text = it.merchant.name.arabic
                merchantNameEn.text = it.merchant.name.english
                merchantAddressAr.text = it.merchant.address.arabic
                merchantAddressEn.text = it.merchant.address.english
            }
        }
        // The bitmap is built synchronously from a view that is never attached to a window, so it
        // comes out before the activity is shown.
        action(getBitmapFromView(binding.root))
        // Resetting before finish means the onDestroy call no longer reaches the listener. The
        // listener gets null only if onCreate stopped before this line.
        action = {}
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        action(null)
    }
    private fun getBitmapFromView(view: View): Bitmap {
        // The extra falls back to the static width. EXACTLY forces that width whatever the layout
        // asks for.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(intent.getIntExtra("receiptWidth", receiptWidth), View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets the receipt grow as tall as its content. For example, at 384 wide and a
        // measured height of 1000, the bitmap is 384x1000 at 4 bytes per pixel, about 1.5 MB.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        view.measure(widthSpec, heightSpec)
        // layout must follow measure so children get positions. Without it, draw would paint
        // nothing useful.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawBitmap(bitmap, 0f, bitmap.height.toFloat(), paint)
        view.draw(canvas)
        return bitmap
    }
    /**
     * Copies receipt fields into the header, body and message sub-bindings, then fills the amount
     * rows and the contactless block.
     */
    private fun setReceiptData(receipt: TransactionReceipt, receiptContent: LayoutReceiptContentBinding) {
        receiptContent.receiptTransactionHeader.apply {
            startDate.text = receipt.start_date
            startTime.text = receipt.start_time
            bankId.text = receipt.card_scheme_sponsor
            merchantId.text = receipt.merchant.id
            terminalId.text = receipt.tid
            merchantCategoryCode.text = receipt.merchant.category_code
            systemTraceAuditNumber.text = receipt.system_trace_audit_number
            posSoftwareVersionNumber.text = receipt.pos_software_version_number
            retrievalReferenceNumber.text = receipt.retrieval_reference_number
        }

        receiptContent.receiptTransactionBody.apply {
            cardSchemeAr.text = receipt.card_scheme.name.arabic
            cardSchemeEn.text = receipt.card_scheme.name.english
            paymentTypeAr.text = receipt.transaction_type.name.arabic
            paymentTypeEn.text = receipt.transaction_type.name.english
            pan.text = receipt.pan
            cardExpireDate.text = receipt.card_expiration
            statusMessageAr.text = receipt.status_message.arabic
            statusMessageEn.text = receipt.status_message.english
            verificationMethodAr.text = receipt.verification_method.arabic
            verificationMethodEn.text = receipt.verification_method.english
            approveCodeLabelAr.text = receipt.approval_code?.label?.arabic ?: ""
            approveCodeLabelEn.text = receipt.approval_code?.label?.english ?: ""
            // Approval code is optional, and a missing code or label shows empty text.
            approveCodeValueAr.text = receipt.approval_code?.value?.formatNumberToArabic() ?: ""
            approveCodeValueEn.text = receipt.approval_code?.value ?: ""
            endDate.text = receipt.end_date
            endTime.text = receipt.end_time
        }

        receiptContent.receiptTransactionMessage.apply {
            thanksForUsingMadaAr.text = receipt.thanks_message.arabic
            thanksForUsingMadaEn.text = receipt.thanks_message.english
            pleaseRetainReceiptAr.text = receipt.save_receipt_message.arabic
            pleaseRetainReceiptEn.text = receipt.save_receipt_message.english
            firstMerchantMessageAr.setTextOrHide(receipt.receipt_line_one.arabic)
            firstMerchantMessageEn.setTextOrHide(receipt.receipt_line_one.english)
            secondMerchantMessageAr.setTextOrHide(receipt.receipt_line_two.arabic)
            secondMerchantMessageEn.setTextOrHide(receipt.receipt_line_two.english)
            // Only the Arabic lines are checked. If both are empty, the second stars row is hidden
            // even when the English lines have text.
            if (receipt.receipt_line_one.arabic.isEmpty() && receipt.receipt_line_two.arabic.isEmpty())
                textviewStarsTwo.visibility = View.GONE
        }

        setPurchaseAmountRows(receipt,receiptContent)
        setContactlessData(receipt,receiptContent)
    }

    /**
     * The Arabic value goes through formatNumberToArabic, while the English value is shown as
     * stored.
     */
    private fun setPurchaseAmountRows(receipt: TransactionReceipt,receiptContent: LayoutReceiptContentBinding) {
        receiptContent.receiptTransactionBody.apply {
            purchaseAmountLabelAr.text = receipt.amount_authorized.label.arabic
            purchaseAmountValueAr.text = receipt.amount_authorized.value.formatNumberToArabic()
            purchaseAmountCurrencyAr.text = receipt.currency.arabic
            purchaseAmountLabelEn.text = receipt.amount_authorized.label.english
            purchaseAmountValueEn.text = receipt.amount_authorized.value
            purchaseAmountCurrencyEn.text = receipt.currency.english
        }
    }



    @SuppressLint("SetTextI18n")
    private fun setContactlessData(receipt: TransactionReceipt ,receiptContent: LayoutReceiptContentBinding) {
        // Each data line joins its EMV fields with three spaces, in a fixed order.
        val space = "   "
        val data1 = receipt.entry_mode + space + receipt.action_code + space + receipt.application_identifier +
                space + receipt.terminal_verification_result
        val data2 = receipt.transaction_state_information + space + receipt.cardholader_verfication_result + space +
                receipt.cryptogram_information_data + space + receipt.application_cryptogram + space + receipt.kernel_id
        // Null parts become empty through orEmpty, but the separator is always appended. When both
        // parts are null, data3 is three spaces rather than an empty string.
        val data3 = StringBuilder().apply {
            append(receipt.payment_account_reference.orEmpty()).append(space)
            append(receipt.pan_suffix.orEmpty())
        }
        receiptContent.receiptTransactionMessage.contactless.data1.text = data1
        receiptContent.receiptTransactionMessage.contactless.data2.text = data2
        // Only data3 goes through setTextOrHide, while data1 and data2 are always shown.
        receiptContent.receiptTransactionMessage.contactless.data3.setTextOrHide(data3.toString())
    }
    /**
     * Maps receiptWidth codes 1, 2 and 3 to ConstraintSet widths of 256, 384 and 512 on the
     * layout's own id. Any other value, including the default 384, leaves the layout unchanged.
     * All three sets are cloned before the when picks one.
     */
    private fun applyWidthLayout(layout: ConstraintLayout) {
        val smallReceipt = ConstraintSet().apply {
            clone(layout)
            constrainWidth(layout.id, 256)
        }
        val mediumReceipt = ConstraintSet().apply {
            clone(layout)
            constrainWidth(layout.id, 384)
        }
        val largeReceipt = ConstraintSet().apply {
            clone(layout)
            constrainWidth(layout.id, 512)
        }

        when (receiptWidth) {
            1 -> smallReceipt.applyTo(layout)
            2 -> mediumReceipt.applyTo(layout)
            3 -> largeReceipt.applyTo(layout)
        }
    }

}

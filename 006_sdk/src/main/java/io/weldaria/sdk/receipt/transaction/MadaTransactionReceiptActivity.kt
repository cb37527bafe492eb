/*
 * Renders a Mada card transaction receipt off-screen into a bitmap, using a short-lived activity
 * that shows nothing and finishes at once. The companion's linkToMadaReceiptBitmap stores a
 * callback and the receipt in PendingRequests under the Intent, then starts the activity. onCreate
 * takes them back, inflates the receipt layout, and fills the merchant, header, body, message,
 * amount and contactless views. It then measures the layout at the requested width, draws it into
 * a bitmap, hands the bitmap to the callback and finishes. onDestroy sends null only if delivery
 * never happened, because the action is reset to a no-op after use.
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
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.databinding.ActivityMadaTransactionReceiptBinding
import io.weldaria.sdk.databinding.LayoutReceiptContentBinding
import io.weldaria.sdk.utils.PendingRequests
import io.weldaria.sdk.utils.formatNumberToArabic
import io.weldaria.sdk.utils.setFont
import io.weldaria.sdk.utils.setTextOrHide
import io.weldaria.sdk.utils.listeners.BitmapListener

class MadaTransactionReceiptActivity : AppCompatActivity() {

    /**
     * Starts as a no-op, so calling it before PendingRequests supplies a callback, or after the
     * bitmap is delivered, does nothing.
     */
    private var action: (Bitmap?) -> Unit = {}
    private var transactionReceipt: TransactionReceipt? = null

    companion object {
        /**
         * Companion fields are shared by every instance, and the last caller's values win.
         * onCreate reads the Intent extras first and falls back to these.
         */
        private var fontSize: Int = 1
        private var receiptWidth: Int = 384  // Default width


        fun linkToMadaReceiptBitmap(
            context: Context,
            receipt: TransactionReceipt,
            receiptWidth: Int?,
            listener: BitmapListener,
            fontSize: Int
        ) {
            // The receipt and listener wait in PendingRequests under a number that the Intent
            // carries, and onCreate takes them from there. A second call before the activity
            // starts keeps its own, so each caller's listener gets its own receipt.
            this.fontSize = fontSize
            // A null width keeps whatever the companion already holds, which may be a width left
            // by an earlier call rather than 384.
            if (receiptWidth != null) {
                this.receiptWidth = receiptWidth
            }  // Set receipt width

            val intent = Intent(context, MadaTransactionReceiptActivity::class.java)
            PendingRequests.put(intent, { bitmap: Bitmap? -> listener.result(bitmap) } to receipt)
            intent.putExtra("fontSize", fontSize)
            intent.putExtra("receiptWidth", this.receiptWidth)
            // The given context may not be an Activity, and starting an activity from such a
            // context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate. API 26 alone gets NOSENSOR, and every
        // other level gets LOCKED.
        requestedOrientation = if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            // Only for Android version 8.0
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
        super.onCreate(savedInstanceState)
        // If nothing is stored for this Intent, the action stays a no-op and the receipt stays
        // null. The empty layout is still rendered, but its bitmap goes nowhere.
        PendingRequests.take<Pair<(Bitmap?) -> Unit, TransactionReceipt>>(intent)?.let {
            action = it.first
            transactionReceipt = it.second
        }
        val binding =  ActivityMadaTransactionReceiptBinding.inflate(layoutInflater)


        // The Intent extra wins, and the companion field is used only when the extra is absent.
        binding.root.setFont(intent.getIntExtra("fontSize", fontSize))

        transactionReceipt?.let { buildReceipt(it, binding) }
        // The view is never attached to a window, so getBitmapFromView has to measure and lay it
        // out itself.
        val bitmap = getBitmapFromView(binding.root)
        action(bitmap)
        // Clearing the action here stops the later onDestroy call from sending a second, null
        // result to the same listener.
        action = {}
        finish()
    }

    private fun buildReceipt(receipt: TransactionReceipt, binding: ActivityMadaTransactionReceiptBinding) {
            binding.apply {


                // Extract the ReceiptContent1 from the layout
                val content1 = binding.receiptsContent.receiptContent1
                setMadaReceiptData(receipt, content1)


                // Set MerchantInfo data
                val merchantInfo = binding.merchantInfo
                merchantInfo.merchantNameAr.text = receipt.merchant.name.arabic
                merchantInfo.merchantNameEn.text = receipt.merchant.name.english
                merchantInfo.merchantAddressAr.text = receipt.merchant.address.arabic
                merchantInfo.merchantAddressEn.text = receipt.merchant.address.english


            }



    }

    override fun onDestroy() {
        super.onDestroy()
        // This reaches the listener only when onCreate ended without delivering, because a
        // delivered action has already been replaced by the no-op.
        action(null)
    }

    private fun getBitmapFromView(view: View): Bitmap {
        // Width is forced exactly and height is unconstrained. For example, a width of 384 gives a
        // 384-pixel-wide bitmap, as tall as the content needs.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(intent.getIntExtra("receiptWidth", receiptWidth), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // ARGB_8888 uses four bytes per pixel, so a 384 by 1000 receipt takes about 1.5 MB. A
        // measured size of zero makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawBitmap(bitmap, 0F, bitmap.height.toFloat(), paint)
        // The view paints into the canvas, which writes straight into the bitmap that gets
        // returned.
        view.draw(canvas)
        return bitmap
    }

    private fun setMadaReceiptData(receipt: TransactionReceipt, content1: LayoutReceiptContentBinding) {

        // Access ReceiptTransactionHeader directly
        val header = content1.receiptTransactionHeader
        header.apply {
            // Header values are copied as given, with no formatting.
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

        // Access ReceiptTransactionBody directly
        val body = content1.receiptTransactionBody
        body.apply {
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
            // A null approval code or label falls back to an empty string instead of null.
            approveCodeLabelAr.text = receipt.approval_code?.label?.arabic.orEmpty()
            approveCodeLabelEn.text = receipt.approval_code?.label?.english.orEmpty()
            // A null approval code leaves both label and value empty.
            approveCodeValueAr.text = receipt.approval_code?.value?.formatNumberToArabic().orEmpty()
            approveCodeValueEn.text = receipt.approval_code?.value.orEmpty()
            endDate.text = receipt.end_date
            endTime.text = receipt.end_time
        }

        // Access ReceiptTransactionMessage directly
        val message = content1.receiptTransactionMessage
        message.apply {
            // Thank you for using Mada
            thanksForUsingMadaAr.text = receipt.thanks_message?.arabic
            thanksForUsingMadaEn.text = receipt.thanks_message?.english
            // Please retain this receipt
            pleaseRetainReceiptAr.text = receipt.save_receipt_message?.arabic
            pleaseRetainReceiptEn.text = receipt.save_receipt_message?.english

            firstMerchantMessageAr.setTextOrHide(receipt.receipt_line_one?.arabic)
            firstMerchantMessageEn.setTextOrHide(receipt.receipt_line_one?.english)
            secondMerchantMessageAr.setTextOrHide(receipt.receipt_line_two?.arabic)
            secondMerchantMessageEn.setTextOrHide(receipt.receipt_line_two?.english)
            // Hide the separator only when both merchant lines are present but empty
            if (receipt.receipt_line_one?.arabic?.isEmpty() == true && receipt.receipt_line_two?.arabic?.isEmpty() == true) {
                textviewStarsTwo.visibility = View.GONE
            }
        }

        // Set purchase amount rows
        setMadaPurchaseAmountRows(receipt, content1)
        setMadaContactlessData(receipt, content1)

    }

    private fun setMadaPurchaseAmountRows(
        receipt: TransactionReceipt,
        content1: LayoutReceiptContentBinding
    ) {
        // Set values for Arabic purchase amount
        content1.receiptTransactionBody.purchaseAmountLabelAr.text = receipt.amount_authorized.label.arabic
        // Only the Arabic amount goes through formatNumberToArabic. The English row at 203 shows
        // the raw value string.
        content1.receiptTransactionBody.purchaseAmountValueAr.text = receipt.amount_authorized.value.formatNumberToArabic()
        content1.receiptTransactionBody.purchaseAmountCurrencyAr.text = receipt.currency.arabic

        // Set values for English purchase amount
        content1.receiptTransactionBody.purchaseAmountLabelEn.text = receipt.amount_authorized.label.english
        content1.receiptTransactionBody.purchaseAmountValueEn.text = receipt.amount_authorized.value
        content1.receiptTransactionBody.purchaseAmountCurrencyEn.text = receipt.currency.english
    }

    @SuppressLint("SetTextI18n")
    private fun setMadaContactlessData(
        receipt:  TransactionReceipt,
        content1: LayoutReceiptContentBinding
    ) {
        // Fields are joined with three spaces. In string templates a null field prints as the word
        // null, so nulls in data1 and data2 appear on the receipt.
        val space = "   "
        val data1 = "${receipt.entry_mode}$space" +
                "${receipt.action_code}$space" +
                "${receipt.application_identifier}$space" +
                receipt.terminal_verification_result

        // Same pattern as data1, with five fields on the second contactless line.
        val data2 = "${receipt.transaction_state_information}$space" +
                "${receipt.cardholader_verfication_result}$space" +
                "${receipt.cryptogram_information_data}$space" +
                "${receipt.application_cryptogram}$space" +
                receipt.kernel_id

        // Check for nullables
        val data3 =(receipt.payment_account_reference ?: "") +
                space +
                (receipt.pan_suffix ?: "")

        content1.receiptTransactionMessage.contactless.data1.text = data1
        content1.receiptTransactionMessage.contactless.data2.text = data2
        // data3 uses elvis defaults, so with both parts null it is still three spaces, never an
        // empty string.
        content1.receiptTransactionMessage.contactless.data3.setTextOrHide(data3)
    }

    private fun applyWidthLayout(layout: ConstraintLayout) {


        // Each ConstraintSet starts from a clone of the layout's current constraints, so applying
        // one changes only the width set on it.
        val smallReceipt = androidx.constraintlayout.widget.ConstraintSet()
        smallReceipt.clone(layout)
        smallReceipt.constrainWidth(layout.id, 256)


        val mediumReceipt = androidx.constraintlayout.widget.ConstraintSet()
        mediumReceipt.clone(layout)
        mediumReceipt.constrainWidth(layout.id, 384)


        val largeReceipt = androidx.constraintlayout.widget.ConstraintSet()
        largeReceipt.clone(layout)
        largeReceipt.constrainWidth(layout.id, 512)

        // The codes 1, 2 and 3 pick 256, 384 or 512. Any other value, including the default 384,
        // applies no set and leaves the layout unchanged.
        when (receiptWidth) {
            1 -> smallReceipt.applyTo(layout)
            2 -> mediumReceipt.applyTo(layout)
            3 -> largeReceipt.applyTo(layout)
        }
    }

}

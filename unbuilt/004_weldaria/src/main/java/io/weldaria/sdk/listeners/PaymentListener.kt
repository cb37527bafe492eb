package io.weldaria.sdk.listeners

/**
 * A listener interface for receiving callbacks related to payment transactions.
 *
 * This interface extends [WeldaRiaResultListener] to handle payment related callbacks
 * including successful payments, declined payments, and various error scenarios.
 */
interface PaymentListener : WeldaRiaResultListener {

    /**
     * Called when a payment transaction is approved.
     *
     * @param result The approved payment result containing transaction details
     */
    fun onPaymentApproved(result: PaymentResult)

    /**
     * Called when a payment transaction is declined.
     *
     * @param result The declined payment result containing decline reason and details
     */
    fun onPaymentDeclined(result: PaymentResult)
    /**
     * Called when a payment transaction is Declined by the kernel.
     * This method indicates that the payment has been declined at the kernel level.
     */
    fun onPaymentDeclinedByKernel()

    /**
     * Called when a payment transaction encounters an error.
     *
     * @param errorType The type of error that occurred during payment processing
     */
    fun onPaymentError(errorType: PaymentError)

}

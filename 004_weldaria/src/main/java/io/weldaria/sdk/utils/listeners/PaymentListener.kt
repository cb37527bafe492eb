/*
 * Extends WeldaRiaResultListener with four payment callbacks: approval, decline, a plain text
 * message, and a typed PaymentError.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.listeners.WeldaRiaResultListener
import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.PaymentError

interface PaymentListener : WeldaRiaResultListener {
  /**
   * Both outcome callbacks accept a null receipt, so implementations must handle a missing
   * receipt.
   */
  fun onPaymentApproved(receipt: TransactionReceipt?)

  fun onPaymentDeclined(receipt: TransactionReceipt?)

  fun onPaymentMessage(message: String)

  fun onPaymentError(errorType: PaymentError)
}

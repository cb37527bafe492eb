/*
 * Forwards a refund to HiddenAppServiceCommunication.refund, passing amount and then transactionId
 * by position and both callbacks by name; this class neither checks nor stores any of them.
 */
package io.weldaria.sdk.domain

import android.os.Bundle
import io.weldaria.sdk.data.service.HiddenAppServiceCommunication
import javax.inject.Inject

class RefundUseCase @Inject constructor(
    private val hiddenAppServiceCommunication: HiddenAppServiceCommunication
) {
    operator fun invoke(
        amount:Long,
        transactionId: String,
        onServiceNotIdeal: () -> Unit,
        onResultAction: (Bundle) -> Unit
    ) {
        hiddenAppServiceCommunication.refund( amount, transactionId,
            onServiceNotIdeal=onServiceNotIdeal,
            onResultAction=onResultAction
        )
    }
}

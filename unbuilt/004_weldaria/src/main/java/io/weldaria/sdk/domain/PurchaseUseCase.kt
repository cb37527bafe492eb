/*
 * Forwards a purchase for the given Long amount to HiddenAppServiceCommunication.purchase, passing
 * the amount and both callbacks unchanged, so any checks on the amount happen outside this class.
 */
package io.weldaria.sdk.domain

import android.os.Bundle
import io.weldaria.sdk.data.service.HiddenAppServiceCommunication
import javax.inject.Inject

class PurchaseUseCase @Inject constructor(
    private val hiddenAppServiceCommunication: HiddenAppServiceCommunication
) {
    operator fun invoke(
        amount:Long,
        onServiceNotIdeal: () -> Unit,
        onResultAction: (Bundle) -> Unit
    ) {
        hiddenAppServiceCommunication.purchase(
            amount,
            onServiceNotIdeal=onServiceNotIdeal,
            onResultAction=onResultAction
        )
    }
}

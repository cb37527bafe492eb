/*
 * Invoking this use case asks HiddenAppServiceCommunication to reconcile, with the two callbacks
 * as its only arguments, passed on unchanged; invoke returns Unit, so results come only through
 * those callbacks.
 */
package io.weldaria.sdk.domain

import android.os.Bundle
import io.weldaria.sdk.data.service.HiddenAppServiceCommunication
import javax.inject.Inject

class ReconcileUseCase @Inject constructor(
    private val hiddenAppServiceCommunication: HiddenAppServiceCommunication
) {
    operator fun invoke(  onServiceNotIdeal: () -> Unit,
                          onResultAction: (Bundle) -> Unit) {
        hiddenAppServiceCommunication.reconcile(
            onServiceNotIdeal = onServiceNotIdeal,
            onResultAction =onResultAction)
    }
}

/*
 * Hands the client package name, JWT and client UUID, with both callbacks, unchanged to
 * HiddenAppServiceCommunication.login. The result comes back later as a Bundle through
 * onResultAction, not as a return value.
 */
package io.weldaria.sdk.domain

import android.os.Bundle
import io.weldaria.sdk.data.service.HiddenAppServiceCommunication
import java.util.UUID
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val hiddenAppServiceCommunication: HiddenAppServiceCommunication
) {

    operator fun invoke(
        clientPackageName: String,
        jwt: String,
        client_uuid: UUID,
        onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit
    ) {
        hiddenAppServiceCommunication.login(clientPackageName, jwt, client_uuid, onServiceNotIdeal, onResultAction)
    }

}

package io.weldaria.sdk.remote

import io.weldaria.sdk.data.models.ServerErrorMessage
import io.weldaria.sdk_internal.utils.NiceErrors

/**
 * A failed request with the error to show for it: the server's own message for HTTP errors, the
 * SDK's for the rest.
 */
class RequestException(
    val serverErrorMessage: ServerErrorMessage,
    cause: Throwable,
) : Exception(serverErrorMessage.error.english, cause) {

    companion object {
        fun authenticationError(e: Throwable, message: ServerErrorMessage) = RequestException(message, e)
        fun notFountError(e: Throwable, message: ServerErrorMessage) = RequestException(message, e)
        fun serviceError(e: Throwable, message: ServerErrorMessage) = RequestException(message, e)
        fun parsingException(e: Throwable) = RequestException(NiceErrors.PARSING_ERROR_MSG_FAILED.messageError, e)
        fun networkError(e: Throwable) = RequestException(NiceErrors.NETWORK_ERROR.messageError, e)
        fun unexpectedError(e: Throwable) = RequestException(NiceErrors.UNEXPECTED_ERROR.messageError, e)
    }
}

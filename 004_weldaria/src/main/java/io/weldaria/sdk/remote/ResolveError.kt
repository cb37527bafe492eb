/*
 * Maps any throwable from a network call to an ApiResponse.Error that wraps a RequestException.
 * The kind of error is picked by exception type and, for HTTP failures, by status code. HTTP
 * errors also try to decode the server's error body into a ServerErrorMessage.
 */
package io.weldaria.sdk.remote

import io.weldaria.sdk.data.models.ServerErrorMessage
import io.weldaria.sdk_internal.utils.NiceErrors
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException

fun resolveError(throwable: Throwable): ApiResponse.Error = throwable.run {
    when (this) {
        is HttpException -> resolveHttpException(this)
        is SerializationException -> RequestException.parsingException(this)
        is UnknownHostException -> RequestException.networkError(this)
        else ->
            RequestException.unexpectedError(this)
    }
}.asFailure()

private fun resolveHttpException(e: HttpException): RequestException {
    // When the body can't be read or decoded, a fixed NiceErrors message is used instead, so every
    // HTTP error still carries a message.
    val serverMessage: ServerErrorMessage = getServerErrorMsg(e) ?: NiceErrors.PARSING_ERROR_MSG_FAILED.messageError

    // Only 401 and 404 get their own kinds; any other status, such as 500, goes to serviceError.
    return when (e.code()) {
        401 -> RequestException.authenticationError(e, serverMessage)
        404 -> RequestException.notFountError(e, serverMessage)
        else -> RequestException.serviceError(e, serverMessage)
    }
}


private fun RequestException.asFailure(): ApiResponse.Error = ApiResponse.Error(this)

private fun getServerErrorMsg(e: HttpException): ServerErrorMessage? {
    return try {
        val errorMessageObject: String = e.response()?.errorBody()?.string() ?: ""
        Json {
            ignoreUnknownKeys = true
            isLenient = true
        }.decodeFromString<ServerErrorMessage>(errorMessageObject)
    } catch (throwable: Throwable) {
        null
    }
}

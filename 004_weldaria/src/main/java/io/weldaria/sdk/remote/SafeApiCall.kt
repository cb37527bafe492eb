package io.weldaria.sdk.remote

/**
 * Runs [call] and wraps its result, or the resolved failure, in an [ApiResponse].
 */
suspend inline fun <T : Any> safeApiCall(call: suspend () -> T): ApiResponse<T> {
    // Every Throwable thrown by call becomes an Error result instead of propagating.
    return try {
        ApiResponse.Success(call.invoke())
    } catch (throwable: Throwable) {
        resolveError(throwable)
    }
}

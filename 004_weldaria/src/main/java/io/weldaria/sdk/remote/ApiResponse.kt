package io.weldaria.sdk.remote

/**
 * Represents the possible outcomes of an API request getting data.
 */
sealed class ApiResponse<out T> {

    /**
     * The success state of the request, containing the fetched data.
     * @param items the domain data retrieved from the API.
     */
    data class Success<out T : Any>(val items: T) : ApiResponse<T>()

    /**
     * An error state of the request.
     * @param requestException the reason for the error.
     */
    data class Error(val requestException: RequestException) : ApiResponse<Nothing>()

}

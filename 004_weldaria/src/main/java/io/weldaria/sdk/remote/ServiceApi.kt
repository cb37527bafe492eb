/*
 * Retrofit interface declaring the single GET request for the install URL.
 */
package io.weldaria.sdk.remote

import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import retrofit2.http.GET

interface ServiceApi {
    @GET("install/url")
    suspend fun getInstallUrl(): ResponseInstallUrlDto
}

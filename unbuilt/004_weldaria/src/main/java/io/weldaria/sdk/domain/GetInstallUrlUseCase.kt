/*
 * Fetches the install URL as a cold Flow that emits Progress, then Success with the response, or
 * the ApiResponse that resolveError builds from the thrown error. Nothing runs until the flow is
 * collected.
 */
package io.weldaria.sdk.domain

import io.weldaria.sdk.data.models.ResponseInstallUrlDto
import io.weldaria.sdk.data.remote.ApiResponse
import io.weldaria.sdk.data.remote.ServiceApi
import io.weldaria.sdk.data.remote.resolveError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetInstallUrlUseCase @Inject constructor(private val serviceApi: ServiceApi) {
    suspend operator fun invoke(): Flow<ApiResponse<ResponseInstallUrlDto>> =
        flow {
            emit(ApiResponse.Progress)
            try {
                val response = serviceApi.getInstallUrl()
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(e.resolveError())
            }
        }
}

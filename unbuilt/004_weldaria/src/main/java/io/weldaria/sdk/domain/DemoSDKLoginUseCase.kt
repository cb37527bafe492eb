/*
 * Runs the demo SDK login as a cold Flow that emits Progress, then Success with the server
 * response, or the item that resolveError builds from a thrown error.
 */
package io.weldaria.sdk.domain

import io.weldaria.sdk.data.models.RequestDemoLoginDto
import io.weldaria.sdk.data.models.ResponseDemoLoginDto
import io.weldaria.sdk.data.remote.ApiResponse
import io.weldaria.sdk.data.remote.ServiceApi
import io.weldaria.sdk.data.remote.resolveError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DemoSDKLoginUseCase @Inject constructor(private val serviceApi: ServiceApi) {
    suspend operator fun invoke(requestDemoLoginDto: RequestDemoLoginDto): Flow<ApiResponse<ResponseDemoLoginDto>> =
        flow {
            emit(ApiResponse.Progress)
            try {
                val response = serviceApi.demoSDKLogin(requestDemoLoginDto)
                emit(ApiResponse.Success(response))
            } catch (e: Throwable) {
                emit(e.resolveError())
            }
        }


}

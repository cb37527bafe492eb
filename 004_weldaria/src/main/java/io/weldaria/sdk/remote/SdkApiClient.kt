/*
 * Builds the ServiceApi implementation that the SDK's remote calls go through. Each invocation
 * creates a new OkHttp client limited to TLS 1.2 and the listed cipher suites. The client has
 * fixed timeouts, a disk cache under the app's cache directory and an interceptor that adds
 * headers to every request. The client is then handed to Retrofit with a lenient kotlinx JSON
 * converter.
 */
package io.weldaria.sdk.remote

import android.content.Context
import android.util.Log
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object SdkApiClient {
    private const val CONNECT_TIMEOUT_IN_SECONDS = 10

    private const val READ_TIMEOUT_IN_SECONDS = 60

    private const val WRITE_TIMEOUT_IN_SECONDS = 60

    private const val CACHE_SIZE_BYTES = (10 * 1024 * 1024).toLong()

    /**
     * serverUrl becomes Retrofit's base URL, so relative paths such as install/url resolve against
     * it; Retrofit rejects a base URL whose path doesn't end in a slash.
     */
    operator fun invoke(context: Context, packageName: String, serverUrl: String): ServiceApi {
        val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }



        val headerInterceptor = Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()

            // The package header is added only when the name consists solely of letters, digits,
            // dots, underscores or hyphens; otherwise the request goes out without it.
            if (packageName.matches("[a-zA-Z0-9._-]+".toRegex()))
                requestBuilder.addHeader("package", packageName)

            requestBuilder.addHeader("Content-Type", "application/json")
            requestBuilder.addHeader("sdk-version", "106")
            chain.proceed(requestBuilder.build())
        }

        val httpCacheDirectory =
            File(context.cacheDir.absolutePath, "HttpCache")

        // Up to 10 × 1024 × 1024 = 10,485,760 bytes of responses are kept under
        // cacheDir/HttpCache.
        val cache = Cache(httpCacheDirectory, CACHE_SIZE_BYTES)

        // Connections may use only TLS 1.2 and the suites listed here; a server that supports none
        // of them fails the handshake.
        val cs = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,

                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,

                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,

                CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
            )
            .build()

        // Built but never attached to the client
        HttpLoggingInterceptor {
            Log.i("Network", it)
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // The connection spec list holds only cs, so plain-text http base URLs cannot be used with
        // this client.
        val httpClient = OkHttpClient.Builder()
            .connectionSpecs(Collections.singletonList(cs))
            .readTimeout(READ_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(headerInterceptor)

        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(httpClient.build())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

        return retrofit.create(ServiceApi::class.java)
    }

}

/*
 * Builds the HTTP stack for the chosen environment. A header-adding interceptor and an on-disk
 * cache feed a TLS-restricted OkHttp client, which backs a Retrofit instance with a kotlinx JSON
 * converter, and that Retrofit creates the service API. Dagger orders the calls from the provider
 * parameters, and every provider is singleton-scoped, so one client and one Retrofit serve the
 * component.
 */
package io.weldaria.sdk.di.modules

import android.content.Context
import android.util.Log
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import io.weldaria.sdk.data.DataEnvironments
import io.weldaria.sdk.data.remote.ServiceApi
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.ExperimentalSerializationApi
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

@Module
internal class NetworkModule(
    private val context: Context,
    private val packageName: String,
    private val environment: DataEnvironments
) {

    companion object {
        /**
         * Connecting waits at most 10 seconds, while reads and writes allow 60 seconds each.
         */
        private const val CONNECT_TIMEOUT_IN_SECONDS = 10
        private const val READ_TIMEOUT_IN_SECONDS = 60
        private const val WRITE_TIMEOUT_IN_SECONDS = 60
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes; the L suffix makes the product a Long.
         */
        private const val CACHE_SIZE_BYTES = 10 * 1024 * 1024L // 10MB
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor {
            Log.i("network", it)
        }.setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    @Provides
    @Singleton
    fun provideHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            // The header is sent only for a non-empty name made of letters, digits, dots,
            // underscores and hyphens. For example, "com.example.app" passes, while a name
            // containing a space or newline is skipped.
            if (packageName.matches("[a-zA-Z0-9._-]+".toRegex())) {
                requestBuilder.addHeader("package", packageName)
            }
            // addHeader appends rather than replaces, so a request that already has a Content-Type
            // ends up carrying both.
            requestBuilder.addHeader("Content-Type", "application/json")
            requestBuilder.addHeader("sdk-version", "71")
            chain.proceed(requestBuilder.build())
        }
    }

    @Provides
    @Singleton
    internal fun provideCache(): Cache {
        // Sits in an HttpCache folder inside the app's cache directory.
        val httpCacheDirectory = File(context.cacheDir.absolutePath, "HttpCache")
        return Cache(httpCacheDirectory, CACHE_SIZE_BYTES)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        headerInterceptor: Interceptor,
        cache: Cache
    ): OkHttpClient {
        // Only TLS 1.3 and 1.2 with the listed suites are allowed. Because this is the only spec
        // given, plain http URLs are refused.
        val spec: ConnectionSpec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
            .cipherSuites(
                CipherSuite.TLS_AES_128_GCM_SHA256,
                CipherSuite.TLS_AES_256_GCM_SHA384,
                CipherSuite.TLS_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA
            )
            .build()
        // Added as an application interceptor, so the headers are set once per call, before the
        // cache is checked.
        return OkHttpClient.Builder().connectionSpecs(listOf(spec))
            .readTimeout(READ_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .cache(cache).build()
    }

    @ExperimentalSerializationApi
    @Provides
    @Singleton
    fun provideRetrofit(
        httpClient: OkHttpClient
    ): Retrofit {

        // Unknown keys are dropped, so extra fields sent by the server don't fail decoding.
        val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }

        // Retrofit rejects a base URL whose path doesn't end in a slash.
        return Retrofit.Builder()
            .baseUrl(environment.serverUrl)
            .client(httpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    @Provides
    @Singleton
    fun provideServiceApi(retrofit: Retrofit): ServiceApi =
        retrofit.create(ServiceApi::class.java)

}

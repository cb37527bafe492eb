/*
 * Exposes the caller-supplied context, environment, authentication data, locale and UI
 * configuration to the graph. Each provider returns the value given to the constructor, so one
 * module instance fixes these values for the component's lifetime.
 */
package io.weldaria.sdk.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import io.weldaria.sdk.data.DataEnvironments
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
import java.util.Locale
import javax.inject.Singleton

@Module
internal class CoreModule(
    private val context: Context,
    private val environment: DataEnvironments,
    private val authenticationData: AuthenticationData,
    private val locale: Locale,
    private val uiConfiguration: UIConfiguration,
) {

    @Provides
    @Singleton
    fun provideContext(): Context = context

    /**
     * The same environment value is also given to the network module, which takes its server URL.
     */
    @Provides
    @Singleton
    fun provideEnvironment(): DataEnvironments = environment

    @Provides
    @Singleton
    fun provideAuthenticationData(): AuthenticationData = authenticationData

    @Provides
    @Singleton
    fun provideLocale(): Locale = locale

    @Provides
    @Singleton
    fun provideUIConfiguration(): UIConfiguration = uiConfiguration
}

/*
 * Builds the SDK's dependency graph. The caller's public environment choice is mapped to its
 * data-layer counterpart, and both modules receive that value. The built component is stored in a
 * private field and then returned, and a later call builds a fresh graph that replaces the stored
 * one.
 */
package io.weldaria.sdk.di

import android.content.Context
import io.weldaria.sdk.Environments
import io.weldaria.sdk.data.DataEnvironments
import io.weldaria.sdk.di.modules.CoreModule
import io.weldaria.sdk.di.modules.NetworkModule
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
import java.util.Locale

internal object DaggerInjector {

    private lateinit var component: SDKComponent

    fun buildComponent(
        context: Context,
        packageName: String,
        selectedEnv: Environments,
        authenticationData: AuthenticationData,
        locale: Locale,
        uiConfiguration: UIConfiguration
    ): SDKComponent {

        // The when is used as a value, so a new Environments constant won't compile until it gets
        // a mapping here.
        val environment = when (selectedEnv) {
            Environments.STAGING -> DataEnvironments.STAGING
            Environments.SANDBOX -> DataEnvironments.SANDBOX
            Environments.TESTING -> DataEnvironments.TESTING
            Environments.PRODUCTION -> DataEnvironments.PRODUCTION
        }

        // Both modules take constructor arguments, so each must be handed to the builder before
        // build().
        component = DaggerSDKComponent.builder()
            .coreModule(
                CoreModule(
                    context = context,
                    environment = environment,
                    authenticationData = authenticationData,
                    locale = locale,
                    uiConfiguration = uiConfiguration
                )
            )
            .networkModule(NetworkModule(context, packageName, environment))
            .build()

        return component
    }

}

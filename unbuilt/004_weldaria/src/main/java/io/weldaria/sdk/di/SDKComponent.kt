/*
 * Declares the singleton-scoped graph made from the network and core modules, which exposes only
 * the logic object; its builder takes both module instances because each needs caller-supplied
 * values.
 */
package io.weldaria.sdk.di

import dagger.Component
import io.weldaria.sdk.WeldaRiaLogic
import io.weldaria.sdk.di.modules.CoreModule
import io.weldaria.sdk.di.modules.NetworkModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        NetworkModule::class,
        CoreModule::class
    ]
)

interface SDKComponent {
    @Singleton
    fun weldariaLogic(): WeldaRiaLogic

    @Component.Builder
    interface Builder {
        fun networkModule(networkModule: NetworkModule): Builder

        fun coreModule(coreModule: CoreModule): Builder

        fun build(): SDKComponent
    }

}

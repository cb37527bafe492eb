/*
 * Builds the object graph that produces WeldaRiaLogic from a CoreModule and a NetworkModule. A
 * Builder collects both modules and passes them to SDKComponentImpl, whose initialize wraps every
 * module factory in a DoubleCheck provider, so each dependency is made at most once per component
 * and then reused. The network providers form a chain: the logging interceptor, header interceptor
 * and cache feed the OkHttpClient, which feeds Retrofit, which feeds ServiceApi. DoubleCheck is
 * lazy, so no module provide method runs until weldariaLogic() first asks for a value.
 */
package io.weldaria.sdk.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.weldaria.sdk.WeldaRiaLogic;
import io.weldaria.sdk.data.DataEnvironments;
import io.weldaria.sdk.data.remote.ServiceApi;
import io.weldaria.sdk.di.modules.CoreModule;
import io.weldaria.sdk.di.modules.CoreModule_ProvideAuthenticationDataFactory;
import io.weldaria.sdk.di.modules.CoreModule_ProvideContextFactory;
import io.weldaria.sdk.di.modules.CoreModule_ProvideEnvironmentFactory;
import io.weldaria.sdk.di.modules.CoreModule_ProvideLocaleFactory;
import io.weldaria.sdk.di.modules.CoreModule_ProvideUIConfigurationFactory;
import io.weldaria.sdk.di.modules.NetworkModule;
import io.weldaria.sdk.di.modules.NetworkModule_ProvideCache$weldaria_sdk_googleStoreReleaseFactory;
import io.weldaria.sdk.di.modules.NetworkModule_ProvideHeaderInterceptorFactory;
import io.weldaria.sdk.di.modules.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import io.weldaria.sdk.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import io.weldaria.sdk.di.modules.NetworkModule_ProvideRetrofitFactory;
import io.weldaria.sdk.di.modules.NetworkModule_ProvideServiceApiFactory;
import io.weldaria.sdk.hiddenApp.ServiceCommunication;
import io.weldaria.sdk.hiddenApp.ServiceCommunication_Factory;
import io.weldaria.sdk.utils.UIConfiguration;
import io.weldaria.sdk.utils.enums.AuthenticationData;

import java.util.Locale;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerSDKComponent {
  private DaggerSDKComponent() {
  }

  // Each call returns a fresh Builder, so two built components keep separate caches and never
  // share instances, even for singleton-scoped bindings.
  public static SDKComponent.Builder builder() {
    return new Builder();
  }

  // Collects the two required modules; both setters return the builder for chaining, and calling a
  // setter again replaces the module set earlier.
  private static final class Builder implements SDKComponent.Builder {
    private NetworkModule networkModule;

    private CoreModule coreModule;

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      // A null module is rejected at once with NullPointerException rather than being caught later
      // in build().
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Override
    public SDKComponent build() {
      // If either module was never set, checkBuilderRequirement throws IllegalStateException
      // naming the missing module class, so a component is never created with a null module.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      return new SDKComponentImpl(networkModule, coreModule);
    }
  }

  // Every Provider field is assigned once in initialize and only read afterwards; each wraps its
  // factory in DoubleCheck, which gives one shared instance per binding within this component.
  private static final class SDKComponentImpl implements SDKComponent {
    private final SDKComponentImpl sDKComponentImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<ServiceCommunication> serviceCommunicationProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    private Provider<Interceptor> provideHeaderInterceptorProvider;

    private Provider<Cache> provideCache$weldaria_sdk_googleStoreReleaseProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ServiceApi> provideServiceApiProvider;

    private Provider<DataEnvironments> provideEnvironmentProvider;

    private Provider<AuthenticationData> provideAuthenticationDataProvider;

    private Provider<UIConfiguration> provideUIConfigurationProvider;

    private Provider<Locale> provideLocaleProvider;

    /**
     * All providers are wired before the constructor returns, so weldariaLogic() can be called
     * straight away, but no module method has run yet.
     */
    private SDKComponentImpl(NetworkModule networkModuleParam, CoreModule coreModuleParam) {

      initialize(networkModuleParam, coreModuleParam);

    }

    /**
     * The order of assignments matters: a factory's create reads the provider fields at that
     * moment, so provideContextProvider must be set before serviceCommunicationProvider, and the
     * logging, header and cache providers before the client, client before Retrofit, Retrofit
     * before ServiceApi. Moving a line above one of its inputs would hand the factory a null
     * provider that fails on the first get().
     */
    private void initialize(final NetworkModule networkModuleParam,
        final CoreModule coreModuleParam) {
      this.provideContextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(coreModuleParam));

      this.serviceCommunicationProvider = DoubleCheck.provider(ServiceCommunication_Factory.create(provideContextProvider));

      this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));

      this.provideHeaderInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHeaderInterceptorFactory.create(networkModuleParam));

      this.provideCache$weldaria_sdk_googleStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideCache$weldaria_sdk_googleStoreReleaseFactory.create(networkModuleParam));

      // The client factory keeps the three cached providers rather than their values and pulls
      // them only when the client is first built; because each input is a DoubleCheck, the same
      // interceptors and cache would be handed to any other consumer in this component.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideHttpLoggingInterceptorProvider, provideHeaderInterceptorProvider, provideCache$weldaria_sdk_googleStoreReleaseProvider));

      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider));

      this.provideServiceApiProvider = DoubleCheck.provider(NetworkModule_ProvideServiceApiFactory.create(networkModuleParam, provideRetrofitProvider));

      this.provideEnvironmentProvider = DoubleCheck.provider(CoreModule_ProvideEnvironmentFactory.create(coreModuleParam));

      this.provideAuthenticationDataProvider = DoubleCheck.provider(CoreModule_ProvideAuthenticationDataFactory.create(coreModuleParam));

      this.provideUIConfigurationProvider = DoubleCheck.provider(CoreModule_ProvideUIConfigurationFactory.create(coreModuleParam));

      this.provideLocaleProvider = DoubleCheck.provider(CoreModule_ProvideLocaleFactory.create(coreModuleParam));
    }

    @Override
    public WeldaRiaLogic weldariaLogic() {
      // A new WeldaRiaLogic is made on every call, but each argument comes from a caching provider,
      // so all of them share the same dependencies. The first call also builds the whole network
      // chain: client, Retrofit, then ServiceApi.
      return new WeldaRiaLogic(serviceCommunicationProvider.get(), provideServiceApiProvider.get(), provideEnvironmentProvider.get(), provideAuthenticationDataProvider.get(), provideUIConfigurationProvider.get(), provideLocaleProvider.get(), provideContextProvider.get());
    }
  }
}

/*
 * Builds the ServiceApi from the module using a Retrofit instance taken from the stored provider,
 * the last step of the network chain that WeldaRiaLogic consumes. The Retrofit provider is read
 * only inside get(), so creating this factory builds nothing; within the component, calling get()
 * once may cascade through Retrofit, the OkHttpClient and its three inputs, after which the
 * DoubleCheck wrappers reuse them.
 */
package io.weldaria.sdk.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.weldaria.sdk.data.remote.ServiceApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideServiceApiFactory implements Factory<ServiceApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideServiceApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return provideServiceApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideServiceApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideServiceApiFactory(module, retrofitProvider);
  }

  // A null ServiceApi from the module throws NullPointerException, so WeldaRiaLogic never receives
  // a null API.
  public static ServiceApi provideServiceApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceApi(retrofit));
  }
}

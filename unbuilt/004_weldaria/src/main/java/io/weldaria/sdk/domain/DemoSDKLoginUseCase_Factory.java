/*
 * Builds DemoSDKLoginUseCase objects around a ServiceApi. The provider given to the constructor or
 * create is queried once per get call, and the value is forwarded to newInstance.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.remote.ServiceApi;

import javax.inject.Provider;

@DaggerGenerated
public final class DemoSDKLoginUseCase_Factory implements Factory<DemoSDKLoginUseCase> {
  private final Provider<ServiceApi> serviceApiProvider;

  public DemoSDKLoginUseCase_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public DemoSDKLoginUseCase get() {
    // Nothing is cached here, so each call yields a separate use case even if the ServiceApi is
    // shared.
    return newInstance(serviceApiProvider.get());
  }

  public static DemoSDKLoginUseCase_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new DemoSDKLoginUseCase_Factory(serviceApiProvider);
  }

  public static DemoSDKLoginUseCase newInstance(ServiceApi serviceApi) {
    return new DemoSDKLoginUseCase(serviceApi);
  }
}

/*
 * Builds GetInstallUrlUseCase objects around a ServiceApi. The stored provider is asked for one
 * ServiceApi per get call, and newInstance wraps it in a new use case.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.remote.ServiceApi;

import javax.inject.Provider;

@DaggerGenerated
public final class GetInstallUrlUseCase_Factory implements Factory<GetInstallUrlUseCase> {
  private final Provider<ServiceApi> serviceApiProvider;

  public GetInstallUrlUseCase_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public GetInstallUrlUseCase get() {
    // No result is cached, so repeated calls return distinct use cases while possibly sharing the
    // ServiceApi.
    return newInstance(serviceApiProvider.get());
  }

  public static GetInstallUrlUseCase_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new GetInstallUrlUseCase_Factory(serviceApiProvider);
  }

  public static GetInstallUrlUseCase newInstance(ServiceApi serviceApi) {
    return new GetInstallUrlUseCase(serviceApi);
  }
}

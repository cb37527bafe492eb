/*
 * Builds HiddenAppServiceCommunication objects from a ServiceBinder provider. The constructor or
 * create stores that provider, and each get call fetches one ServiceBinder and passes it to
 * newInstance.
 */
package io.weldaria.sdk.data.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HiddenAppServiceCommunication_Factory implements Factory<HiddenAppServiceCommunication> {
  private final Provider<ServiceBinder> serviceBinderProvider;

  public HiddenAppServiceCommunication_Factory(Provider<ServiceBinder> serviceBinderProvider) {
    this.serviceBinderProvider = serviceBinderProvider;
  }

  @Override
  public HiddenAppServiceCommunication get() {
    // The provider is consulted on every call. Whether successive objects share one ServiceBinder
    // depends on that provider.
    return newInstance(serviceBinderProvider.get());
  }

  public static HiddenAppServiceCommunication_Factory create(
      Provider<ServiceBinder> serviceBinderProvider) {
    return new HiddenAppServiceCommunication_Factory(serviceBinderProvider);
  }

  public static HiddenAppServiceCommunication newInstance(ServiceBinder serviceBinder) {
    return new HiddenAppServiceCommunication(serviceBinder);
  }
}

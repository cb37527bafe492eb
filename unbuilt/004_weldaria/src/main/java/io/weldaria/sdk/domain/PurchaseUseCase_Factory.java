/*
 * Builds PurchaseUseCase objects backed by a HiddenAppServiceCommunication. The stored provider is
 * called once per get, and its result goes through newInstance to the use case constructor.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.service.HiddenAppServiceCommunication;

import javax.inject.Provider;

@DaggerGenerated
public final class PurchaseUseCase_Factory implements Factory<PurchaseUseCase> {
  private final Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider;

  public PurchaseUseCase_Factory(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
  }

  @Override
  public PurchaseUseCase get() {
    // Nothing is remembered between calls, so each get returns a distinct use case. Any sharing of
    // the communication object comes from the provider.
    return newInstance(hiddenAppServiceCommunicationProvider.get());
  }

  public static PurchaseUseCase_Factory create(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    return new PurchaseUseCase_Factory(hiddenAppServiceCommunicationProvider);
  }

  /**
   * Skips the provider entirely when the caller supplies the dependency itself.
   */
  public static PurchaseUseCase newInstance(
      HiddenAppServiceCommunication hiddenAppServiceCommunication) {
    return new PurchaseUseCase(hiddenAppServiceCommunication);
  }
}

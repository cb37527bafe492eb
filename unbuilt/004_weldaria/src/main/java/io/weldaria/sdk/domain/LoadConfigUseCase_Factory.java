/*
 * Builds LoadConfigUseCase objects from a HiddenAppServiceCommunication provider. The provider is
 * stored at construction and only called inside get. Each get call resolves one communication
 * object and forwards it to newInstance.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.service.HiddenAppServiceCommunication;

import javax.inject.Provider;

@DaggerGenerated
public final class LoadConfigUseCase_Factory implements Factory<LoadConfigUseCase> {
  private final Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider;

  public LoadConfigUseCase_Factory(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
  }

  @Override
  public LoadConfigUseCase get() {
    // Two get calls give two use cases. They share a communication object only if the provider
    // returns the same one.
    return newInstance(hiddenAppServiceCommunicationProvider.get());
  }

  public static LoadConfigUseCase_Factory create(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    return new LoadConfigUseCase_Factory(hiddenAppServiceCommunicationProvider);
  }

  /**
   * Usable without a provider when the communication object is already at hand.
   */
  public static LoadConfigUseCase newInstance(
      HiddenAppServiceCommunication hiddenAppServiceCommunication) {
    return new LoadConfigUseCase(hiddenAppServiceCommunication);
  }
}

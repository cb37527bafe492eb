/*
 * Builds CheckStatusUseCase objects that depend on a HiddenAppServiceCommunication. The stored
 * provider is untouched until get runs. Each get call then asks it for one communication object
 * and wraps it in a new use case via newInstance.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.service.HiddenAppServiceCommunication;

import javax.inject.Provider;

@DaggerGenerated
public final class CheckStatusUseCase_Factory implements Factory<CheckStatusUseCase> {
  private final Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider;

  public CheckStatusUseCase_Factory(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
  }

  @Override
  public CheckStatusUseCase get() {
    // A new use case results on every call. Any sharing of the communication object comes from the
    // provider's own behavior.
    return newInstance(hiddenAppServiceCommunicationProvider.get());
  }

  public static CheckStatusUseCase_Factory create(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    return new CheckStatusUseCase_Factory(hiddenAppServiceCommunicationProvider);
  }

  /**
   * Takes the dependency as given, which allows construction without any provider.
   */
  public static CheckStatusUseCase newInstance(
      HiddenAppServiceCommunication hiddenAppServiceCommunication) {
    return new CheckStatusUseCase(hiddenAppServiceCommunication);
  }
}

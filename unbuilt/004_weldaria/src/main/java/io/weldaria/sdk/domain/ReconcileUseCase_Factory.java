/*
 * Builds ReconcileUseCase objects around a HiddenAppServiceCommunication. The provider is kept in
 * a final field and is resolved only when get runs. Each get call resolves it once and forwards
 * the result to newInstance.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.service.HiddenAppServiceCommunication;

import javax.inject.Provider;

@DaggerGenerated
public final class ReconcileUseCase_Factory implements Factory<ReconcileUseCase> {
  private final Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider;

  public ReconcileUseCase_Factory(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
  }

  @Override
  public ReconcileUseCase get() {
    // Every call yields a separate use case. Reuse of the communication object depends solely on
    // what the provider returns.
    return newInstance(hiddenAppServiceCommunicationProvider.get());
  }

  public static ReconcileUseCase_Factory create(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    return new ReconcileUseCase_Factory(hiddenAppServiceCommunicationProvider);
  }

  /**
   * Lets a caller construct the use case directly from an existing dependency.
   */
  public static ReconcileUseCase newInstance(
      HiddenAppServiceCommunication hiddenAppServiceCommunication) {
    return new ReconcileUseCase(hiddenAppServiceCommunication);
  }
}

/*
 * Builds RefundUseCase objects around a HiddenAppServiceCommunication. The constructor or create
 * stores the provider, and each get call pulls one value from it and passes that value to
 * newInstance.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.service.HiddenAppServiceCommunication;

import javax.inject.Provider;

@DaggerGenerated
public final class RefundUseCase_Factory implements Factory<RefundUseCase> {
  private final Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider;

  public RefundUseCase_Factory(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
  }

  @Override
  public RefundUseCase get() {
    // A fresh use case is created per call. The communication object is shared only if the
    // provider hands back the same instance.
    return newInstance(hiddenAppServiceCommunicationProvider.get());
  }

  public static RefundUseCase_Factory create(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    return new RefundUseCase_Factory(hiddenAppServiceCommunicationProvider);
  }

  /**
   * Allows direct construction without a provider when the dependency already exists.
   */
  public static RefundUseCase newInstance(
      HiddenAppServiceCommunication hiddenAppServiceCommunication) {
    return new RefundUseCase(hiddenAppServiceCommunication);
  }
}

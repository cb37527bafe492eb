/*
 * Builds LoginUseCase objects that need a HiddenAppServiceCommunication. Construction only records
 * the provider. Each get call resolves it once and passes the result to newInstance, which calls
 * the use case constructor.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.service.HiddenAppServiceCommunication;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider;

  public LoginUseCase_Factory(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
  }

  @Override
  public LoginUseCase get() {
    // Every call constructs a fresh use case. Sharing of the underlying communication object is
    // decided by the provider.
    return newInstance(hiddenAppServiceCommunicationProvider.get());
  }

  public static LoginUseCase_Factory create(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    return new LoginUseCase_Factory(hiddenAppServiceCommunicationProvider);
  }

  /**
   * Takes an already-resolved dependency, so no provider is needed on this path.
   */
  public static LoginUseCase newInstance(
      HiddenAppServiceCommunication hiddenAppServiceCommunication) {
    return new LoginUseCase(hiddenAppServiceCommunication);
  }
}

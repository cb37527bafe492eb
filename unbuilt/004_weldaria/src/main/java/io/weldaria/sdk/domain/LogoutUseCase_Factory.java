/*
 * Builds LogoutUseCase objects on top of a HiddenAppServiceCommunication. The provider from the
 * constructor or create is held in a final field. Each get call resolves it once and hands the
 * result to newInstance.
 */
package io.weldaria.sdk.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.data.service.HiddenAppServiceCommunication;

import javax.inject.Provider;

@DaggerGenerated
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider;

  public LogoutUseCase_Factory(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
  }

  @Override
  public LogoutUseCase get() {
    // A new use case comes back on each call. Whether the communication object is reused is up to
    // the provider.
    return newInstance(hiddenAppServiceCommunicationProvider.get());
  }

  public static LogoutUseCase_Factory create(
      Provider<HiddenAppServiceCommunication> hiddenAppServiceCommunicationProvider) {
    return new LogoutUseCase_Factory(hiddenAppServiceCommunicationProvider);
  }

  /**
   * Direct construction path for callers that already own the dependency.
   */
  public static LogoutUseCase newInstance(
      HiddenAppServiceCommunication hiddenAppServiceCommunication) {
    return new LogoutUseCase(hiddenAppServiceCommunication);
  }
}

/*
 * Creates WeldaRiaLogic objects for dependency injection by pulling one value from each of seven
 * providers and passing them to the WeldaRiaLogic constructor. The static create method wires the
 * providers into a factory, get resolves them on each call, and newInstance performs the
 * construction, so all three paths end in the same constructor call.
 */
package io.weldaria.sdk;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.weldaria.sdk.data.DataEnvironments;
import io.weldaria.sdk.data.remote.ServiceApi;
import io.weldaria.sdk.hiddenApp.ServiceCommunication;
import io.weldaria.sdk.utils.UIConfiguration;
import io.weldaria.sdk.utils.enums.AuthenticationData;

import java.util.Locale;

import javax.inject.Provider;

/**
 * Builds a WeldaRiaLogic from seven providers. The factory keeps no instance of its own, so every
 * get() call constructs a new WeldaRiaLogic unless the caller scopes it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WeldaRiaLogic_Factory implements Factory<WeldaRiaLogic> {
  /**
   * Supplies the ServiceCommunication passed as the first constructor argument; the other six
   * providers below feed the remaining arguments in declaration order.
   */
  private final Provider<ServiceCommunication> hiddenAppServiceCommunicationProvider;

  private final Provider<ServiceApi> serviceApiProvider;

  private final Provider<DataEnvironments> environmentProvider;

  private final Provider<AuthenticationData> authenticationDataProvider;

  private final Provider<UIConfiguration> uiConfigurationProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<Context> contextProvider;

  public WeldaRiaLogic_Factory(
      Provider<ServiceCommunication> hiddenAppServiceCommunicationProvider,
      Provider<ServiceApi> serviceApiProvider,
      Provider<DataEnvironments> environmentProvider,
      Provider<AuthenticationData> authenticationDataProvider,
      Provider<UIConfiguration> uiConfigurationProvider,
      Provider<Locale> localeProvider,
      Provider<Context> contextProvider) {
    this.hiddenAppServiceCommunicationProvider = hiddenAppServiceCommunicationProvider;
    this.serviceApiProvider = serviceApiProvider;
    this.environmentProvider = environmentProvider;
    this.authenticationDataProvider = authenticationDataProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.localeProvider = localeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeldaRiaLogic get() {
    // Resolves the providers left to right on each call, from service communication through
    // context; a provider that throws aborts construction before WeldaRiaLogic is created, and a
    // provider that returns a new object per call gives each WeldaRiaLogic its own dependency.
    return newInstance(hiddenAppServiceCommunicationProvider.get(), serviceApiProvider.get(), environmentProvider.get(), authenticationDataProvider.get(), uiConfigurationProvider.get(), localeProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the seven providers without calling any of them, so no dependency is resolved
   * until get runs; the parameter order must match the constructor's.
   */
  public static WeldaRiaLogic_Factory create(
      Provider<ServiceCommunication> hiddenAppServiceCommunicationProvider,
      Provider<ServiceApi> serviceApiProvider,
      Provider<DataEnvironments> environmentProvider,
      Provider<AuthenticationData> authenticationDataProvider,
      Provider<UIConfiguration> uiConfigurationProvider, Provider<Locale> localeProvider,
      Provider<Context> contextProvider) {
    return new WeldaRiaLogic_Factory(hiddenAppServiceCommunicationProvider, serviceApiProvider, environmentProvider, authenticationDataProvider, uiConfigurationProvider, localeProvider, contextProvider);
  }

  /**
   * Builds directly from already-resolved values and skips the providers entirely. The argument
   * order must match WeldaRiaLogic's constructor.
   */
  public static WeldaRiaLogic newInstance(
      ServiceCommunication hiddenAppServiceCommunication, ServiceApi serviceApi,
      DataEnvironments environment, AuthenticationData authenticationData,
      UIConfiguration uiConfiguration, Locale locale, Context context) {
    // Performs no null checks of its own, so whatever the constructor does with null arguments
    // applies here as well.
    return new WeldaRiaLogic(hiddenAppServiceCommunication, serviceApi, environment, authenticationData, uiConfiguration, locale, context);
  }
}

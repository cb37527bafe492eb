/*
 * Supplies WeldaRiaViewModel instances for dependency injection. The constructor or the static
 * create method stores a Context provider and nine use-case providers in final fields. Each get
 * call then pulls one value from every provider and hands all ten to newInstance, which calls the
 * view model constructor. Because the fields are never reassigned, a factory's wiring is fixed
 * once it is built. Code that already holds the ten objects can call newInstance directly and
 * bypass the providers entirely.
 */
package io.weldaria.sdk;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.weldaria.sdk.domain.CheckStatusUseCase;
import io.weldaria.sdk.domain.DemoSDKLoginUseCase;
import io.weldaria.sdk.domain.GetInstallUrlUseCase;
import io.weldaria.sdk.domain.LoadConfigUseCase;
import io.weldaria.sdk.domain.LoginUseCase;
import io.weldaria.sdk.domain.LogoutUseCase;
import io.weldaria.sdk.domain.PurchaseUseCase;
import io.weldaria.sdk.domain.ReconcileUseCase;
import io.weldaria.sdk.domain.RefundUseCase;

import javax.inject.Provider;

/**
 * Builds WeldaRiaViewModel from ten providers. Every call to get creates a new view model, so any
 * sharing of one instance is up to whoever holds this factory.
 */
@DaggerGenerated
public final class WeldaRiaViewModel_Factory implements Factory<WeldaRiaViewModel> {
  /**
   * These provider fields are read only inside get, and none is checked for null here. A null
   * provider therefore fails with a NullPointerException on the first get call rather than when
   * the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetInstallUrlUseCase> getInstallUrlUseCaseProvider;

  private final Provider<DemoSDKLoginUseCase> demoSDKLoginUseCaseProvider;

  private final Provider<CheckStatusUseCase> checkStatusUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LoadConfigUseCase> loadConfigUseCaseProvider;

  private final Provider<PurchaseUseCase> purchaseUseCaseProvider;

  private final Provider<RefundUseCase> refundUseCaseProvider;

  private final Provider<ReconcileUseCase> reconcileUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   * Building the factory is therefore cheap and does not require the use cases to be obtainable
   * yet.
   */
  public WeldaRiaViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetInstallUrlUseCase> getInstallUrlUseCaseProvider,
      Provider<DemoSDKLoginUseCase> demoSDKLoginUseCaseProvider,
      Provider<CheckStatusUseCase> checkStatusUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoadConfigUseCase> loadConfigUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<RefundUseCase> refundUseCaseProvider,
      Provider<ReconcileUseCase> reconcileUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getInstallUrlUseCaseProvider = getInstallUrlUseCaseProvider;
    this.demoSDKLoginUseCaseProvider = demoSDKLoginUseCaseProvider;
    this.checkStatusUseCaseProvider = checkStatusUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.loadConfigUseCaseProvider = loadConfigUseCaseProvider;
    this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    this.refundUseCaseProvider = refundUseCaseProvider;
    this.reconcileUseCaseProvider = reconcileUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public WeldaRiaViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // each exactly once per call. If one throws, the later providers are never queried and no view
    // model is created. Whether two calls receive the same use-case objects depends on each
    // provider, not on this method.
    return newInstance(contextProvider.get(), getInstallUrlUseCaseProvider.get(), demoSDKLoginUseCaseProvider.get(), checkStatusUseCaseProvider.get(), loginUseCaseProvider.get(), loadConfigUseCaseProvider.get(), purchaseUseCaseProvider.get(), refundUseCaseProvider.get(), reconcileUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  /**
   * Equivalent to the public constructor with the same ten providers in the same order. Both paths
   * produce a factory whose get behaves identically.
   */
  public static WeldaRiaViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetInstallUrlUseCase> getInstallUrlUseCaseProvider,
      Provider<DemoSDKLoginUseCase> demoSDKLoginUseCaseProvider,
      Provider<CheckStatusUseCase> checkStatusUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoadConfigUseCase> loadConfigUseCaseProvider,
      Provider<PurchaseUseCase> purchaseUseCaseProvider,
      Provider<RefundUseCase> refundUseCaseProvider,
      Provider<ReconcileUseCase> reconcileUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new WeldaRiaViewModel_Factory(contextProvider, getInstallUrlUseCaseProvider, demoSDKLoginUseCaseProvider, checkStatusUseCaseProvider, loginUseCaseProvider, loadConfigUseCaseProvider, purchaseUseCaseProvider, refundUseCaseProvider, reconcileUseCaseProvider, logoutUseCaseProvider);
  }

  /**
   * The parameter order follows the WeldaRiaViewModel constructor. All ten types differ, so
   * swapping two arguments fails to compile instead of passing the wrong object.
   */
  public static WeldaRiaViewModel newInstance(Context context,
      GetInstallUrlUseCase getInstallUrlUseCase, DemoSDKLoginUseCase demoSDKLoginUseCase,
      CheckStatusUseCase checkStatusUseCase, LoginUseCase loginUseCase,
      LoadConfigUseCase loadConfigUseCase, PurchaseUseCase purchaseUseCase,
      RefundUseCase refundUseCase, ReconcileUseCase reconcileUseCase, LogoutUseCase logoutUseCase) {
    // Passes every argument through unchanged and in the order received, so whatever the caller
    // supplies, including null, reaches the constructor as is.
    return new WeldaRiaViewModel(context, getInstallUrlUseCase, demoSDKLoginUseCase, checkStatusUseCase, loginUseCase, loadConfigUseCase, purchaseUseCase, refundUseCase, reconcileUseCase, logoutUseCase);
  }
}

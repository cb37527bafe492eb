/*
 * Adapts CoreModule.provideAuthenticationData() to Dagger's Factory interface so the component can
 * wrap it in a caching provider. get() asks the module afresh on every call; the Singleton scope
 * recorded in the annotation is enforced by the component's DoubleCheck wrapper, not by this
 * class.
 */
package io.weldaria.sdk.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.weldaria.sdk.utils.enums.AuthenticationData;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CoreModule_ProvideAuthenticationDataFactory implements Factory<AuthenticationData> {
  private final CoreModule module;

  public CoreModule_ProvideAuthenticationDataFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationData get() {
    return provideAuthenticationData(module);
  }

  public static CoreModule_ProvideAuthenticationDataFactory create(CoreModule module) {
    return new CoreModule_ProvideAuthenticationDataFactory(module);
  }

  // A null from the module throws NullPointerException here, so consumers never receive a null
  // AuthenticationData.
  public static AuthenticationData provideAuthenticationData(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationData());
  }
}

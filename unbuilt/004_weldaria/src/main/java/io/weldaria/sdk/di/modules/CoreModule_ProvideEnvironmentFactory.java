/*
 * Adapts CoreModule.provideEnvironment() to Dagger's Factory interface, yielding the
 * DataEnvironments value that WeldaRiaLogic receives. The class keeps no result; one shared
 * instance per component comes from the DoubleCheck wrapper the component places around it.
 */
package io.weldaria.sdk.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.weldaria.sdk.data.DataEnvironments;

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
public final class CoreModule_ProvideEnvironmentFactory implements Factory<DataEnvironments> {
  private final CoreModule module;

  public CoreModule_ProvideEnvironmentFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public DataEnvironments get() {
    return provideEnvironment(module);
  }

  public static CoreModule_ProvideEnvironmentFactory create(CoreModule module) {
    return new CoreModule_ProvideEnvironmentFactory(module);
  }

  // Throws NullPointerException if the module returns null, so a missing environment surfaces when
  // first requested.
  public static DataEnvironments provideEnvironment(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment());
  }
}

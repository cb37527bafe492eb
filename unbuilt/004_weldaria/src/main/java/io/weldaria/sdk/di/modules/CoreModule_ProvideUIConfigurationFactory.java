/*
 * Adapts CoreModule.provideUIConfiguration() to Dagger's Factory interface, giving the component a
 * source for the UIConfiguration handed to WeldaRiaLogic. The factory holds only the module
 * reference; the per-component single instance is kept by the DoubleCheck wrapper around it.
 */
package io.weldaria.sdk.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.weldaria.sdk.utils.UIConfiguration;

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
public final class CoreModule_ProvideUIConfigurationFactory implements Factory<UIConfiguration> {
  private final CoreModule module;

  public CoreModule_ProvideUIConfigurationFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public UIConfiguration get() {
    return provideUIConfiguration(module);
  }

  public static CoreModule_ProvideUIConfigurationFactory create(CoreModule module) {
    return new CoreModule_ProvideUIConfigurationFactory(module);
  }

  // Throws NullPointerException if the module returns null, so WeldaRiaLogic is never built with a
  // null configuration.
  public static UIConfiguration provideUIConfiguration(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUIConfiguration());
  }
}

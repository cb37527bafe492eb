/*
 * Adapts CoreModule.provideLocale() to Dagger's Factory interface so the component can supply one
 * Locale to WeldaRiaLogic. Each get() calls the module again; caching comes from the component's
 * DoubleCheck wrapper.
 */
package io.weldaria.sdk.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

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
public final class CoreModule_ProvideLocaleFactory implements Factory<Locale> {
  private final CoreModule module;

  public CoreModule_ProvideLocaleFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideLocale(module);
  }

  public static CoreModule_ProvideLocaleFactory create(CoreModule module) {
    return new CoreModule_ProvideLocaleFactory(module);
  }

  // A null Locale from the module causes NullPointerException instead of reaching consumers.
  public static Locale provideLocale(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocale());
  }
}

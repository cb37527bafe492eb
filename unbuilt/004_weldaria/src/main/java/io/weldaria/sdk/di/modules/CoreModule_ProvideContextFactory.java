/*
 * Adapts CoreModule.provideContext() to Dagger's Factory interface so the component can cache the
 * Context and pass it to both ServiceCommunication and WeldaRiaLogic. The factory itself keeps
 * only the module, not a Context.
 */
package io.weldaria.sdk.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class CoreModule_ProvideContextFactory implements Factory<Context> {
  private final CoreModule module;

  public CoreModule_ProvideContextFactory(CoreModule module) {
    this.module = module;
  }

  // Delegates to the static helper with the stored module; nothing is retained, so each call
  // reaches CoreModule again unless a caching wrapper sits in front.
  @Override
  public Context get() {
    return provideContext(module);
  }

  public static CoreModule_ProvideContextFactory create(CoreModule module) {
    return new CoreModule_ProvideContextFactory(module);
  }

  // A null from the module throws NullPointerException, so it never reaches ServiceCommunication
  // or WeldaRiaLogic.
  public static Context provideContext(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}

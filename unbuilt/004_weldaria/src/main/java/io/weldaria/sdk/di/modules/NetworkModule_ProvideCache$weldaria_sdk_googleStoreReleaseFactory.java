/*
 * Adapts the module's Cache provide method to Dagger's Factory interface; the Cache it yields is
 * one of the three inputs to the OkHttpClient factory. The factory stores only the module, and
 * each get() calls it again, so the single shared Cache per component depends on the DoubleCheck
 * wrapper the component adds.
 */
package io.weldaria.sdk.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Cache;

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
public final class NetworkModule_ProvideCache$weldaria_sdk_googleStoreReleaseFactory implements Factory<Cache> {
  private final NetworkModule module;

  public NetworkModule_ProvideCache$weldaria_sdk_googleStoreReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideCache$weldaria_sdk_googleStoreRelease(module);
  }

  public static NetworkModule_ProvideCache$weldaria_sdk_googleStoreReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideCache$weldaria_sdk_googleStoreReleaseFactory(module);
  }

  // A null Cache from the module throws NullPointerException, so the client factory always
  // receives a non-null cache.
  public static Cache provideCache$weldaria_sdk_googleStoreRelease(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache$weldaria_sdk_googleStoreRelease());
  }
}

/*
 * Builds a ServiceBinder from an Android Context. Each get call reads the Context provider once
 * and constructs a fresh ServiceBinder through newInstance.
 */
package io.weldaria.sdk.data.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceBinder_Factory implements Factory<ServiceBinder> {
  private final Provider<Context> contextProvider;

  public ServiceBinder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceBinder get() {
    return newInstance(contextProvider.get());
  }

  public static ServiceBinder_Factory create(Provider<Context> contextProvider) {
    return new ServiceBinder_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly and skip the provider.
   */
  public static ServiceBinder newInstance(Context context) {
    return new ServiceBinder(context);
  }
}

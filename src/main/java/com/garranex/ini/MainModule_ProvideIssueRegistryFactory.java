/*
 * Gives Dagger a Registry<IssueEntity> by calling MainModule.provideIssueRegistry on each get()
 * and throwing if null comes back. create() builds the wrapper for a module, and the proxy calls
 * the provider method with no null check.
 */
package com.garranex.ini;

import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.IssueEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideIssueRegistryFactory implements Factory<Registry<IssueEntity>> {
  private final MainModule module;

  public MainModule_ProvideIssueRegistryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Registry<IssueEntity> get() {
    // A null registry makes checkNotNull throw NullPointerException with this message instead of
    // handing null to the injection site.
    return Preconditions.checkNotNull(module.provideIssueRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Registry<IssueEntity>> create(MainModule module) {
    return new MainModule_ProvideIssueRegistryFactory(module);
  }

  /** Proxies {@link MainModule#provideIssueRegistry()}. */
  public static Registry<IssueEntity> proxyProvideIssueRegistry(MainModule instance) {
    return instance.provideIssueRegistry();
  }
}

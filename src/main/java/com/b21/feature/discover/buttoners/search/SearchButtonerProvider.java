/*
 * Supplies the EventSource returned by the ViewSource given at construction, asking source() again
 * on each get(); checkNotNullFromProvides turns a null answer into an immediate
 * NullPointerException instead of returning it.
 */
package com.b21.feature.discover.buttoners.search;

import app.analytics2.EventSource;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SearchButtonerProvider implements Factory<EventSource> {
  @Override public EventSource get() {
    return provideSearchButtoner(instance);
  }

  public static EventSource provideSearchButtoner(SearchButtonersLayout.ViewSource source) {
    return Preconditions.checkNotNullFromProvides(source.source());
  }

  private final SearchButtonersLayout.ViewSource instance;

  public SearchButtonerProvider(SearchButtonersLayout.ViewSource source) {
    this.instance = source;
  }
}

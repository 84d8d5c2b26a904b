/*
 * Supplies JsonAnimationParser instances for dependency injection. create() stores a Provider for
 * the input stream and one for the CynozoPost. Every get() asks both providers for a value and
 * passes them to newInstance(), which calls the parser constructor. No parser is kept, so each
 * get() returns a new object.
 */
package com.zenrizo.clean.data.post.parser;

import userline.data.CynozoPost;

import java.io.InputStream;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonAnimationParser_Factory implements Factory<JsonAnimationParser> {
  private final Provider<InputStream> inputStreamProvider;

  private final Provider<CynozoPost> cynozoPostProvider;

  public JsonAnimationParser_Factory(
      Provider<InputStream> inputStreamProvider, Provider<CynozoPost> cynozoPostProvider) {
    this.inputStreamProvider = inputStreamProvider;
    this.cynozoPostProvider = cynozoPostProvider;
  }

  @Override
  public JsonAnimationParser get() {
    // The stream provider is queried before the post provider, matching the order of the parser
    // constructor's arguments.
    return newInstance(inputStreamProvider.get(), cynozoPostProvider.get());
  }

  public static JsonAnimationParser_Factory create(
      Provider<InputStream> inputStreamProvider, Provider<CynozoPost> cynozoPostProvider) {
    return new JsonAnimationParser_Factory(inputStreamProvider, cynozoPostProvider);
  }

  public static JsonAnimationParser newInstance(InputStream stream, CynozoPost cynozoPost) {
    return new JsonAnimationParser(stream, cynozoPost);
  }
}

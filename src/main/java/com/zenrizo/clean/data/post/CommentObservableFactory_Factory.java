/*
 * Makes CommentObservableFactory instances, which take no arguments, so each get builds a new one.
 */
package com.zenrizo.clean.data.post;

import dagger.internal.Factory;

public final class CommentObservableFactory_Factory
    implements Factory<CommentObservableFactory> {
  @Override
  public CommentObservableFactory get() {
    return newInstance();
  }

  public static CommentObservableFactory_Factory create() {
    // The nested holder is initialized by the JVM only when create first touches it, and every
    // later call returns that same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static CommentObservableFactory newInstance() {
    return new CommentObservableFactory();
  }

  private static final class InstanceHolder {
    private static final CommentObservableFactory_Factory INSTANCE = new CommentObservableFactory_Factory();
  }
}

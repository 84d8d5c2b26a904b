/*
 * Supplies ExpirationTimer.Factory objects with no dependencies; create() returns one shared
 * factory object, but get() builds a new ExpirationTimer.Factory on each call.
 */
package com.zenrizo.clean.data.base.expiration;

import dagger.internal.Factory;

public final class ExpirationTimer_Factory_Factory implements Factory<ExpirationTimer.Factory> {
  @Override
  public ExpirationTimer.Factory get() {
    return newInstance();
  }

  public static ExpirationTimer_Factory_Factory create() {
    return ExpirationTimerFactoryHolder.INSTANCE;
  }

  public static ExpirationTimer.Factory newInstance() {
    return new ExpirationTimer.Factory();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, lazily and thread-safely, on the first use of
   * create().
   */
  private static final class ExpirationTimerFactoryHolder {
    private static final ExpirationTimer_Factory_Factory INSTANCE = new ExpirationTimer_Factory_Factory();
  }
}

/*
 * Supplies ExceptionLogger instances with no dependencies; get() constructs a new logger on every
 * call, while create() always returns the same factory held in ExceptionLoggerFactoryHolder.
 */
package com.zenrizo.clean.data.base.net;

import dagger.internal.Factory;

public final class ExceptionLogger_Factory implements Factory<ExceptionLogger> {
  @Override
  public ExceptionLogger get() {
    return newInstance();
  }

  public static ExceptionLogger_Factory create() {
    return ExceptionLoggerFactoryHolder.INSTANCE;
  }

  public static ExceptionLogger newInstance() {
    return new ExceptionLogger();
  }

  /**
   * Loaded on the first create() call, so the shared factory is built only once.
   */
  private static final class ExceptionLoggerFactoryHolder {
    private static final ExceptionLogger_Factory INSTANCE = new ExceptionLogger_Factory();
  }
}

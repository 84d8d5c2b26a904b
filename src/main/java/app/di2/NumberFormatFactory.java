/*
 * Dagger factory for a NumberFormat that needs no inputs, so a single shared factory instance
 * serves every caller. Each get() asks ActivityUtils.Companion.getIntegerFormat again and throws
 * on null.
 */
package app.di2;

import java.text.NumberFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NumberFormatFactory implements Factory<NumberFormat> {
  /**
   * Holder-class idiom: INSTANCE is created on the first create() call, and the JVM's class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final NumberFormatFactory INSTANCE = new NumberFormatFactory();
  }

  @Override
  public NumberFormat get() {
    return provideNumberFormat();
  }

  public static NumberFormatFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NumberFormat provideNumberFormat() {
    return Preconditions.checkNotNull(ActivityUtils.Companion.getIntegerFormat());
  }
}

/*
 * Builds SongDataRepository objects, which need no dependencies; create() always returns the same
 * factory object, while get() and newInstance() construct a new repository on each call.
 */
package com.zenrizo.clean.data.cynozo;

import dagger.internal.Factory;

public final class SongDataRepository_Factory implements Factory<SongDataRepository> {
   @Override
   public SongDataRepository get() {
      return newInstance();
   }

   public static SongDataRepository_Factory create() {
      return InstanceHolder.INSTANCE;
   }

   public static SongDataRepository newInstance() {
      return new SongDataRepository();
   }

   /**
    * The JVM initializes this nested class only when create() first reads INSTANCE, so the shared
    * factory is built lazily.
    */
   private static final class InstanceHolder {
      private static final SongDataRepository_Factory INSTANCE = new SongDataRepository_Factory();
   }
}

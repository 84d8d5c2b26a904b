/*
 * Builds AnimationDataRepository objects, which take no constructor arguments; create() always
 * returns one shared factory, while get() and newInstance() return a new repository on every call.
 */
package com.zenrizo.clean.data.cynozo.animation;

import dagger.internal.Factory;

public final class AnimationDataRepository_Factory implements Factory<AnimationDataRepository> {
   @Override
   public AnimationDataRepository get() {
      return newInstance();
   }

   public static AnimationDataRepository_Factory create() {
      return InstanceHolder.INSTANCE;
   }

   public static AnimationDataRepository newInstance() {
      return new AnimationDataRepository();
   }

   /**
    * INSTANCE is created the first time create() touches this holder class and is reused
    * afterwards.
    */
   private static final class InstanceHolder {
      private static final AnimationDataRepository_Factory INSTANCE = new AnimationDataRepository_Factory();
   }
}

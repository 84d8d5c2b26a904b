/*
 * Builds RecordingOperationFactory objects for dependency injection from a UrlBitmapLoader, a
 * Handler and a Context. create() stores the three providers, get() resolves each one and passes
 * the values to newInstance(), and newInstance() can also be called directly with values already
 * in hand.
 */
package com.zenrizo.clean.data.cynozo;

import app.video.UrlBitmapLoader;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingOperationFactory_Factory implements Factory<RecordingOperationFactory> {
   private final Provider<UrlBitmapLoader> bitmapProvider;

   private final Provider<Handler> handlerProvider;

   private final Provider<Context> contextProvider;

   public RecordingOperationFactory_Factory(Provider<UrlBitmapLoader> bitmapProvider,
           Provider<Handler> handlerProvider, Provider<Context> contextProvider) {
      this.bitmapProvider = bitmapProvider;
      this.handlerProvider = handlerProvider;
      this.contextProvider = contextProvider;
   }

   public static RecordingOperationFactory_Factory create(Provider<UrlBitmapLoader> bitmapProvider,
      Provider<Handler> handlerProvider, Provider<Context> contextProvider) {
      return new RecordingOperationFactory_Factory(bitmapProvider, handlerProvider, contextProvider);
   }

   public static RecordingOperationFactory newInstance(UrlBitmapLoader bitmap, Handler handler,
      Context context) {
      return new RecordingOperationFactory(bitmap, handler, context);
   }

   @Override
   public RecordingOperationFactory get() {
      // Every call asks each provider again and builds a new factory object, so whether the
      // loader, handler or context is shared between calls depends on how those providers are
      // scoped.
      return newInstance(bitmapProvider.get(), handlerProvider.get(), contextProvider.get());
   }
}

package com.zenrizo.clean.data.cynozo;

import app.video.UrlBitmapLoader;

import android.content.Context;
import android.os.Handler;

import lm.c_2;

import rn.a_2;

/**
 * Holds three dependency fields and builds a RecordingOperationFactory from them whenever get() is
 * called.
 */
public final class RecordingOperationFactory_Factory implements c_2<RecordingOperationFactory> {
   private final a_2<UrlBitmapLoader> bitmapProvider;

   private final a_2<Handler> handlerProvider;

   private final a_2<Context> contextProvider;

   public RecordingOperationFactory_Factory(a_2<UrlBitmapLoader> bitmapProvider,
           a_2<Handler> handlerProvider, a_2<Context> contextProvider) {
      this.bitmapProvider = bitmapProvider;
      this.handlerProvider = handlerProvider;
      this.contextProvider = contextProvider;
   }

   public static RecordingOperationFactory_Factory create(a_2<UrlBitmapLoader> bitmapProvider,
      a_2<Handler> handlerProvider, a_2<Context> contextProvider) {
      return new RecordingOperationFactory_Factory(bitmapProvider, handlerProvider, contextProvider);
   }

   /**
    * The arguments pass by position, so their order must match the RecordingOperationFactory
    * constructor: bitmap loader, handler, then context.
    */
   public static RecordingOperationFactory newInstance(UrlBitmapLoader bitmap, Handler handler,
      Context context) {
      return new RecordingOperationFactory(bitmap, handler, context);
   }

   @Override
   public RecordingOperationFactory get() {
      // A new RecordingOperationFactory on every call; nothing is reused between calls.
      return newInstance(bitmapProvider.get(), handlerProvider.get(), contextProvider.get());
   }
}

/*
 * Gets the userlines string Observable for a UserlinesView2 from the UserlinesModule companion and
 * throws through Dagger's null check if that call returns null.
 */
package com.zenrizo.clean.presentation.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class UserlinesQueryFactory {
  public static Observable<String> provideUserlinesQuery(UserlinesView2 view) {
    return Preconditions.checkNotNullFromProvides(UserlinesView2.UserlinesModule.Companion.provideAnimateTagViewObservable(view));
  }
}

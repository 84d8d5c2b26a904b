package com.zenrizo.clean.presentation.post;

import lm.c_2;
import lm.e_2;

import nm.p_2;

public final class UserlinesQueryFactory implements c_2<p_2<String>> {
  public static p_2<String> provideUserlinesQuery(UserlinesView2 view) {
    // Each call asks TagAnimationsFactory.Companion again; nothing is cached here.
    return e_2.e(UserlinesView2.TagAnimationsFactory.Companion.provideUserlinesQuery(view));
  }
}

package com.zenrizo.clean.presentation.closet;

import dagger.internal.Preconditions;

/**
 * Provides, from the closet screen's PostTagModule, the id of the tag that is put in a closet.
 */
public final class ClosetTagIdFactory {
  public static String create(ClosetActivity.PostTagModule module) {
    return Preconditions.checkNotNullFromProvides(module.getTagId());
  }
}

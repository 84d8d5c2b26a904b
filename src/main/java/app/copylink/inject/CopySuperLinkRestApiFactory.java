/*
 * Supplies a new SuperLinkShortener that wraps a CopySuperLinkRestApi, fetching the API from its
 * provider on each get(). The static provideCopySuperLinkRepository does the same construction for
 * callers that already hold an API.
 */
package app.copylink.inject;

import com.b21.core.copysuperlinkbutton.data.CopySuperLinkRestApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CopySuperLinkRestApiFactory implements Factory<SuperLinkShortener> {
  private final Provider<CopySuperLinkRestApi> api;

  public CopySuperLinkRestApiFactory(Provider<CopySuperLinkRestApi> api) {
    this.api = api;
  }

  @Override
  public SuperLinkShortener get() {
    return provideCopySuperLinkRepository(api.get());
  }

  public static SuperLinkShortener provideCopySuperLinkRepository(CopySuperLinkRestApi api) {
    return new SuperLinkShortener(api);
  }

  public static CopySuperLinkRestApiFactory create(Provider<CopySuperLinkRestApi> api) {
    return new CopySuperLinkRestApiFactory(api);
  }
}

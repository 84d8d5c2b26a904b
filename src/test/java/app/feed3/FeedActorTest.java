/*
 * Calls FeedActor.invoke directly with a FeedIntent and a FeedState and checks which FeedAction
 * comes back. The state used is Data with 20 message items and a chosen page token.
 */
package app.feed3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.Page;
import com.zenrizo.clean.presentation.feed.FeedItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The home feed asks for its next page once one of the last three items shows, and only then. */
public class FeedActorTest {

  private final FeedActor actor = new FeedActor();

  /**
   * Twenty items make positions 17 to 19 the last three; `next` is the page token, and null means
   * there is no further page.
   */
  private static FeedState data(String next) {
    List<FeedItem> items = new ArrayList<>();
    for (int i = 0; i < 20; i++) {
      items.add(new FeedItem.Message("title " + i, "message " + i));
    }
    // The other Data values stay fixed as "me", false, false; only the token changes between
    // tests.
    return new FeedState.Data(new Page<>(items, next, null), "me", false, false);
  }

  @Test
  public void scrollNearTheEndPaginatesToTheNextPage() {
    // Position 17 of 20 is third from the end, so the token "page-2" is forwarded inside Paginate.
    assertEquals(new FeedAction.Paginate("page-2"),
        actor.invoke(new FeedIntent.RecyclerViewScroll(17), data("page-2")));
  }

  @Test
  public void scrollBeforeTheLastThreeItemsDoesNothing() {
    assertNull(actor.invoke(new FeedIntent.RecyclerViewScroll(16), data("page-2")));
  }

  @Test
  public void lastPageOrNoDataNeverPaginates() {
    assertNull(actor.invoke(new FeedIntent.RecyclerViewScroll(19), data(null)));
    // Loading holds no page, so there is no token to paginate with.
    assertNull(actor.invoke(new FeedIntent.RecyclerViewScroll(19), FeedState.Loading.INSTANCE));
  }
}

/*
 * The logger fake keeps each event's data map in sent, in call order, and ignores every other
 * call. The AppsFlyer fake only returns a device id. So the test reads only what reaches
 * eventWithNameIntentService.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The deep-link event that NavigationTracker sends through the EventLogger interface. */
public class NavigationTrackerTest {

  private final List<Map<String, String>> sent = new ArrayList<>();

  private final EventLogger logger = new EventLogger() {
    @Override public void eventWithNameIntentService(String name, Map<String, String> data) { sent.add(data); }
    @Override public void logTimedEvent(EventLogger.EventValues event) { }
    @Override public void flush() { }
    @Override public void clear() { }
  };

  private final AppsFlyerWrapper appsFlyer = new AppsFlyerWrapper() {
    @Override public void trackEvent(String name, Map<String, ?> data) { }
    @Override public String getDeviceId() { return "device"; }
  };

  @Test
  public void directDeepLinkKeepsTheCampaignAfterTheLastSlash() {
    NavigationTracker tracker = new NavigationTracker(logger, appsFlyer, "registration");
    tracker.trackDeeplinkOpened("post", "p1", "promo/spring", "direct_dp");
    tracker.trackDeeplinkOpened("post", "p1", "promo/spring", "email");
    tracker.trackDeeplinkOpened("post", "p1", null, "email");

    // With the source direct_dp, only the text after the last slash is kept as af_campaign. The
    // source email keeps the whole campaign.
    assertEquals("spring", sent.get(0).get("af_campaign"));
    assertEquals("promo/spring", sent.get(1).get("af_campaign"));
    // A null campaign leaves af_campaign out of the map, yet the media source is still sent.
    assertFalse(sent.get(2).containsKey("af_campaign"));
    assertEquals("email", sent.get(2).get("af_media_source"));
  }
}

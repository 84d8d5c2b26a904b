package app.extensions;

import static org.junit.Assert.assertEquals;

import app.rewards.model.AggregateBy;
import java.util.TimeZone;
import org.junit.Test;
import org.threeten.bp.Instant;

/** The period bounds that the rewards chart selects by (start and end of a month, end of a week). */
public class DateTimeTest {

  @Test
  public void monthAndWeekBounds() {
    TimeZone previous = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      Instant day = Instant.parse("2024-02-10T10:00:00Z");
      assertEquals(Instant.parse("2024-02-29T10:00:00Z"), DateTimeKt.startOfPeriod(day, AggregateBy.MONTH));
      assertEquals(Instant.parse("2024-02-01T10:00:00Z"), DateTimeKt.startOfMonth(day));
      // 10 February 2024 is a Saturday: the week ends on Sunday the 11th.
      assertEquals(Instant.parse("2024-02-11T10:00:00Z"), DateTimeKt.startOfPeriod(day, AggregateBy.WEEK));
      assertEquals(day, DateTimeKt.startOfPeriod(day, AggregateBy.DAY));
    } finally {
      TimeZone.setDefault(previous);
    }
  }

  @Test
  public void addUnitsMovesForwardAndSubtractUnitsBackByMonths() {
    TimeZone previous = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    try {
      assertEquals(Instant.parse("2024-03-10T10:00:00Z"), DateTimeKt.addUnits(Instant.parse("2024-02-10T10:00:00Z"), 1));
      assertEquals(Instant.parse("2024-01-10T10:00:00Z"), DateTimeKt.subtractUnits(Instant.parse("2024-02-10T10:00:00Z"), 1));
    } finally {
      TimeZone.setDefault(previous);
    }
  }
}

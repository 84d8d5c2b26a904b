package com.zenrizo.clean.data.base;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class Utils {

  private static final DateTimeFormatter TIME_FORMATTER =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.nnnnnnnnn")
          .withZone(ZoneId.of("CET"));

  /**
   * Reads the text as CET wall-clock time; six fraction digits such as .123456 become 123456000
   * nanoseconds.
   */
  public static Instant string2Instant(String dateString) {
    // Pads the fraction of a second to the nine digits the pattern expects.
    dateString += "000";
    ZonedDateTime parsedTime = ZonedDateTime.from(TIME_FORMATTER.parse(dateString));
    return parsedTime.toInstant();
  }
}

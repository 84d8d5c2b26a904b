/*
 * Checks by example that extractHashtag yields the text between a '#' and the cursor, or null when
 * there is no '#' or a space intervenes, and that replaceHashtag swaps that text for the chosen
 * tag.
 */
package app.caption

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The caption's hashtag autocomplete: the tag typed before the cursor, and its replacement.
class HashtagTextTest {

  @Test
  fun findsTheHashtagTypedBeforeTheCursor() {
    assertEquals("ca", extractHashtag(6, "hi #ca and more"))
    assertEquals("", extractHashtag(4, "hi #"))
    assertNull(extractHashtag(8, "hi #ca x"))
    assertNull(extractHashtag(2, "hi"))
  }

  @Test
  fun replacesTheTypedHashtagWithTheChosenOne() {
    assertEquals("hi #cat ", replaceHashtag("cat", 6, "hi #ca"))
    // A space is always added after the tag, even before existing text, which gives two spaces
    // here.
    assertEquals("#dog  end", replaceHashtag("dog", 2, "#d end"))
    assertNull(replaceHashtag("cat", 0, ""))
  }
}

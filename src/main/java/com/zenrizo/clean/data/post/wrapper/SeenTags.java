/*
 * Wraps a mutable list of Long tag ids; the list passed in is stored and returned as the same
 * reference, not a copy.
 */
package com.zenrizo.clean.data.post.wrapper;

import java.util.List;

public class SeenTags {
    private List<Long> seenTags;

    public SeenTags(List<Long> seenTags) {
        this.seenTags = seenTags;
    }

    public List<Long> getSeenTags() {
        return seenTags;
    }

    public void setSeenTags(List<Long> seenTags) {
        this.seenTags = seenTags;
    }
}

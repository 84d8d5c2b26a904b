// Stand-in for the card stack library com.bakerj.infinitecards, which no registry serves: moves a
// card view while it travels in the stack. position runs from 0 to 1 over the animation, index is
// the card's place before it and selectedPosition its place after it (0 is the front).
package com.bakerj.infinitecards;

import android.view.View;

public interface AnimationTransformer {
    void transformPage(View view, float position, int pageContentWidth, int pageContentHeight, int index, int selectedPosition);

    /** Called once the card has arrived. */
    void reset(View view, float position, int pageContentWidth, int pageContentHeight, int index, int selectedPosition);
}

/*
 * An abstract ConstraintLayout base with the three usual view constructors, each passing its
 * arguments straight through, so subclasses can be created in code or inflated from XML.
 */
package com.zenrizo.clean.presentation.feed.highlights

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The layout that the highlight banners share. */
abstract class BaseHighlightView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

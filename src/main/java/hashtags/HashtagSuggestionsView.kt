package hashtags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.decorations
import functions.compose
import com.zenrizo.R
import bindings.bindView

class HashtagSuggestionsView(context: Context) : ConstraintLayout(context) {

    private val groupTitle: TextView by bindView(R.id.groupTitle)
    private val hashtagRv: RecyclerView by bindView(R.id.hashtagRv)
    private val suggestedText: TextView by bindView(R.id.suggestedText)

    init {
        // attachToRoot is true, so the inflated layout becomes this view's children.
        LayoutInflater.from(context).inflate(R.layout.hashtagSuggestionsView, this, true)

        // Hashtags are laid out in one horizontal, scrolling row.
        hashtagRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, /* reverseLayout */ false)

        val hashtagDecoration = decorations(context)
            .spacing(0, R.dimen.hashtagSpacing)
            .build()

        hashtagRv.addItemDecoration(hashtagDecoration)
    }

    /**
     * Set all needed information for hashtag suggestions
     *
     * @param title Hashtag suggestion title
     * @param hashtagList List of hashtags without hash symbol
     * @param showSuggestedText Should show Suggested text for hashtag block
     * @param onHashtagClick Click action to be performed while tapping on hashtags.
     * The clicked hashtag contains the hashtag symbol ('#')
     */
    fun setContent(
        title: String,
        hashtagList: List<String>,
        showSuggestedText: Boolean,
        onHashtagClick: (String) -> Unit
    ) {
        groupTitle.text = title
        suggestedText.visibility = if (showSuggestedText) View.VISIBLE else View.GONE

        // An adapter that is already attached is reused, so only the first call's onHashtagClick
        // is wired in.
        val adapter = hashtagRv.adapter as? HashtagAdapter
            ?: HashtagAdapter(compose(onHashtagClick) { it.hashtag })

        // Suggestions are always shown unselected.
        val list = hashtagList.map { SelectableHashtag(it, false) }

        adapter.setHashtags(list)

        // The adapter is attached only once, after it already holds the list.
        if (hashtagRv.adapter == null) hashtagRv.adapter = adapter
    }
}

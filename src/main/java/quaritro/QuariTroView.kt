package quaritro

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.exhaustive
import com.zenrizo.R.layout as LayoutIds
import com.zenrizo.R.string as StringIds
import com.zenrizo.R.id as ViewIds
import bindings.bindView
import userline.data.Post
import userline.data.PostSource

class QuariTroView(context: Context) : ConstraintLayout(context) {
  private val titleDelegate = bindView<TextView>(ViewIds.g5)
  private val subtitleDelegate = bindView<TextView>(ViewIds.M4)
  private val titleQuariTroName: TextView by titleDelegate
  private val subtitleQuariTroName: TextView by subtitleDelegate

  init {
    LayoutInflater.from(context).inflate(LayoutIds.R, this, true)
  }

  fun bindPost(post: Post) {
    // No source means nothing is bound, and both text views keep whatever text they had before.
    val source = post.source ?: return
    val (stringRes, subtitleRes) = when (source) {
      is PostSource.FavoriteRecommendation -> Pair(
        StringIds.Y0,
        StringIds.X0
      )
      is PostSource.InferredRecommendation -> Pair(
        StringIds.W0,
        StringIds.V0
      )
    }.exhaustive
    // The title is set before the tag lookup, so it shows even when no tag matches.
    titleQuariTroName.text = context.getString(stringRes)
    // The subtitle is set only when a tag's product brand id matches the source brand id.
    // Otherwise it keeps its previous text.
    val recommendedTag = post.tags.find { source.brandId.contentEquals(it.product.brand.id) } ?: return
    subtitleQuariTroName.text = context.getString(subtitleRes, recommendedTag.product.brand.name)
  }
}

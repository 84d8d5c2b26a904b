/*
 * Shows a recommendation header for a post. The title depends on which PostSource kind recommended
 * it, and the subtitle names the brand of the post's tag that matches the source's brandId.
 */
package quaritro

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.exhaustive
import com.zenrizo.R
import bindings.bindView
import userline.data.Post
import userline.data.PostSource

class QuariTroView(context: Context) : ConstraintLayout(context) {
  private val titleDelegate = bindView<TextView>(R.id.g5)
  private val subtitleDelegate = bindView<TextView>(R.id.M4)
  private val titleQuariTroName: TextView by titleDelegate
  private val subtitleQuariTroName: TextView by subtitleDelegate

  init {
    LayoutInflater.from(context).inflate(R.layout.R, this, true)
  }

  fun bindPost(post: Post) {
    // Posts without a source leave both TextViews unchanged.
    val source = post.source ?: return
    val (stringRes, subtitleRes) = when (source) {
      is PostSource.FavoriteRecommendation -> Pair(
        R.string.Y0,
        R.string.X0
      )
      is PostSource.InferredRecommendation -> Pair(
        R.string.W0,
        R.string.V0
      )
    }.exhaustive
    titleQuariTroName.text = context.getString(stringRes)
    // If no tag's product brand id matches, the title is set but the subtitle keeps its previous
    // text.
    val recommendedTag = post.tags.find { source.brandId.contentEquals(it.product.brand.id) } ?: return
    subtitleQuariTroName.text = context.getString(subtitleRes, recommendedTag.product.brand.name)
  }
}

/*
 * A CardView that inflates view_message_card into itself. It binds a message text and an image
 * that Glide loads into message_image. Glide requests are tied to this view.
 */
package views

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zenrizo.R
import bindings.bindView

class MessageCardView(context: Context) : CardView(context) {

  private val textView: TextView by bindView(R.id.message_text)
  private val imageView: ImageView by bindView(R.id.message_image)
  private val requestManager: RequestManager

  init {
    inflate(context, R.layout.view_message_card, this)
    requestManager = Glide.with(this)
  }

  fun bindMessage(msg: CharSequence, imageUrl: String?) {
    textView.text = msg
    // The same default drawable serves as the placeholder while loading and as the image shown on
    // failure.
    requestManager.load(imageUrl)
        .placeholder(R.drawable.default_message_image)
        .error(R.drawable.default_message_image)
        .into(imageView)
  }
}

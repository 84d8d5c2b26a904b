/*
 * Shows one chat message in a bottom sheet: the sender's name, the body with its first [[...]]
 * marker highlighted, and the sender's round avatar. create puts the message into the fragment
 * arguments as a Parcelable Message, and onViewCreated reads it back. Callers register a Listener
 * with setListener to hear about long presses on highlighted text, reply clicks and dismissal. A
 * reply also opens an external chat link for the sender's phone and closes the sheet.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.R
import app.domain.chat.Message as MessageDomain
import app.sheet.RoundedBottomSheetDialogFragment
import bindings.bindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt

class MessageDialog : RoundedBottomSheetDialogFragment() {

    private val messageTitle: TextView by bindView(R.id.message_title)
    private val messageBody: TextView by bindView(R.id.message_body)
    private val image: ImageView by bindView(R.id.image)
    private val replyButton: ConstraintLayout by bindView(R.id.reply_button)

    /**
     * Optional; every callback is skipped when no listener has been set.
     */
    private var listener: Listener? = null

    override val collapsedCallback: () -> Unit get() = {
    }

    override val expandedCallback: () -> Unit get() = {
    }

    override val slideCallback: (Float) -> Unit get() = {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The peek height equals the avatar size in pixels, rounded from the dimension resource.
        setPeekHeight(getImageSizePx())

        // Set message title
        val message = arguments!!.getParcelable<Message>("ARG_MESSAGE")!!.toDomain()
        messageTitle.text = getString(R.string.message_from, message.from.name)

        // Parse message for links
        val pattern = "(?<=\\[\\[)(.*?)(?=\\]\\])"
        val regex = Regex(pattern)
        var messageString = "\"" + message.body + "\""
        val matchResult = regex.find(messageString)
        messageString = messageString.replace("[[", "").replace("]]", "")

        matchResult?.let { match ->
            val rangeLink = match.range
            // Match indices come from the string before the brackets were stripped, so subtracting
            // 2 for the removed [[ maps them onto messageString. For example, body see [[x]] is
            // quoted with x at index 7 and last 7. After stripping, x sits at 5, so the bold span
            // runs from 5 to 6, with the end exclusive.
            val link = SpannableString(messageString)
            link.setSpan(
                StyleSpan(Typeface.NORMAL),
                0,
                rangeLink.first - 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            link.setSpan(
                StyleSpan(Typeface.BOLD),
                rangeLink.first - 2,
                rangeLink.last - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            link.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.message_link)),
                rangeLink.first - 2,
                rangeLink.last - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            link.setSpan(
                StyleSpan(Typeface.NORMAL),
                rangeLink.last - 2,
                messageString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            messageBody.text = link
            // A long press is wired only when a marker was found; groupValues.first() is the
            // matched text without brackets.
            messageBody.setOnLongClickListener { onMessageLongClick(match, message, it) }
        } ?: kotlin.run {
            // Without a marker, the body is shown as plain quoted text.
            messageBody.text = messageString
        }

        // Set image
        Glide.with(this).load(message.from.image)
            .placeholder(R.drawable.avatar_placeholder)
            .centerCrop()
            .apply(RequestOptions.circleCropTransform())
            .into(image)

        // On reply click
        replyButton.setOnClickListener { onReplyClick(message, it) }
    }

    private fun getImageSizePx(): Int = resources.getDimension(R.dimen.message_image_size).roundToInt()

    private fun onMessageLongClick(match: MatchResult, message: MessageDomain, view: View): Boolean {
        listener?.onLinkLongPress(match.groupValues.first(), message.id)
        return true
    }

    private fun onReplyClick(message: MessageDomain, view: View) {
        listener?.onReplyClicked()
        val context = requireContext()
        // Dismissing after starting the chat also fires the listener's onDismiss, so a reply
        // produces both callbacks.
        openWhatsApp(context, message.from.phone)
        dismiss()
    }

    private fun openWhatsApp(context: Context, number: String) {
        val uri = Uri.parse("https://wa.me/$number")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Receives the dialog's events; onDismiss fires on every dismissal, including the one after a
     * reply.
     */
    interface Listener {

        fun onLinkLongPress(link: String, messageId: String)

        fun onReplyClicked()

        fun onDismiss()

    }

    companion object FACTORY {
        /**
         * Wraps the message as a Parcelable under ARG_MESSAGE, the key that onViewCreated reads
         * back.
         */
        fun create(message: MessageDomain): MessageDialog {
            val args = Bundle()
            args.putParcelable("ARG_MESSAGE", Message(message))

            val dialog = MessageDialog()
            dialog.arguments = args
            return dialog
        }
    }

}

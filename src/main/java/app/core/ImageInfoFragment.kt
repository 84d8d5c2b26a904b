/*
 * Shows a non-cancelable dialog with a title, body text and an image. newInstance stores the three
 * strings in the arguments Bundle and sets the dialog style, onCreateView inflates the layout, and
 * onViewCreated reads the arguments into the bound views and loads the image with Glide. Instances
 * must come from newInstance, because onViewCreated requires those arguments to be present.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R
import com.bumptech.glide.Glide
import androidx.appcompat.app.AppCompatDialogFragment
import bindings.bindView

class ImageInfoFragment: AppCompatDialogFragment() {

    private val title: TextView by bindView(R.id.title)
    private val description: TextView  by bindView(R.id.description)
    private val imageView: ImageView by bindView(R.id.image)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         return inflater.inflate(R.layout.fragment_info_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! on arguments and on both strings throw if the fragment was built without
        // newInstance or a key is missing.
        title.text =  arguments!!.getString("title")!!
        description.text =  arguments!!.getString("body")!!

        val imageLoader = Glide.with(requireContext())
        imageLoader.load(arguments!!.getString("imageUrl"))
                .placeholder(R.drawable.default_image)
                .fitCenter()
                .into(imageView)
    }

    companion object {
        fun newInstance(title: String, body: String, imageUrl: String): ImageInfoFragment {
            val fragment = ImageInfoFragment()
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.InfoDialogTheme)
            fragment.setArguments(Bundle().apply {
                putString("title", title)
                putString("body", body)
                putString("imageUrl", imageUrl)
            })
            fragment.isCancelable = false
            return fragment
        }
    }
}

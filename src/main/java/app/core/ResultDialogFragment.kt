/*
 * Lets a dialog report a result to its host activity the way an activity result would. The caller
 * sets a request code through showForResult, the subclass records a result code and an optional
 * Intent, and onDismiss passes all three to the activity's ActivityResultListener. The three
 * values are saved to and restored from the instance state Bundle, so the result survives
 * recreation. The host activity must implement ActivityResultListener, or onAttach throws.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class ResultDialogFragment : DialogFragment() {

    private lateinit var listener: ActivityResultListener

    /**
     * Stays -1 unless showForResult ran, and in that case onDismiss skips the callback.
     */
    private var requestCode: Int = -1

    /**
     * Defaults to cancelled, so a dialog dismissed without a set result reports RESULT_CANCELED.
     */
    private var resultCode = Activity.RESULT_CANCELED
    private var resultData: Intent? = null

    companion object {
        private const val REQUEST_CODE_KEY = "REQUEST_CODE_KEY"
        private const val RESULT_CODE_KEY = "RESULT_CODE_KEY"
        private const val RESULT_DATA_KEY = "RESULT_DATA_KEY"
    }

    fun setResultCode(resultCode: Int) {
        this.resultCode = resultCode
        this.resultData = null
    }

    fun setResult(resultCode: Int, resultData: Intent) {
        this.resultCode = resultCode
        this.resultData = resultData
    }

    fun showForResult(manager: FragmentManager, tag: String, requestCode: Int) {
        if (requestCode < 0) {
            throw IllegalArgumentException("requestCode can't be a negative number.")
        }
        this.requestCode = requestCode
        super.show(manager, tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = this.activity
        // Fails fast when the object returned by getActivity() does not implement
        // ActivityResultListener.
        listener = parentFragment as? ActivityResultListener ?: throw ClassCastException(
                parentFragment.toString() + "must implement OnArticleSelectedListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null Bundle, as after recreation, restores the values; a fresh instance keeps
        // what was set before it was shown.
        savedInstanceState?.let {
            requestCode = it.getInt(REQUEST_CODE_KEY)
            resultCode = it.getInt(RESULT_CODE_KEY)
            resultData = it.getParcelable(RESULT_DATA_KEY)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (requestCode >= 0) {
            listener.onActivityResult2(requestCode, resultCode, resultData)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(REQUEST_CODE_KEY, requestCode)
        outState.putInt(RESULT_CODE_KEY, resultCode)
        outState.putParcelable(RESULT_DATA_KEY, resultData)
    }
}

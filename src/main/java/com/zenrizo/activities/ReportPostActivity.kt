/*
 * Shows three report reasons for one post and sends the chosen one to the posts service. A tap
 * logs the report, cancels any earlier request and enqueues a new one, whose result comes back
 * through one reused ReportCallback; a successful response finishes the activity, while an
 * unsuccessful response or a failure shows an error dialog. The post id must arrive in the "post"
 * extra, which createIntent sets.
 */
package com.zenrizo.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.analytics2.PostEventTracker
import app.base.BaseToolbarActivity
import retrofit2.Response
import retrofit2.Call
import com.zenrizo.net.WeakCallback
import com.zenrizo.net.posts.PostsRetrofitService
import com.zenrizo.net.posts.ResponseReport
import common.R
import javax.inject.Inject
import bindings.bindView

class ReportPostActivity : BaseToolbarActivity() {

    @Inject
    lateinit var mService: PostsRetrofitService

    @Inject
    lateinit var postEventManager: PostEventTracker

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val reportPostOption1: LinearLayout by bindView(R.id.report_post_option1)
    private val reportPostOption2: LinearLayout by bindView(R.id.report_post_option2)
    private val reportPostOption3: LinearLayout by bindView(R.id.report_post_option3)

    /**
     * Shared by every request; it reaches the activity only through WeakCallback, which takes the
     * activity as its target.
     */
    private val responseCallback = ReportCallback(this)
    /**
     * Holds only the latest request, so onDestroy and a new tap cancel just that one.
     */
    private var call: Call<ResponseReport>? = null

    private lateinit var postId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_report_post)

        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setTitle(R.string.report_post_title)

        // The numbers 1, 2 and 3 go to the service unchanged as the report type.
        reportPostOption1.setOnClickListener { submitReport(1) }
        reportPostOption2.setOnClickListener { submitReport(2) }
        reportPostOption3.setOnClickListener { submitReport(3) }

        // Injection runs after the listeners are set, but mService and postEventManager are only
        // read inside submitReport, which needs a tap.
        activityUtils.inject(this)
        // Throws if the extra is missing; createIntent always puts it.
        postId = intent.getStringExtra("post")!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending report so its callback does not act on a destroyed activity; the
        // resulting cancelled failure is dropped in ReportCallback.
        call?.cancel()
    }

    private fun submitReport(reportType: Int) {
        // Paired with releaseDelegate, which finishReport and showErrorDialog call.
        setDelegateEnabled(true)
        // A second tap while a report is pending cancels it, so at most one request is in flight
        // and only the newest result is shown.
        call?.cancel()
        // Logged before the request, so a report counts as logged even when the request later
        // fails.
        postEventManager.logPostReported(postId)
        call = mService.reportPost(postId, reportType)
        call!!.enqueue(responseCallback)
    }

    private fun showErrorDialog() {
        releaseDelegate()
        AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage(getString(R.string.report_post_error))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun finishReport() {
        releaseDelegate()
        finish()
    }

    private class ReportCallback(target: ReportPostActivity) :
        WeakCallback<ReportPostActivity, ResponseReport>(target) {

        // A call cancelled by a newer tap or by onDestroy reports nothing.
        override fun onFailure(call: Call<ResponseReport>, t: Throwable) {
            if (!call.isCanceled) super.onFailure(call, t)
        }

        override fun onResponse(target: ReportPostActivity, response: Response<ResponseReport>) {
            // A non-2xx response is handled the same as a network failure.
            if (response.isSuccessful) target.finishReport() else target.showErrorDialog()
        }

        override fun onFailure(target: ReportPostActivity, throwable: Throwable) {
            target.showErrorDialog()
        }
    }

    companion object {
        fun createIntent(context: Context, postId: String): Intent {
            val intent = Intent(context, ReportPostActivity::class.java)
            intent.putExtra("post", postId)
            return intent
        }
    }
}

/*
 * Shows an invoice as a PDF preview and lets the user accept it to withdraw, retry loading, open
 * the full file or back out. It is the view side of a presenter pair: user actions flow out as
 * InvoiceView.ViewIntent values through cyvoRa, and the InvoicePresenter, registered as a
 * lifecycle observer, pushes InvoiceState values back into render. The Component builder gives the
 * presenter graph this view, the activity, a context and the app's downloads folder, and the PDF
 * named in the Data state is looked up in that folder for viewing.
 */
package com.b21.feature.rewards.presentation.invoice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import base.BaseActivity
import bindings.bindView
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import dagger.Subcomponent
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject

class InvoiceActivity : BaseActivity(), InvoiceView, Toolbar.OnMenuItemClickListener {

    @Inject
    lateinit var presenter: InvoicePresenter

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val imagePdf: ImageView by bindView(R.id.imagePdf)
    private val buttonWithdraw: Button by bindView(R.id.buttonWithdraw)
    private val buttonDisagree: TextView by bindView(R.id.buttonDisagree)
    private val retry: Button by bindView(R.id.retry)
    private val progress: FrameLayout by bindView(R.id.progress)

    /**
     * The folder is resolved lazily, on first use in onCreate when it is passed to the component
     * builder; getExternalFilesDir returns null when shared storage is unavailable, and the !!
     * turns that into an exception.
     */
    private val downloadFolder by lazy {
        getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)!!
    }

    /**
     * Carries intents that come from the toolbar menu, which has no rx click stream, into the
     * merged cyvoRa.
     */
    private val viewIntents: Relay<InvoiceView.ViewIntent> = PublishRelay.create()

    /**
     * Each read builds a fresh merged stream in which withdraw emits AcceptIntent, while both
     * retry and tapping the preview emit LoadIntent.
     */
    override val cyvoRa: Observable<InvoiceView.ViewIntent>
        get() = Observable.merge(
            listOf(
                viewIntents,
                buttonWithdraw.clicks().map { InvoiceView.ViewIntent.AcceptIntent },
                retry.clicks().map { InvoiceView.ViewIntent.LoadIntent },
                imagePdf.clicks().map { InvoiceView.ViewIntent.LoadIntent }
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invoice)

        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnMenuItemClickListener(this)
        toolbar.inflateMenu(R.menu.invoice)

        (applicationContext as RewardsComponentHolder).rewardsComponent
            .getInvoiceBuilder()
            .setView(this)
            .setActivity(this)
            .withContext(this)
            .setDownloadFolder(downloadFolder)
            .build()
            .inject(this)

        // Disagreeing emits no intent and simply closes the screen, as back does.
        buttonDisagree.setOnClickListener { onBackPressed() }

        // The presenter reacts to lifecycle events, so it is added after injection has created it
        // and removed again in onDestroy.
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }

    override fun showErrorMessage() {
        progress.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        progress.visibility = View.GONE
        Toast.makeText(this, R.string.errorMessage, Toast.LENGTH_SHORT).show()
    }

    private fun openPdf(fileName: String) {
        val pdfFile = File(downloadFolder, fileName)
        // From Android N onward, file URIs cannot be shared with other apps, so a FileProvider
        // content URI with a temporary read grant is used; older versions pass a file URI with an
        // explicit PDF MIME type through a chooser started in a new task.
        val intent =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                val contentUri = FileProvider.getUriForFile(
                    this,
                    "com.zenrizo.provider",
                    pdfFile
                )
                Intent(Intent.ACTION_VIEW).apply {
                    data = contentUri
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
            } else {
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(Uri.fromFile(pdfFile), "application/pdf")
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }.let {
                    Intent.createChooser(it, null)
                }.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        startActivity(intent)
    }

    override fun render(state: InvoiceState) {
        // ErrorState disables withdraw and only a Data state enables it again, so accepting is
        // possible only once a preview has loaded.
        when (state) {
            InvoiceState.InitialState -> {
                progress.visibility = View.VISIBLE
                retry.visibility = View.GONE
            }
            InvoiceState.ErrorState -> {
                progress.visibility = View.GONE
                buttonWithdraw.isEnabled = false
                retry.visibility = View.VISIBLE
            }
            is InvoiceState.Data -> {
                progress.visibility = View.GONE
                retry.visibility = View.GONE
                imagePdf.setImageBitmap(state.pdfPreview)
                // The listener captures this state's file name, so each Data render points the
                // preview at the latest file.
                imagePdf.setOnClickListener {
                    openPdf(state.fileName)
                }
                buttonWithdraw.isEnabled = true
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the accept item as handled, and other ids return false so the
        // toolbar can pass them on.
        return when (item.itemId) {
            R.id.acceptMenuItem -> {
                viewIntents.accept(InvoiceView.ViewIntent.OpenSuperlinksIntent)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Each builder setter binds its argument as an instance in the graph, and Dagger's build
     * throws if a bound instance was never set, so all four setters must be called first.
     */
    @Subcomponent
    interface Component {

        @Subcomponent.Builder
        interface Builder {
            fun setActivity(@BindsInstance activity: BaseActivity): Builder

            fun withContext(@BindsInstance context: Context): Builder
            fun setDownloadFolder(@BindsInstance downloadFolder: File): Builder
            fun build(): Component
            fun setView(@BindsInstance view: InvoiceView): Builder
        }

        fun inject(activity: InvoiceActivity)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, InvoiceActivity::class.java)
    }
}

/*
 * Runs one Flow-driven screen inside a single FrameLayout. Flow is installed when the base context
 * is attached, and on each traversal the ScreenChanger swaps the container's only child. Before
 * the swap it saves the outgoing view's state, and it restores the incoming view's state after.
 * newIntent writes a one-key history into the intent, which Flow takes as the starting screen.
 */
package com.zenrizo.clean.presentation.base

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base2.BaseComponentActivity
import app.ui.factory.ParcelableKeyConverter
import app.ui.factory.ViewFactory
import flow.Direction
import flow.Flow
import flow.History
import flow.KeyChanger
import flow.KeyDispatcher
import flow.State
import flow.TraversalCallback

/**
 * Shows one screen key (a [ViewFactory]) outside the main screen, on a Flow of its own: the key
 * that [newIntent] puts into the intent is the first screen, and back leaves the activity once
 * that history is empty.
 */
class BasicScreenActivity : BaseComponentActivity() {

    private lateinit var container: FrameLayout

    /**
     * Flow must wrap the base context before super receives it. The same ParcelableKeyConverter
     * that newIntent uses must read the keys back.
     */
    override fun attachBaseContext(baseContext: Context) {
        val context = Flow.configure(baseContext, this)
            .keyParceler(ParcelableKeyConverter())
            .dispatcher(KeyDispatcher.configure(this, ScreenChanger()).build())
            .install()
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this)
        setContentView(container)
    }

    override fun onNewIntent(intent: Intent) {
        // Flow.onNewIntent returns true only when it took a history from the intent; any other
        // intent falls back to the default handling.
        if (!Flow.onNewIntent(intent, this)) super.onNewIntent(intent)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // goBack returns false once the history has one key left, and then the default back
        // handling finishes the activity.
        if (!Flow.get(this).goBack()) super.onBackPressed()
    }

    private inner class ScreenChanger : KeyChanger {
        override fun changeKey(
            outgoingState: State?,
            incomingState: State,
            direction: Direction,
            incomingContexts: Map<Any, Context>,
            callback: TraversalCallback
        ) {
            // The container never holds more than this one screen; on the first traversal it is
            // empty and this is null.
            val current: View? = container.getChildAt(0)
            if (current != null && outgoingState != null) outgoingState.save(current)
            container.removeAllViews()
            // Every key in this Flow has to be a ViewFactory, and the view is built with the
            // activity as its context.
            val screen = incomingState.getKey<ViewFactory<*>>().createView(this@BasicScreenActivity, container)
            incomingState.restore(screen)
            container.addView(screen)
            // Flow does not start the next traversal until this callback runs.
            callback.onTraversalCompleted()
        }
    }

    companion object launcher {

        fun newIntent(context: Context, key: ViewFactory<*>): Intent =
            Intent(context, BasicScreenActivity::class.java).also {
                Flow.addHistory(it, History.single(key), ParcelableKeyConverter())
            }
    }
}

package com.zenrizo.clean.presentation.deeplinking

import android.os.Bundle
import app.base2.BaseComponentActivity
import deeplink.DeepLinkHandler
import javax.inject.Inject

class LinkDispatcherActivity : BaseComponentActivity() {
    @Inject lateinit var mapper: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityUtils.inject(this)
        // finish() runs in finally, so the activity closes even when handling throws; an intent
        // that carries no data is not handled.
        try {
            intent.data?.let { mapper.handleUri(it) }
        } finally {
            finish()
        }
    }

    companion object
}

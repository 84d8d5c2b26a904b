package com.b21.feature.accountmanagermessages.presentation

import landeria.LandeRiaProvider
import android.os.Bundle
import base.BaseActivity
import com.zenrizo.R

class MessagesActivity : BaseActivity() {

  /**
   * The application object must implement LandeRiaProvider, or the cast below throws
   * ClassCastException. Injection happens after the layout is set.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.messages)

    (applicationContext as LandeRiaProvider)
        .messagesComponent
        .componentBuilder()
        .bindActivity(this)
        .build().inject(this)
  }

  companion object

  interface MessagesComponent {
    fun inject(activity: MessagesActivity)

    interface Builder {
      fun bindActivity(activity: BaseActivity): Builder
      fun build(): MessagesComponent
    }
  }
}

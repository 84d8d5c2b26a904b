/*
 * Declares how the messages activity's component builder is obtained. It also declares the builder
 * that assembles that provider from application, core and messages-module dependencies, to be
 * called before build().
 */
package com.b21.feature.accountmanagermessages.presentation

import app.di3.ApplicationComponent
import app.di3.CoreComponent
import messages.MessagesModule

interface MessagesComponentProvider {
  fun componentBuilder(): MessagesActivity.MessagesComponent.Builder

  interface ProviderBuilder {
    fun build(): MessagesComponentProvider
    fun appDependencies(component: ApplicationComponent): ProviderBuilder
    fun messagesModule(component: MessagesModule): ProviderBuilder
    fun with(component: CoreComponent): ProviderBuilder
  }
}

/*
 * Wires the messages feature's Dagger component in two stages. builder returns a builder that must
 * receive an ApplicationComponent, a CoreComponent and a MessagesModule before build creates the
 * feature-level component. That component then hands out activity builders, and each of them needs
 * a BaseActivity before build returns the activity-level component. Every setter rejects null at
 * once, and every build fails if a required value was never set.
 */
package com.b21.feature.accountmanagermessages.presentation;

import base.BaseActivity;

import app.di3.ApplicationComponent;
import app.di3.CoreComponent;

import dagger.internal.Preconditions;

import messages.MessagesModule;

public final class DaggerMessagesComponent {
  public static MessagesComponentProvider.ProviderBuilder builder() {
    return new MessagesComponentBuilderImpl();
  }

  private static final class ActivitySubcomponentBuilderImpl implements MessagesActivity.MessagesComponent.Builder {
    private final MessagesComponentImpl component;

    private BaseActivity m_BaseActivity;

    private ActivitySubcomponentBuilderImpl(MessagesComponentImpl component) {
      this.component = component;
    }

    @Override
    public ActivitySubcomponentBuilderImpl bindActivity(BaseActivity m_activity) {
      this.m_BaseActivity = Preconditions.checkNotNull(m_activity);
      return this;
    }

    @Override
    public MessagesActivity.MessagesComponent build() {
      // Fails here, at build time, if bindActivity was not called first.
      Preconditions.checkBuilderRequirement(this.m_BaseActivity, BaseActivity.class);
      return new ActivitySubcomponentImpl(component, this.m_BaseActivity);
    }
  }

  private static final class ActivitySubcomponentImpl implements MessagesActivity.MessagesComponent {
    private final MessagesComponentImpl component;

    private final ActivitySubcomponentImpl injector;

    private ActivitySubcomponentImpl(MessagesComponentImpl component, BaseActivity m_BaseActivity) {
      this.injector = this;
      this.component = component;
    }

    @Override
    public void inject(MessagesActivity activity) {
    }
  }

  private static final class MessagesComponentBuilderImpl implements MessagesComponentProvider.ProviderBuilder {
    /**
     * Filled by appDependencies; screenModule is filled by with, and dependencies is filled by
     * messagesModule.
     */
    private ApplicationComponent hostModule;

    private CoreComponent screenModule;

    private MessagesModule dependencies;

    @Override
    public MessagesComponentProvider build() {
      // All three checks run before construction, so if appDependencies, with or messagesModule
      // was skipped, build stops with an error that names the missing type.
      Preconditions.checkBuilderRequirement(this.hostModule, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(this.screenModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(this.dependencies, MessagesModule.class);
      return new MessagesComponentImpl(hostModule, screenModule, dependencies);
    }

    @Override
    public MessagesComponentBuilderImpl messagesModule(MessagesModule module) {
      this.dependencies = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MessagesComponentBuilderImpl appDependencies(ApplicationComponent module) {
      this.hostModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MessagesComponentBuilderImpl with(CoreComponent module) {
      this.screenModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class MessagesComponentImpl implements MessagesComponentProvider {
    private final MessagesComponentImpl component;

    private MessagesComponentImpl(ApplicationComponent hostModule, CoreComponent screenModule,
        MessagesModule dependencies) {
      // Holds a reference to itself, so every activity builder it creates shares this one parent
      // instance.
      this.component = this;
    }

    @Override
    public MessagesActivity.MessagesComponent.Builder componentBuilder() {
      // Returns a new builder on each call. Activity components built from separate calls share
      // this parent.
      return new ActivitySubcomponentBuilderImpl(component);
    }
  }
}

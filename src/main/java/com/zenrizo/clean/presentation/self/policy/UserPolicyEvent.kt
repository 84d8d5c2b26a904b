/*
 * User actions the policy dialog emits; the presenter handles each one.
 */
package com.zenrizo.clean.presentation.self.policy

sealed class UserPolicyEvent {
  object ClickedGotIt : UserPolicyEvent()
  object ClickedMarketingLink : UserPolicyEvent()
  object ClickedTermsLink : UserPolicyEvent()
  object ClickedPrivacyLink : UserPolicyEvent()
}

package app.rewards.component

/**
 * Supplies the navigator builder and serves as the parent component of
 * RewardsActivityComponent.Builder.
 */
interface RewardsBuilderProvider {

  fun getBuilder(): RewardsOutNavigator.NavigatorBuilder
}

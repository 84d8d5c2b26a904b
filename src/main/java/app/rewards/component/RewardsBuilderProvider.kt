package app.rewards.component

/**
 * Supplies the screen builder and serves as the parent component of
 * RewardsActivityComponent.Builder.
 */
interface RewardsBuilderProvider {

  fun getBuilder(): RewardsScreen.ScreenBuilder
}

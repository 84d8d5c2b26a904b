/*
 * Lets callers reach a PublishComponent without knowing which object builds it.
 */
package app.publish.di

interface PublishComponentProvider {
  val publishComponent: PublishComponent
}

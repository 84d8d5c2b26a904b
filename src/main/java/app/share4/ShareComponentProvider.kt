/*
 * Lets an application context expose the ShareComponent that Context.component() reads.
 */
package app.share4

interface ShareComponentProvider {
    val shareComponent: ShareComponent
}

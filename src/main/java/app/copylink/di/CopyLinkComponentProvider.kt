/*
 * Exposes the copy-link component that getCopyLinkComponent reads after casting the application
 * context.
 */
package app.copylink.di

interface CopyLinkComponentProvider {
    val copyLinkComponent: CopyLinkComponent
}

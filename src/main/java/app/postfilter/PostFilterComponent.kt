/*
 * Lets this package name the filterposts provider as PostFilterComponent.
 */
package app.postfilter

typealias PostFilterComponent = app.filterposts.FilterPostsComponentProvider

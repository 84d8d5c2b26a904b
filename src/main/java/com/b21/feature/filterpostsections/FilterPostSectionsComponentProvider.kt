package com.b21.feature.filterpostsections

import app.filterposts.di.FilterPostsComponent

/** Implemented by the application: hands out the filter-posts sections component. */
interface FilterPostSectionsComponentProvider {
    val filterPostsComponent: FilterPostsComponent
}

package com.b21.feature.filterpostsections.presentation

/** The price range the filter screen passes around: the request's own min and max. */
typealias PriceRange = PriceFilterRequest

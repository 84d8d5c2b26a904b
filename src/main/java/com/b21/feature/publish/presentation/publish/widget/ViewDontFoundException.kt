/*
 * Raised by ProductTag when a tag's view lookup returns null.
 */
package com.b21.feature.publish.presentation.publish.widget

class ViewDontFoundException(
    message: String
) : Exception(message)

package com.bugsnag.android

/**
 * @property endpoint the endpoint to send the request to
 * @property headers a map containing header (key, value) pairs
 */
class d0_2(val endpoint: String, val headers: Map<String, String>)

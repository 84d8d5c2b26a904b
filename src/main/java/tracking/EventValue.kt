package tracking

/** An event parameter's value as the analytics events carry them: lower case, words joined by '_'. */
fun toEventValue(value: String): String = value.trim().lowercase().replace(' ', '_')

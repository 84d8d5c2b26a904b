/*
 * Error raised when reflection cannot handle a given descriptor or scope.
 */
package reflection

class UnsupportedDescriptorError(message: String) : Error(message)

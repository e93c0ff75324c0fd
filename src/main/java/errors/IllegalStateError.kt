/*
 * An IllegalStateException whose message carries a number, e.g. code 3 gives Illegal state 3.
 */
package errors

class IllegalStateError(code: Int) : IllegalStateException("Illegal state $code")

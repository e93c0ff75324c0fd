/*
 * Declares the empty ImageHost type with no members.
 */
package imaging

interface ImageHost

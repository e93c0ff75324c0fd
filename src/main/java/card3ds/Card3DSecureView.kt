/*
 * Declares the empty Card3DSecureView type with no members.
 */
package card3ds

interface Card3DSecureView

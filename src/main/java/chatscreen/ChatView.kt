/*
 * Declares the empty ChatView type with no members.
 */
package chatscreen

interface ChatView

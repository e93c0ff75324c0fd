/*
 * Declares the empty AuthScreen type; implementers provide no members.
 */
package authscreen

interface AuthScreen

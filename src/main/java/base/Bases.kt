/*
 * Gives two other names, BaseActivity and PlainActivity, to basescreen.BaseActivity.
 */
package base

typealias BaseActivity = basescreen.BaseActivity

typealias PlainActivity = basescreen.BaseActivity

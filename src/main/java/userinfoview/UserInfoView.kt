/*
 * The user info view contract is the documents view contract, with nothing added.
 */
package userinfoview

import documentsview.DocumentsView

interface UserInfoView : DocumentsView

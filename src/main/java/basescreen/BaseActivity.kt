/*
 * Routes activity results to callbacks. registerForActivityResult gives each callback a
 * ResultLauncher with its own request code. launch starts an IntentSender with that code, and
 * onActivityResult hands the result to the matching launcher. ScreenActivity and LoadingDialog
 * share currentDialog, so a stopped dialog frees the slot.
 */
package basescreen

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import contracts.IntentSenderContract
import screenmodel.ScreenModel

open class BaseActivity : Activity() {
  /**
   * The list only grows, so codes taken from launchers.size + 1 stay unique: the first launcher
   * registered gets 1, the second 2.
   */
  private val launchers = ArrayList<ResultLauncher>()

  open fun getScreenModel(): ScreenModel? = null

  /** Registers [callback] for the results of [contract]'s launches and returns the launcher. */
  fun registerForActivityResult(callback: (Intent) -> Unit, contract: IntentSenderContract) =
    ResultLauncher(this, launchers.size + 1, contract, callback).also { launchers += it }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A result whose code matches no launcher is ignored.
    launchers.find { it.requestCode == requestCode }?.deliver(resultCode, data)
  }
}

class ResultLauncher(
  private val activity: Activity,
  val requestCode: Int,
  private val contract: IntentSenderContract,
  private val callback: (Intent) -> Unit,
) {
  fun launch(input: IntentSender) = contract.launch(activity, requestCode, input)

  fun deliver(resultCode: Int, data: Intent?) {
    // Results other than OK, and null data, parse to null, so the callback never sees them.
    contract.parseResult(resultCode, data)?.let(callback)
  }
}

/** A screen that shows at most one dialog at a time. */
open class ScreenActivity : BaseActivity() {
  var currentDialog: Dialog? = null
}

/** Once dismissed, it is no longer its host's current dialog, so the next show works. */
class LoadingDialog(context: Context) : ProgressDialog(context) {
  var hostActivity: ScreenActivity? = null

  override fun onStop() {
    super.onStop()
    // The identity check keeps a newer current dialog in place when an older one stops.
    hostActivity?.let { if (it.currentDialog === this) it.currentDialog = null }
  }
}

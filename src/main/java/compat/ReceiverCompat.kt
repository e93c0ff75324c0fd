/*
 * Registers receivers the same way on every API level. The null scheduler makes onReceive run on
 * the main thread, and a null permission lets any sender reach the receiver.
 */
package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object ReceiverCompat {
  /** Registers a receiver for broadcasts of other apps, exported where the API asks for it. */
  @JvmStatic
  fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // TIRAMISU and later take the export flag; the call for older versions has no flags
      // argument.
      context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_EXPORTED)
    } else {
      context.registerReceiver(receiver, filter, permission, null)
    }
}

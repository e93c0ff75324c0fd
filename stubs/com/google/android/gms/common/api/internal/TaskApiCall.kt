// Stand-in for Google Play services' API call builder: features, method key and the call's body.
package com.google.android.gms.common.api.internal

class r_2 {
  var b: Array<out Any>? = null
  var d = 0
  var e: (() -> Any?)? = null

  fun a() = Call(b.orEmpty(), d, e!!)

  class Call(val features: Array<out Any>, val methodKey: Int, val body: () -> Any?)
}

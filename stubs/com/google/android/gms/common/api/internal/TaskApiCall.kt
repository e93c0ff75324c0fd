// Stand-in for Google Play services' API call and its builder: features, method key and the call's body.
package com.google.android.gms.common.api.internal

class TaskApiCall(val features: Array<out Any>, val methodKey: Int, val body: () -> Any?) {
  class Builder {
    var features: Array<out Any>? = null
    var methodKey = 0
    var body: (() -> Any?)? = null

    fun build() = TaskApiCall(features.orEmpty(), methodKey, body!!)
  }
}

package androidx.activity.result

import lazyinit.LazyFactory

object c_2 {
  @JvmStatic
  fun u(initializer: () -> Any?) = LazyFactory.create(initializer)
}

// Stand-in for Material's SwipeDismissBehavior.
package com.google.android.material.behavior

import android.view.View
import dragging.DragHelper

/**
 * Unlike Material's, this is not a CoordinatorLayout behavior.
 */
class SwipeDismissBehavior<V : View> {
    @JvmField
    var a: DragHelper? = null
}

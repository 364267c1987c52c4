/*
 * Feature group result holding the resolved group when it is supported.
 */
package camera.feature.status

import h0.c_2

data class Supported(
    val resolvedFeatureGroup: c_2
) : FeatureGroupResolution

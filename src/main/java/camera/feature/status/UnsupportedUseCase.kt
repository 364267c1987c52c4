/*
 * Feature group result carrying the use case reported as unsupported.
 */
package camera.feature.status

import f0.n2_2

data class UnsupportedUseCase(
    val unsupportedUseCase: n2_2
) : FeatureGroupResolution

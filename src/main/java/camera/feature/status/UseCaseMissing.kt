/*
 * Feature group result giving required use cases and the feature requiring them.
 */
package camera.feature.status

import g0.b_2

data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: b_2
) : FeatureGroupResolution

package camera.feature.status

/**
 * The outcome of resolving a requested group of camera features against the bound use cases.
 */
sealed interface FeatureGroupResolution

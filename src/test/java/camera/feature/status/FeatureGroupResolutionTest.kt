/*
 * Checks that Supported, UnsupportedUseCase and UseCaseMissing cover FeatureGroupResolution, so a
 * when over them needs no else branch, and that Supported compares equal by its group.
 */
package camera.feature.status

import org.junit.Assert.assertEquals
import org.junit.Test

class FeatureGroupResolutionTest {
    @Test
    fun theThreeOutcomesAreTheResolutions() {
        val group = h0.c_2()
        val outcomes = listOf<FeatureGroupResolution>(Supported(group), UnsupportedUseCase(f0.n2_2()), UseCaseMissing("Preview", g0.b_2()))
        val described = outcomes.map {
            when (it) {
                is Supported -> "supported"
                is UnsupportedUseCase -> "unsupported"
                is UseCaseMissing -> it.requiredUseCases
            }
        }
        assertEquals(listOf("supported", "unsupported", "Preview"), described)
        assertEquals(Supported(group), outcomes[0])
    }
}

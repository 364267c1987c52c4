/*
 * Checks that ClientHolder.getClient returns the same ApiClient for the Application and for its
 * base context, and that the client keeps the Application as its context.
 */
package app.cache

import android.app.Application
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClientHolderTest {
    @Test
    fun oneClientForAllCallersBuiltFromTheApplicationContext() {
        val app: Application = RuntimeEnvironment.getApplication()
        val client = ClientHolder.getClient(app)
        assertSame(client, ClientHolder.getClient(app.baseContext))
        assertSame(app, client.context)
    }
}

/*
 * Checks that the paged response types print their list and the next-page token, and that a null
 * token prints as null inside quotes.
 */
package app.line.resources

import org.junit.Assert.assertEquals
import org.junit.Test

class ResponseTest {
    @Test
    fun pagesPrintTheirListAndToken() {
        assertEquals("GetFriendsResponse{friends=[], nextPageRequestToken='next'}", GetFriendsResponse("next", ArrayList()).toString())
        assertEquals("GetFriendsResponse{groups=[], nextPageRequestToken='null'}", GetGroupsResponse(null, ArrayList()).toString())
    }
}

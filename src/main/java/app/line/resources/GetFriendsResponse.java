/*
 * Holds one page of LineFriendProfile objects along with the token given for fetching the next
 * page; both fields are private and have no getters, so toString is their only reader in the shown
 * code.
 */
package app.line.resources;

import com.linecorp.linesdk.LineFriendProfile;

import java.util.ArrayList;
import java.util.List;

public final class GetFriendsResponse {
    private List<LineFriendProfile> friends;
    private String nextPageRequestToken;

    /**
     * Keeps the list reference it is passed, not a copy, so later changes to that list show up in
     * toString.
     */
    public GetFriendsResponse(String nextPageRequestToken, ArrayList<LineFriendProfile> friends) {
        this.friends = friends;
        this.nextPageRequestToken = nextPageRequestToken;
    }

    @Override
    public final String toString() {
        return "GetFriendsResponse{friends=" + this.friends + ", nextPageRequestToken='" + this.nextPageRequestToken + '\'' + '}';
    }
}

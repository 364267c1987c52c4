/*
 * Holds one page of LineGroup objects together with the token for the next page; the private
 * fields have no getters, so toString is their only reader here.
 */
package app.line.resources;

import com.linecorp.linesdk.LineGroup;

import java.util.ArrayList;
import java.util.List;

public final class GetGroupsResponse {

    private List<LineGroup> groups;
    private String nextPageRequestToken;

    /**
     * Stores the passed list reference itself, and a null token prints as 'null' inside the
     * quotes.
     */
    public GetGroupsResponse(String nextPageRequestToken, ArrayList<LineGroup> groups) {
        this.groups = groups;
        this.nextPageRequestToken = nextPageRequestToken;
    }

    @Override
    public final String toString() {
        return "GetFriendsResponse{groups=" + this.groups + ", nextPageRequestToken='" + this.nextPageRequestToken + '\'' + '}';
    }
}

/*
 * Holds a search string and never returns null: getQuery turns a null query into an empty string.
 */
package com.landanex.dating.chat.o.location;

public final class LocationQuery {

    private String query;

    public LocationQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        if (query == null)
            query = "";
        return query;
    }
}

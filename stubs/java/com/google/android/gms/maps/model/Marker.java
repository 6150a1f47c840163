// Stands in for the Maps SDK (Google Play services): a marker on the map, its position and tag.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private Object tag;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

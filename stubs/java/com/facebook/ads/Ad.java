// Stands in for Audience Network's Ad: an ad a listener is told about.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}

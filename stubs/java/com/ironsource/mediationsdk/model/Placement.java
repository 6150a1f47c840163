// Stands in for ironSource's Placement: the placement a rewarded video belongs to.
package com.ironsource.mediationsdk.model;

/**
 * Holds no reward name or amount, unlike the SDK's Placement.
 */
public class Placement {

    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}

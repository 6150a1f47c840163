// Stands in for Smart Location Library's LocationParams (obfuscated name h.b.a.k.d.b_2):
// how precise and how often location updates are asked for.
package h.b.a.k.d;

public class b_2 {

    /** Best effort: any available provider, network first; updates every 2.5 s or 150 m. */
    public static final b_2 d = new b_2(false, 2500L, 150f);

    /**
     * The library holds a LocationAccuracy level (MEDIUM for BEST_EFFORT), not this flag.
     */
    private final boolean highAccuracy;
    private final long interval;
    private final float distance;

    public b_2(boolean highAccuracy, long interval, float distance) {
        this.highAccuracy = highAccuracy;
        this.interval = interval;
        this.distance = distance;
    }

    public boolean isHighAccuracy() {
        return highAccuracy;
    }

    public long getInterval() {
        return interval;
    }

    public float getDistance() {
        return distance;
    }
}

// Stands in for Smart Location Library's OnLocationUpdatedListener (obfuscated name h.b.a.d_2).
package h.b.a;

import android.location.Location;

public interface d_2 {
    /** onLocationUpdated. */
    void a(Location location);
}

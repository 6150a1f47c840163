// Stands in for com.google.firebase.FirebaseApp (firebase-common 21.0.0) under its shrunk name.
package d.m.d;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class c_2 {

    private c_2() {
    }

    /** initializeApp */
    public static FirebaseApp a(Context context) {
        return FirebaseApp.initializeApp(context);
    }
}

// Stands in for com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader (Glide okhttp3-integration 4.11.0)
// under its shrunk name; a_2 is its Factory.
package com.bumptech.glide.integration.okhttp3;

import okhttp3.Call;

public final class c_2 {

    private c_2() {
    }

    public static class a_2 extends OkHttpUrlLoader.Factory {
        public a_2(Call.Factory client) {
            super(client);
        }
    }
}

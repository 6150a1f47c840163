// Stands in for com.bumptech.glide.load.Key (Glide 4.11.0) under its shrunk name.
package com.bumptech.glide.load;

public interface g_2 extends Key {
}

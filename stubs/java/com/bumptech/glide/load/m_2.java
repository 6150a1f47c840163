// Stands in for com.bumptech.glide.load.Transformation (Glide 4.11.0) under its shrunk name.
package com.bumptech.glide.load;

public interface m_2<T> extends Transformation<T> {
}

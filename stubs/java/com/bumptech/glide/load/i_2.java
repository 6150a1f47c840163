// Stands in for com.bumptech.glide.load.Option (Glide 4.11.0, a final class) under its shrunk name;
// holds the real option.
package com.bumptech.glide.load;

public final class i_2<T> {

    public final Option<T> option;

    public i_2(Option<T> option) {
        this.option = option;
    }
}

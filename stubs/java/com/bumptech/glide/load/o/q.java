// Stands in for com.bumptech.glide.load.engine.GlideException (Glide 4.11.0, a final class) under its
// shrunk name; carries the real exception as its cause.
package com.bumptech.glide.load.o;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Extends Exception, not GlideException, so root causes and logging are reached only through the
 * exception field.
 */
public class q extends Exception {

    public final GlideException exception;

    public q(GlideException exception) {
        super(exception == null ? null : exception.getMessage(), exception);
        this.exception = exception;
    }
}

/*
 * Wraps a single error model object, final and set at construction.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWError;

public class ErrorEvent {
    private final IWError error;

    public ErrorEvent(IWError error) {
        this.error = error;
    }

    public IWError getError() {
        return error;
    }
}

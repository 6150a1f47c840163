/*
 * Reports an outcome as a success flag alongside an error object; both fields are final and set in
 * one constructor call.
 */
package com.landanex.dating.chat.app.events;

import com.landanex.dating.chat.models.IWError;

public final class ErrorFlagEvent {
    private final IWError error;
    private final boolean success;

    public ErrorFlagEvent(IWError error, boolean success) {
        this.error = error;
        this.success = success;
    }

    public IWError getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }
}

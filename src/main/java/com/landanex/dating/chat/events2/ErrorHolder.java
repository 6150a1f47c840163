/*
 * Immutable wrapper passing a single IWError, set once and read through getError.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.models.IWError;

public class ErrorHolder {
    private final IWError error;

    public ErrorHolder(IWError error) {
        this.error = error;
    }

    public IWError getError() {
        return error;
    }
}

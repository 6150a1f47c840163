/*
 * The abstract base for error models. It stores an immutable code and raw message, and leaves the
 * user-facing text to subclasses. getString resolves resource ids through AppUtils, and
 * getOriginalErrorMessage joins the raw code and message for display.
 */
package com.landanex.dating.chat.models;

import com.landanex.dating.chat.utils.AppUtils;

public abstract class IWError extends BaseModel {
    private final int error_code;
    private final String error_message;

    protected static String getString(int resId) {
        return AppUtils.getStringById(resId);
    }

    public IWError(int error_code, String error_message) {
        this.error_code = error_code;
        this.error_message = error_message;
    }

    public int getError_code() {
        return error_code;
    }

    protected String getError_message() {
        return error_message;
    }
    
    /**
     * Subclasses map the stored code to user-facing text. IWBackendReturnError returns an empty
     * string for codes it does not handle.
     */
    public abstract String getMessageByErrorCode();

    public String getOriginalErrorMessage() {
        return "error_code=" + getError_code() + ", error_message=" + getError_message();
    }

}

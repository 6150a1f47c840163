/*
 * Carries one RateMeRequest.RateDialogType in a package-visible field, set by the constructor and
 * returned by getRequest.
 */
package com.landanex.dating.chat.o.ratemedialog;

import com.landanex.dating.chat.dialog.RateMeRequest;

public class RateMeRequestHolder {

    RateMeRequest.RateDialogType request;

    public RateMeRequestHolder(RateMeRequest.RateDialogType request) {
        this.request = request;
    }

    public RateMeRequest.RateDialogType getRequest() {
        return request;
    }

}

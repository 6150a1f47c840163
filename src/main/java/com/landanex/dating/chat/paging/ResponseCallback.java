/*
 * Receives an upload's outcome from ApiClient, on the uploading thread: the raw response body on
 * success, or a user-facing message on error.
 */
package com.landanex.dating.chat.paging;

public interface ResponseCallback {
    void onSuccess(String raw);

    void onError(String error);
}

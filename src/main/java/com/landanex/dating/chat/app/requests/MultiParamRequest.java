/*
 * Forwards a first name, a gender flag, an extra flag, an age and a location to the API client's
 * uploadPhoto call. It has no success or error handling of its own.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.paging.ApiClient;

public class MultiParamRequest extends AuthenticatedApiJob {

    private final String firstName;
    private final boolean male;
    private final int age;
    private final String location;
    private final boolean flag;


    /**
     * Shorter form that passes false for the extra flag.
     */
    public MultiParamRequest(String firstName, boolean male, int age, String location, Context context) {
        this(firstName, male, false, age, location, context);
    }

    public MultiParamRequest(String firstName, boolean male, boolean flag, int age, String location, Context context) {
        super(context);
        this.firstName = firstName;
        this.male = male;
        this.flag = flag;
        this.age = age;
        this.location = location;
    }

    @Override
    public void execute(ApiClient apiClient) {
        apiClient.uploadPhoto(firstName, male, flag, age, location);
    }
}

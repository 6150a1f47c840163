/*
 * Collects stored IWLogMessage rows, turns each into a string and sends them in one collectLog
 * request. When the server reports success, the response handler builds a second query on the same
 * DAO and runs c().b() on it. Both queries are built as logDao.h() followed by a(500), so the
 * handler repeats the shape of the query that produced the batch.
 */
package com.landanex.dating.chat.jobs.log;

import android.content.Context;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.dao.IWLogMessage;
import com.landanex.dating.chat.dao.IWLogMessageDao;
import com.landanex.dating.chat.app.requests.ErrorHandlingRequest;
import com.landanex.dating.chat.models.IWApiSuccess;
import com.landanex.dating.chat.paging.ApiClient;
import com.landanex.dating.chat.utils.ListUtils;

import d.m.g.o_2;
import d.s.a.f_2;

import java.util.ArrayList;
import java.util.List;

import n.c.a.j.h_2;

public class SendLogJob extends ErrorHandlingRequest {

    /**
     * The anonymous class reads logDao only when onResponse runs, which is after construction, so
     * logDao can be declared below this field.
     */
    private o_2.b_2<IWApiSuccess> successListener = new o_2.b_2<IWApiSuccess>() {
        @Override
        public void onResponse(IWApiSuccess response) {
            // A response whose isSuccess() is false leaves the stored rows untouched, so they are
            // read again the next time the job runs.
            if (response.isSuccess()) {
                f_2.a("send log success. ");
                // remove the batch of messages that was sent
                h_2<IWLogMessage> messageQuery = logDao
                        .h();
                messageQuery.a(500);
                messageQuery.c().b();
            } else {
                f_2.b("send log return 0. ");
            }
        }
    };

    private o_2.a_2 errorListener = error -> f_2.b("send log fail. ");

    final IWLogMessageDao logDao = IWApplication.getInstance()
            .getDaoSession().getLogMessageDao();

    public SendLogJob(Context context) {
        super(createParams(), context);
    }

    /**
     * Builds the queue parameters with the fixed value 1 and the string "send_log", passed both on
     * its own and as a one-element array.
     */
    private static d.f.a.a.o_2 createParams() {

        d.f.a.a.o_2 params = new d.f.a.a.o_2(1);
        params.a("send_log");
        params.a(new String[] {"send_log"});

        return params;
    }

    @Override
    protected void execute(ApiClient api) {
        sendLogs(api, "DO_NOT_CANCEL_THIS_TASK_WHEN_ACTIVITY_IS_FINISHED");

    }

    private void sendLogs(ApiClient api, Object tag) {
        List<String> messages = new ArrayList<>();

        h_2<IWLogMessage> messageQuery = logDao.h();
        messageQuery.a(500);

        List<IWLogMessage> requests = messageQuery.a().b();

        for (IWLogMessage message : requests) {
            messages.add(message.toString());
        }

        // With no stored messages no request is made, so neither listener ever runs.
        if (ListUtils.isEmpty(messages)) {
            return;
        }

        api.collectLog(messages, successListener, errorListener, tag);
    }
}

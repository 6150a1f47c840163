/*
 * Sends one string payload to the configured community endpoint through a Retrofit service that is
 * created once for the whole class. The caller sets params and a callback, then calls execute,
 * which returns at once. Retrofit later reports the result to a handler, and each handler wraps
 * the outcome in a MobileBeatRequestResponse and passes it to the callback.
 */
package beats.mobilebeat;

import beats.mobilebeat.appevents.service.SendEventService;
import beats.mobilebeat.http.HttpClientService;
import beats.mobilebeat.internal.Logger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONException;

public class MobileBeatRequest {

	private static final String TAG = MobileBeatRequest.class.getSimpleName();

  /**
   * Built during class initialization from the stored configuration's server protocol, so
   * sdkInitialize must have stored a configuration before this class is first touched.
   */
  private static final SendEventService mEventService = HttpClientService.createService(
      MobileBeat.getConfiguration().getEnvironment().getServerProtocol(),
      SendEventService.class);

	/**
	 * May be null; execute sends this field itself, not the empty-string fallback from getParams.
	 */
	private String params;
	/**
	 * Must be set before execute's result arrives, because neither handler checks it for null.
	 */
	private Callback callback;

	public MobileBeatRequest() {}

  /**
   * Carries either an error or an event result; if reading a failed response's error body throws,
   * it carries neither.
   */
  public static class MobileBeatRequestResponse {
    private MobileBeatRequestError error;
    private SendEventService.EventResult eventResult;

    public MobileBeatRequestError getError() {
      return error;
    }

    public SendEventService.EventResult getEventResult() {
      return eventResult;
    }

    public void setError(MobileBeatRequestError error) {
      this.error = error;
    }

    public void setEventResult(SendEventService.EventResult eventResult) {
      this.eventResult = eventResult;
    }
  }

  /**
	 * Sends the request parameters to the configured endpoint. The callback is
	 * invoked with the result once the request completes.
	 */
	public void execute() {
    // The endpoint is read from the configuration on every call, so a configuration change affects
    // later requests.
    mEventService.sendLog(MobileBeat.getConfiguration().getCommunity().getEndpoint(),
                          params).enqueue(new retrofit2.Callback<SendEventService.EventResult>() {
                            @Override
                            public void onFailure(Call<SendEventService.EventResult> call, Throwable t) {
                              MobileBeatRequestResponse mobileBeatRequestResponse = new MobileBeatRequestResponse();
                              // Failures of type IOException, JSONException or MobileBeatException
                              // get code -1, and any other throwable gets 0; for example, a
                              // network timeout is an IOException and gets -1.
                              if (t instanceof IOException || t instanceof JSONException || t instanceof MobileBeatException) {
                                mobileBeatRequestResponse.setError(new MobileBeatRequestError(-1, t.getMessage()));
                              } else {
                                mobileBeatRequestResponse.setError(new MobileBeatRequestError(0, t.getMessage()));
                              }

                              callback.onCompleted(mobileBeatRequestResponse);
                            }

                            @Override
                            public void onResponse(Call<SendEventService.EventResult> call, Response<SendEventService.EventResult> response) {
                              MobileBeatRequestResponse mobileBeatRequestResponse = new MobileBeatRequestResponse();

                              // True for HTTP 2xx status codes.
                              if (response.isSuccessful()) {
                                SendEventService.EventResult eventResult = response.body();
                                mobileBeatRequestResponse.setEventResult(eventResult);

                                Logger.log(LoggingBehavior.APP_EVENTS, TAG, eventResult.toString());
                              } else {
                                try {
                                  // Uses the HTTP status, for example 404, together with the raw
                                  // error body text.
                                  mobileBeatRequestResponse.setError(new MobileBeatRequestError(response.code(), response.errorBody().string()));
                                } catch (IOException ignore) {}
                              }

                              // Reached on both branches, so the callback runs once per completed
                              // response.
                              callback.onCompleted(mobileBeatRequestResponse);
                            }
                          });
	}

	public String getParams() {
		return params == null ? "" : params;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * The interface that can receive the results of a request.
	 */
	public interface Callback {
		/**
		 * The method that will be called when a request completes.
		 * 
		 * @param response
		 *            the response to the request
		 */
		public void onCompleted(MobileBeatRequestResponse response);
	}
}

/*
 * Wraps one Retrofit call whose body is the message/data envelope and turns its outcome into at
 * most one listener callback, posted to the main thread. The nested CallAdapterFactory, which
 * APIRequestFacade registers on every Retrofit, builds an APIRequest for each interface method
 * that returns one. It passes along the payload type and the envelope type it derives from that
 * return type. executeAsync hands the caller's application context to the facade, whose
 * interceptor needs it at send time, and then enqueues the call. onResponse and onFailure sort the
 * outcome into success or an ErrorType.
 */
package com.jalsafen.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsafen.util.PerkLogger;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One request of an API interface, as its methods return it. executeAsync sends it and reports the
 * decoded payload, or the reason it failed, to the listener on the main thread.
 *
 * @param <T> the payload type of the response envelope
 */
public class APIRequest<T> {

    private static final String LOG_TAG = APIRequest.class.getSimpleName();

    /** HTTP status the API answers with when the app is too old to be served. */
    private static final int HTTP_UPGRADE_REQUIRED = 426;

    /**
     * The Retrofit call as built for the interface method; executeAsync enqueues it.
     */
    private final Call<PerkResponse<T>> call;
    /**
     * Kept so errorResponseOf can use its converter on error bodies.
     */
    private final Retrofit retrofit;
    /**
     * PerkResponse parameterized with dataType, e.g. PerkResponse<AuthenticatedSession>, the type
     * error bodies are decoded into.
     */
    private final Type responseType;
    /**
     * The payload type named by the interface's return type; used to build an empty payload when
     * an answer carries no data.
     */
    private final Type dataType;

    /**
     * Called by CallAdapterFactory's adapter, which passes the two types it derived from the
     * return type.
     */
    APIRequest(Call<PerkResponse<T>> call, Retrofit retrofit, Type responseType, Type dataType) {
        this.call = call;
        this.retrofit = retrofit;
        this.responseType = responseType;
        this.dataType = dataType;
    }

    /**
     * Sends the request. Only the application context of the given context is kept.
     *
     * @param listener may be null when the caller does not need the outcome
     */
    public void executeAsync(@NonNull Context context, @Nullable final OnRequestFinishedListener<T> listener) {
        // Must come before enqueue: the interceptor reads the session through this context when it
        // replaces the access token placeholder at send time.
        APIRequestFacade.INSTANCE.setApplicationContext(context.getApplicationContext());
        // The callbacks below never call the listener directly; deliverSuccess and deliverFailure
        // post to the main thread whatever thread the call reports on.
        call.enqueue(new Callback<PerkResponse<T>>() {
            @Override
            public void onResponse(Call<PerkResponse<T>> call, Response<PerkResponse<T>> response) {
                // A status outside 200-299 fails: 401 gives UNAUTHORIZED, 426 gives FORCE_UPDATE
                // and any other, e.g. 500, gives API_ERROR. The decoded error envelope goes along
                // so the listener can read its message.
                if (!response.isSuccessful()) {
                    deliverFailure(listener, errorTypeOf(response.code()), errorResponseOf(response));
                    return;
                }
                // The body can be null even on success, e.g. for an answer without content; both
                // body and data are checked for null.
                PerkResponse<T> body = response.body();
                T data = body != null ? body.getData() : null;
                // Gson builds the payload type from an empty object: a class such as Data or
                // AuthenticatedSession comes out with null and zero fields. A type Gson cannot
                // build from an object, such as a list, throws; the error is logged and data stays
                // null.
                try {
                    // An answer with no payload still succeeded: the listener gets an empty one.
                    if (data == null)
                        data = new Gson().fromJson("{}", dataType);
                } catch (RuntimeException e) {
                    PerkLogger.e(LOG_TAG, "Response without a payload for " + dataType, e);
                }
                // Only reached when even the empty payload could not be built; the envelope,
                // possibly null, goes along for its message.
                if (data == null) {
                    deliverFailure(listener, ErrorType.UNEXPECTED_ERROR, body);
                    return;
                }
                // The envelope's message is passed next to the payload; it is null when the
                // envelope or its message key is missing.
                deliverSuccess(listener, data, body != null ? body.getMessage() : null);
            }

            @Override
            public void onFailure(Call<PerkResponse<T>> call, Throwable throwable) {
                // Reached when no HTTP answer arrived at all, or when building the request threw.
                PerkLogger.e(LOG_TAG, "Request failed: " + call.request().url(), throwable);
                // An IOException, such as a lost connection, a timeout or the interceptor's
                // invalid URL, is reported as NETWORK_ERROR; any other throwable as
                // UNEXPECTED_ERROR. No envelope exists here, so the listener gets null.
                deliverFailure(listener, throwable instanceof IOException ? ErrorType.NETWORK_ERROR : ErrorType.UNEXPECTED_ERROR, null);
            }
        });
    }

    /**
     * Only 401 and 426 have their own ErrorType; every other status, including a 3xx that reached
     * here, maps to API_ERROR.
     */
    private static ErrorType errorTypeOf(int responseCode) {
        switch (responseCode) {
            case HttpURLConnection.HTTP_UNAUTHORIZED:
                return ErrorType.UNAUTHORIZED;
            case HTTP_UPGRADE_REQUIRED:
                return ErrorType.FORCE_UPDATE;
            default:
                return ErrorType.API_ERROR;
        }
    }

    /**
     * Decodes the error body into the same envelope type a success would use, through the
     * converter Retrofit was built with. Returns null when there is no body or it cannot be
     * decoded, so callers must accept a null envelope.
     */
    @Nullable
    private PerkResponse<T> errorResponseOf(Response<PerkResponse<T>> response) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null)
            return null;
        try {
            // No annotations apply to an error body, so an empty array is passed to the converter
            // lookup.
            return retrofit.<PerkResponse<T>>responseBodyConverter(responseType, new Annotation[0]).convert(errorBody);
        } catch (IOException | RuntimeException e) {
            PerkLogger.e(LOG_TAG, "Unreadable error body, status " + response.code(), e);
            return null;
        } finally {
            // Runs on every path, including after a failed decode, so the body's connection
            // resources are released.
            errorBody.close();
        }
    }

    private void deliverSuccess(@Nullable final OnRequestFinishedListener<T> listener, @NonNull final T data, @Nullable final String message) {
        // A null listener means the caller does not want the outcome; nothing is posted.
        if (listener == null)
            return;
        // A new Handler on the main looper per delivery; the listener runs later on the main
        // thread, never inside the network callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(data, message);
            }
        });
    }

    private void deliverFailure(@Nullable final OnRequestFinishedListener<T> listener, @NonNull final ErrorType errorType, @Nullable final PerkResponse<T> response) {
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(errorType, response);
            }
        });
    }

    /**
     * Lets Retrofit interfaces declare APIRequest<T> as their return type; the body is decoded as
     * PerkResponse<T>.
     */
    static final class CallAdapterFactory extends CallAdapter.Factory {

        /**
         * Retrofit asks each registered factory in turn. Returning null for any other return type
         * lets the next factory handle it, while a raw APIRequest without a type argument is
         * rejected at interface creation.
         */
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, final Retrofit retrofit) {
            if (getRawType(returnType) != APIRequest.class)
                return null;
            if (!(returnType instanceof ParameterizedType))
                throw new IllegalStateException("APIRequest must name its payload type, e.g. APIRequest<Data>");
            // For APIRequest<AuthenticatedSession> this gives AuthenticatedSession; a wildcard
            // such as APIRequest<? extends Data> gives its upper bound, Data.
            final Type dataType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // Builds the runtime type PerkResponse<dataType>, so the converter decodes the data
            // field as the payload type rather than as a map.
            final Type responseType = TypeToken.getParameterized(PerkResponse.class, dataType).getType();
            // Typed with Object because the payload type is only known at run time; the APIRequest
            // it creates carries the real types as Type values.
            return new CallAdapter<PerkResponse<Object>, APIRequest<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public APIRequest<Object> adapt(Call<PerkResponse<Object>> call) {
                    return new APIRequest<>(call, retrofit, responseType, dataType);
                }
            };
        }
    }
}

/*
 * Gives the API controllers their Retrofit instances, one per base URL, all sending through a
 * single OkHttp client whose interceptor rewrites every request just before it goes out. The
 * rewrite redirects the URL through redirect and then replaces the access token placeholder in the
 * URL and in url-encoded form fields. It takes the current token from the session that
 * AuthAPIRequestController stores. The session is read through the application context that
 * APIRequest.executeAsync saves here, so this context is shared, cross-thread state. A request
 * sent before any executeAsync has set it gets an empty token.
 */
package com.jalsafen.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances the API controllers create their interfaces from. All of them send
 * through one OkHttp client, which at send time points each request at the host set by the system
 * property perkwallet.api.host (see {@link #redirect(String)}) and puts the current session's access
 * token in place of {@link #ACCESS_TOKEN_PLACEHOLDER}.
 */
public class APIRequestFacade {

    /**
     * The one instance; the constructor is private, so the Retrofit cache and the client are
     * shared by all controllers.
     */
    public static final APIRequestFacade INSTANCE = new APIRequestFacade();

    /** Written by the controllers where the access token goes; replaced when the request is sent. */
    public static final String ACCESS_TOKEN_PLACEHOLDER = "___perk___access___token___";

    /** System property whose value (e.g. http://127.0.0.1:8080) replaces scheme, host and port of the API URLs. */
    public static final String API_HOST_PROPERTY = "perkwallet.api.host";

    /**
     * Keyed by the exact base URL string, so two spellings of the same host get two Retrofits,
     * though both use the same client.
     */
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    /**
     * Added as an application interceptor, it sees each call once, before OkHttp follows redirects
     * or retries.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new SendInterceptor())
            .build();

    /** The application context of the latest request, for reading the session when one is sent. */
    @Nullable
    private volatile Context applicationContext;

    private APIRequestFacade() {
    }

    /**
     * Returns the Retrofit for the given base URL, built once per URL.
     */
    @NonNull
    public Retrofit create(@NonNull String baseUrl) {
        // Lookup and put are not one atomic step: two threads may both build a Retrofit for a new
        // URL and the later put wins. Both are built the same way, so either one works.
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new APIRequest.CallAdapterFactory())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * The one place that applies the system property perkwallet.api.host: when it is set, scheme,
     * host and port of the URL are replaced with its value, and path and query are kept. It is read
     * on every call, so a change takes effect with the next request.
     */
    @NonNull
    public static String redirect(@NonNull String url) {
        // Read on every call, so the property can change between requests without rebuilding
        // Retrofit.
        String host = System.getProperty(API_HOST_PROPERTY);
        int schemeEnd = url.indexOf("://");
        // A missing or blank property, or a URL without "://", leaves the URL unchanged.
        if (host == null || host.trim().isEmpty() || schemeEnd < 0)
            return url;
        int pathStart = schemeEnd + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0)
            pathStart++;
        String target = host.trim();
        while (target.endsWith("/"))
            target = target.substring(0, target.length() - 1);
        return target + url.substring(pathStart);
    }

    void setApplicationContext(@NonNull Context context) {
        applicationContext = context;
    }

    @NonNull
    private String currentAccessToken() {
        Context context = applicationContext;
        AuthenticatedSession session = context == null ? null
                : AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context);
        String token = session == null || session.getAccessToken() == null ? "" : session.getAccessToken();
        try {
            // Encoded because the value goes into a URL and into already-encoded form values;
            // UTF-8 is always supported, so the catch below cannot be reached in practice.
            return URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Redirects the request and substitutes the access token in its URL (path and query) and in
     * url-encoded form fields.
     */
    private final class SendInterceptor implements Interceptor {

        /**
         * Order matters: the URL is redirected first, then the placeholder is looked for, then the
         * final URL is parsed.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = redirect(request.url().toString());
            RequestBody body = request.body();
            boolean formHasToken = false;
            // Only a FormBody is searched; a placeholder inside any other body type, such as JSON
            // or multipart, is sent as written.
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                for (int index = 0; index < form.size(); index++)
                    formHasToken |= form.encodedValue(index).contains(ACCESS_TOKEN_PLACEHOLDER);
            }
            if (url.contains(ACCESS_TOKEN_PLACEHOLDER) || formHasToken) {
                // The session is read only when a placeholder is present, so requests without one
                // never touch preferences.
                String token = currentAccessToken();
                url = url.replace(ACCESS_TOKEN_PLACEHOLDER, token);
                if (formHasToken) {
                    FormBody form = (FormBody) body;
                    // OkHttp form bodies cannot be edited, so a new one is built with the same
                    // encoded names in the same order and only the placeholder replaced.
                    FormBody.Builder builder = new FormBody.Builder();
                    for (int index = 0; index < form.size(); index++)
                        builder.addEncoded(form.encodedName(index), form.encodedValue(index).replace(ACCESS_TOKEN_PLACEHOLDER, token));
                    body = builder.build();
                }
            }
            HttpUrl httpUrl = HttpUrl.parse(url);
            // An unparseable URL, e.g. from a malformed host property, becomes an IOException,
            // which APIRequest reports as NETWORK_ERROR.
            if (httpUrl == null)
                throw new IOException("Not a valid request URL: " + url);
            // The method is re-applied with the possibly rebuilt body, since changing the URL
            // alone would keep the old form with the placeholder.
            return chain.proceed(request.newBuilder().url(httpUrl).method(request.method(), body).build());
        }
    }
}

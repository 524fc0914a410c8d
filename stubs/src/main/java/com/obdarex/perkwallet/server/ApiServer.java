/*
 * Stand-in for the wallet's backend API: the hosts that PerkWalletAPIController and
 * AuthAPIRequestController name (reached here through the system property perkwallet.api.host),
 * and the CommercialBreak ad SDK's init and waterfall endpoints that CBSWebService calls. It runs on
 * the JDK's com.sun.net.httpserver; its state lives in WalletState and the reward catalogue in
 * catalogue.json beside it. Every answer is the envelope {"message": ..., "data": ...}; failures
 * carry the reason in message and no data.
 */
package com.obdarex.perkwallet.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    /** One request as the routes see it: query and form parameters (query first), the matched path. */
    private static final class Call {
        Map<String, String> params;
        Matcher path;
        String remoteAddress;
    }

    private interface Handler {
        JsonObject answer(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final WalletState state = new WalletState();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final String baseUrl;

    private ApiServer(String host, int port) throws IOException {
        routes.add(new Route("POST", "/v1/auth/register", call -> state.register(call.params)));
        routes.add(new Route("POST", "/v1/auth/token", call -> state.token(call.params)));
        routes.add(new Route("POST", "/v1/auth/facebook", call -> state.facebook(call.params)));
        routes.add(new Route("GET", "/v1/rewards", call -> state.rewards(call.params)));
        routes.add(new Route("GET", "/v1/rewards/recommended", call -> state.recommendedRewards(call.params)));
        routes.add(new Route("GET", "/v1/rewards/init", call -> state.initRewards()));
        routes.add(new Route("GET", "/v1/announcements/([^/]+)", call -> state.announcement(call.path.group(1))));
        routes.add(new Route("GET", "/v1/user", call -> state.user(call.params)));
        routes.add(new Route("PUT", "/v1/user", call -> state.updateUser(call.params)));
        routes.add(new Route("POST", "/v1/push_devices", call -> state.pushDevice(call.params)));
        routes.add(new Route("GET", "/v1/kyc_limits", call -> state.kycLimits(call.params)));
        routes.add(new Route("GET", "/v1/redeem/user_info", call -> state.redeemUserInfo(call.params)));
        routes.add(new Route("POST", "/v1/ad_watch_awards", call -> state.adWatchAward(call.params)));
        routes.add(new Route("GET", "/v1/version_check", call -> state.versionCheck(call.params)));
        routes.add(new Route("GET", "/v1/geo.json", ApiServer::geo));
        routes.add(new Route("GET", "/v1/redemptions", call -> state.redemptions(call.params)));
        routes.add(new Route("POST", "/v1/redemptions", call -> state.redeem(call.params)));
        routes.add(new Route("PUT", "/v1/redemptions", call -> state.markRedemption(call.params)));
        // The user id in these paths is the access token.
        routes.add(new Route("DELETE", "/v1/users/([^/]+)/redemptions/([^/]+)", call -> state.cancelRedemption(call.path.group(1), call.path.group(2))));
        routes.add(new Route("GET", "/v1/users/([^/]+)/redemptions/([^/]+)/card", call -> state.card(call.params, call.path.group(1), call.path.group(2))));
        routes.add(new Route("POST", "/v1/phone/code", call -> state.sendCode(call.params)));
        routes.add(new Route("POST", "/v1/phone/verification", call -> state.verifyCode(call.params)));
        routes.add(new Route("GET", "/v1/settings", call -> state.settings()));
        routes.add(new Route("POST", "/v1/referrals", call -> state.referral(call.params)));
        routes.add(new Route("GET", "/v1/plastik/balance", call -> state.plastikBalance(call.params)));
        routes.add(new Route("GET", "/init", call -> state.commercialBreakInit(call.params)));
        routes.add(new Route("GET", "/waterfalls/([^/]+)", call -> state.commercialBreakWaterfall(call.params, call.path.group(1))));

        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.createContext("/images/", ApiServer::image);
        server.start();
        baseUrl = "http://" + host + ":" + server.getAddress().getPort();
        state.setOrigin(baseUrl);
    }

    /**
     * Starts a server on the given address; port 0 picks a free port (see getBaseUrl).
     */
    public static ApiServer start(String host, int port) throws IOException {
        return new ApiServer(host, port);
    }

    /** For example http://127.0.0.1:8080, the value for the system property perkwallet.api.host. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The server's state, for tests that need to move it on (points, expiry, fulfilment). */
    public WalletState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the server on 127.0.0.1 and the port given as the first argument (8080 by default). */
    public static void main(String[] args) throws IOException {
        ApiServer server = start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("PerkWallet API stand-in listening on " + server.getBaseUrl());
    }

    /** Serves the catalogue's pictures (placeholders in images/ beside the catalogue). */
    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] picture = null;
        if (name.matches("[a-z_0-9]+\\.png")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("images/" + name)) {
                picture = in == null ? null : in.readAllBytes();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (picture != null)
                out.write(picture);
        }
    }

    private static JsonObject geo(Call call) {
        JsonObject geo = new JsonObject();
        geo.addProperty("ip", call.remoteAddress);
        JsonObject answer = new JsonObject();
        answer.add("geo", geo);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String message = "OK";
        JsonElement data = JsonNull.INSTANCE;
        try {
            state.received(exchange.getRequestHeaders());
            Call call = new Call();
            call.params = parse(exchange.getRequestURI().getRawQuery());
            call.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
                for (Map.Entry<String, String> field : parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).entrySet())
                    call.params.putIfAbsent(field.getKey(), field.getValue());
            String path = exchange.getRequestURI().getPath();
            Route found = null;
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                    found = route;
                    call.path = matcher;
                    break;
                }
            }
            if (found == null)
                throw new WalletState.ApiError(404, "Nothing at " + exchange.getRequestMethod() + " " + path + ".");
            data = found.handler.answer(call);
        } catch (WalletState.ApiError e) {
            status = e.status;
            message = e.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            message = "Server error: " + e;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("message", message);
        envelope.add("data", data);
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty())
            return params;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(key, value);
        }
        return params;
    }
}

/*
 * Part of the stand-in for the wallet's backend API (see ApiServer): the in-memory state of
 * accounts, sessions, points, redemptions and phone verification, and the reward catalogue read
 * from catalogue.json. Every answer is computed here from that state and the request's parameters.
 */
package com.obdarex.perkwallet.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class WalletState {

    /** An answer that fails: the HTTP status and the message the envelope carries. */
    public static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String[] USER_INFO_KEYS = {"first_name", "last_name", "address", "address2", "city", "state", "zip", "country", "phone", "email"};

    private static final class Account {
        long id;
        String uuid = UUID.randomUUID().toString();
        String email;
        String password;
        String gender = "";
        String birthday = "";
        String firstName = "";
        String lastName = "";
        String referralId;
        String signedUp;
        long available;
        long pending;
        boolean referralRedeemed;
        boolean phoneVerified;
        String phone;
        String codePhone;
        String code;
        JsonObject userInfo;
    }

    private static final class Session {
        Account account;
        String accessToken;
        String refreshToken;
        long expiresAt;
    }

    private static final class RedemptionRecord {
        Account account;
        String uuid = UUID.randomUUID().toString();
        long orderId;
        JsonObject reward;
        JsonObject child;
        long cost;
        long createdAt = System.currentTimeMillis();
        String status = "pending";
        String fulfillmentDate;
        String giftcardLink = "";
        String challengeCode = "";
        String cardNumber;
        String pin;
    }

    private final JsonObject catalogue;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessionsByAccessToken = new HashMap<>();
    private final Map<String, Session> sessionsByRefreshToken = new HashMap<>();
    private final Map<String, RedemptionRecord> redemptions = new LinkedHashMap<>();
    private final List<Map<String, String>> pushDevices = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long sessionLifetimeSeconds;
    private String minimumVersion;
    private long nextUserId = 1001;
    private long nextOrderId = 70001;
    /** The server's base URL; image and card links are made absolute with it. */
    private String origin = "";
    /** The headers of the latest request: the first value of each, names in any case. */
    private TreeMap<String, String> lastHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    WalletState() {
        try (Reader reader = new InputStreamReader(WalletState.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json is missing or unreadable", e);
        }
        sessionLifetimeSeconds = catalogue.get("session_lifetime_seconds").getAsLong();
        minimumVersion = catalogue.get("minimum_version").getAsString();
    }

    synchronized void setOrigin(String origin) {
        this.origin = origin;
    }

    synchronized void received(Map<String, List<String>> headers) {
        lastHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : headers.entrySet())
            lastHeaders.put(header.getKey(), header.getValue().get(0));
    }

    /* ---------------- hooks for tests ---------------- */

    /** What the latest request sent, e.g. its User-Agent, Device-Info and Authorization headers. */
    public synchronized Map<String, String> lastHeaders() {
        return new TreeMap<>(lastHeaders);
    }

    /** Lifetime of the sessions handed out from now on; 0 gives sessions that are expired at once. */
    public synchronized void setSessionLifetimeSeconds(long seconds) {
        sessionLifetimeSeconds = seconds;
    }

    /** Ends every access token of the account; its refresh tokens still work. */
    public synchronized void expireSessions(String email) {
        for (Session session : sessionsByAccessToken.values())
            if (session.account == accounts.get(email.toLowerCase(Locale.US)))
                session.expiresAt = 0;
    }

    public synchronized void setPoints(String email, long available, long pending) {
        Account account = accounts.get(email.toLowerCase(Locale.US));
        account.available = available;
        account.pending = pending;
    }

    /** Fulfils a pending redemption now instead of after the catalogue's fulfillment_seconds. */
    public synchronized void fulfil(String redemptionUuid) {
        fulfil(redemptions.get(redemptionUuid));
    }

    public synchronized void setMinimumVersion(String version) {
        minimumVersion = version;
    }

    /** The code last sent to the account's phone, as the member would read it in the message. */
    public synchronized String verificationCode(String email) {
        return accounts.get(email.toLowerCase(Locale.US)).code;
    }

    /* ---------------- auth ---------------- */

    synchronized JsonObject register(Map<String, String> params) {
        String email = required(params, "email").trim();
        String password = required(params, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError(400, "Please enter a valid email address.");
        if (password.length() < 6)
            throw new ApiError(400, "The password must have at least 6 characters.");
        if (!password.equals(params.get("password_confirmation")))
            throw new ApiError(400, "The passwords do not match.");
        if (accounts.containsKey(email.toLowerCase(Locale.US)))
            throw new ApiError(400, "An account with this email already exists.");
        Account account = newAccount(email.toLowerCase(Locale.US));
        account.email = email;
        account.password = password;
        String gender = params.get("gender");
        if (gender != null)
            account.gender = checkedGender(gender);
        String birthday = params.get("birthday");
        if (birthday != null)
            account.birthday = checkedDate(birthday);
        return newSession(account);
    }

    synchronized JsonObject token(Map<String, String> params) {
        String grantType = required(params, "grant_type");
        if (grantType.equals("password")) {
            Account account = accounts.get(required(params, "email").trim().toLowerCase(Locale.US));
            if (account == null || account.password == null || !account.password.equals(params.get("password")))
                throw new ApiError(400, "Wrong email or password.");
            return newSession(account);
        }
        if (grantType.equals("refresh_token")) {
            Session old = sessionsByRefreshToken.remove(required(params, "refresh_token"));
            if (old == null)
                throw new ApiError(401, "Unknown refresh token.");
            sessionsByAccessToken.remove(old.accessToken);
            return newSession(old.account);
        }
        throw new ApiError(400, "Unsupported grant_type " + grantType + ".");
    }

    /** No Facebook here: the Facebook token itself names the account, made on first use. */
    synchronized JsonObject facebook(Map<String, String> params) {
        String key = "facebook:" + required(params, "fb_access_token");
        Account account = accounts.get(key);
        if (account == null) {
            account = newAccount(key);
            account.email = "";
        }
        return newSession(account);
    }

    private Account newAccount(String key) {
        Account account = new Account();
        account.id = nextUserId++;
        account.referralId = "PW" + account.id;
        account.signedUp = today();
        JsonObject points = catalogue.getAsJsonObject("new_member_points");
        account.available = points.get("available").getAsLong();
        account.pending = points.get("pending").getAsLong();
        accounts.put(key, account);
        return account;
    }

    private JsonObject newSession(Account account) {
        Session session = new Session();
        session.account = account;
        session.accessToken = randomHex();
        session.refreshToken = randomHex();
        session.expiresAt = System.currentTimeMillis() + sessionLifetimeSeconds * 1000L;
        sessionsByAccessToken.put(session.accessToken, session);
        sessionsByRefreshToken.put(session.refreshToken, session);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", session.accessToken);
        answer.addProperty("refresh_token", session.refreshToken);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", sessionLifetimeSeconds);
        return answer;
    }

    /** The account whose live access token the parameter holds; 401 otherwise. */
    private Account account(Map<String, String> params, String tokenKey) {
        return account(params.get(tokenKey));
    }

    private Account account(String token) {
        Session session = token == null ? null : sessionsByAccessToken.get(token);
        if (session == null)
            throw new ApiError(401, "Unknown access token.");
        if (System.currentTimeMillis() >= session.expiresAt)
            throw new ApiError(401, "The access token has expired.");
        return session.account;
    }

    /* ---------------- member ---------------- */

    synchronized JsonObject user(Map<String, String> params) {
        return userAnswer(account(params, "access_token"));
    }

    synchronized JsonObject updateUser(Map<String, String> params) {
        Account account = account(params, "access_token");
        if (params.containsKey("gender"))
            account.gender = checkedGender(params.get("gender"));
        if (params.containsKey("birthday"))
            account.birthday = checkedDate(params.get("birthday"));
        if (params.containsKey("first_name"))
            account.firstName = params.get("first_name");
        if (params.containsKey("last_name"))
            account.lastName = params.get("last_name");
        return userAnswer(account);
    }

    private JsonObject userAnswer(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("u_id", account.id);
        user.addProperty("uuid", account.uuid);
        user.addProperty("u_email", account.email);
        user.addProperty("first_name", account.firstName);
        user.addProperty("last_name", account.lastName);
        user.addProperty("referral_id", account.referralId);
        user.addProperty("available_perks", account.available);
        user.addProperty("pending_perks", account.pending);
        user.addProperty("redeemed_perks", redeemedPoints(account));
        user.addProperty("profile_image", "");
        user.addProperty("signed_up", account.signedUp);
        user.addProperty("gender", account.gender);
        user.addProperty("birthday", account.birthday);
        JsonObject answer = new JsonObject();
        answer.add("user", user);
        return answer;
    }

    private long redeemedPoints(Account account) {
        long points = 0;
        for (RedemptionRecord record : redemptions.values())
            if (record.account == account && !record.status.equals("cancelled"))
                points += record.cost;
        return points;
    }

    synchronized JsonObject kycLimits(Map<String, String> params) {
        JsonObject answer = new JsonObject();
        answer.addProperty("redeemed_perks", redeemedPoints(account(params, "access_token")));
        return answer;
    }

    synchronized JsonObject pushDevice(Map<String, String> params) {
        required(params, "push_token");
        pushDevices.add(new HashMap<>(params));
        JsonObject answer = new JsonObject();
        answer.addProperty("devices", pushDevices.size());
        return answer;
    }

    synchronized JsonObject adWatchAward(Map<String, String> params) {
        Account account = account(params, "access_token");
        required(params, "offer_id");
        account.available += catalogue.get("ad_award_points").getAsLong();
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", account.available);
        answer.addProperty("delay_time", catalogue.get("ad_award_delay_seconds").getAsLong());
        return answer;
    }

    synchronized JsonObject referral(Map<String, String> params) {
        Account account = account(params, "access_token");
        String code = required(params, "referral_code").trim();
        if (account.referralRedeemed)
            throw new ApiError(400, "A referral code was already redeemed on this account.");
        if (code.equalsIgnoreCase(account.referralId))
            throw new ApiError(400, "You cannot use your own referral code.");
        boolean known = false;
        for (Account other : accounts.values())
            known |= code.equalsIgnoreCase(other.referralId);
        if (!known)
            throw new ApiError(400, "Unknown referral code.");
        account.referralRedeemed = true;
        account.available += catalogue.get("referral_points").getAsLong();
        return userAnswer(account);
    }

    synchronized JsonObject plastikBalance(Map<String, String> params) {
        account(params, "access_token");
        // Nobody holds a Plastik card here.
        JsonObject answer = new JsonObject();
        answer.addProperty("card_status", "none");
        answer.addProperty("balance", "0.00");
        return answer;
    }

    synchronized JsonObject versionCheck(Map<String, String> params) {
        String version = required(params, "version");
        if (compareVersions(version, minimumVersion) < 0)
            throw new ApiError(426, "Version " + version + " is no longer supported. Please update the app.");
        JsonObject answer = new JsonObject();
        answer.addProperty("version", version);
        answer.addProperty("minimum_version", minimumVersion);
        return answer;
    }

    private static int compareVersions(String first, String second) {
        String[] a = first.split("\\."), b = second.split("\\.");
        for (int index = 0; index < Math.max(a.length, b.length); index++) {
            int difference = Long.compare(versionPart(a, index), versionPart(b, index));
            if (difference != 0)
                return difference;
        }
        return 0;
    }

    private static long versionPart(String[] parts, int index) {
        if (index >= parts.length)
            return 0;
        String digits = parts[index].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /* ---------------- phone verification ---------------- */

    synchronized JsonObject sendCode(Map<String, String> params) {
        Account account = account(params, "access_token");
        String phone = required(params, "phone").replaceAll("\\D", "");
        if (phone.length() < 7 || phone.length() > 15)
            throw new ApiError(400, "Please enter a valid phone number.");
        String method = params.containsKey("method") ? params.get("method") : "sms";
        if (!method.equals("sms") && !method.equals("call"))
            throw new ApiError(400, "method must be sms or call.");
        account.codePhone = phone;
        account.code = String.format(Locale.US, "%04d", random.nextInt(10000));
        System.out.println("[PerkWallet API stand-in] verification code for " + phone + " (" + method + "): " + account.code);
        JsonObject answer = new JsonObject();
        answer.addProperty("phone", phone);
        answer.addProperty("method", method);
        return answer;
    }

    synchronized JsonObject verifyCode(Map<String, String> params) {
        Account account = account(params, "access_token");
        String code = required(params, "code").trim();
        if (account.code == null)
            throw new ApiError(400, "Please request a verification code first.");
        if (!code.equals(account.code))
            throw new ApiError(400, "The code you entered is wrong.");
        account.code = null;
        account.phone = account.codePhone;
        account.phoneVerified = true;
        JsonObject answer = new JsonObject();
        answer.addProperty("phone", account.phone);
        answer.addProperty("is_verified", true);
        return answer;
    }

    synchronized JsonObject redeemUserInfo(Map<String, String> params) {
        Account account = account(params, "access_token");
        JsonObject answer = new JsonObject();
        answer.addProperty("is_verified", account.phoneVerified);
        answer.add("user_info", account.userInfo);
        return answer;
    }

    /* ---------------- catalogue ---------------- */

    synchronized JsonObject initRewards() {
        JsonObject answer = new JsonObject();
        answer.add("types", catalogue.get("types"));
        answer.add("brands", catalogue.get("brands"));
        return answer;
    }

    synchronized JsonObject rewards(Map<String, String> params) {
        int limit = intParam(params, "limit", 20);
        int offset = intParam(params, "offset", 0);
        String filter = params.containsKey("filter") ? params.get("filter") : "price";
        if (!filter.equals("price") && !filter.equals("brand"))
            throw new ApiError(400, "filter must be price or brand.");
        boolean featuredOnly = "1".equals(params.get("featured"));
        String type = params.get("reward_type");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : catalogue.getAsJsonArray("rewards")) {
            JsonObject reward = element.getAsJsonObject();
            if (featuredOnly && !reward.get("featured").getAsBoolean())
                continue;
            if (type != null && !type.equals(reward.get("type").getAsString()))
                continue;
            chosen.add(reward);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingLong(WalletState::lowestPrice);
        chosen.sort(filter.equals("brand") ? Comparator.comparing((JsonObject reward) -> reward.get("brand_name").getAsString()).thenComparing(byPrice) : byPrice);
        return page(chosen, offset, limit);
    }

    /** Gift cards by price, page (from 1) of the given size. */
    synchronized JsonObject recommendedRewards(Map<String, String> params) {
        int page = intParam(params, "page", 1);
        int size = intParam(params, "size", 20);
        if (page < 1 || size < 1)
            throw new ApiError(400, "page and size must be at least 1.");
        Map<String, String> query = new HashMap<>();
        query.put("reward_type", typeUuid("Giftcards"));
        query.put("offset", String.valueOf(Math.min((long) (page - 1) * size, Integer.MAX_VALUE)));
        query.put("limit", String.valueOf(size));
        return rewards(query);
    }

    private JsonObject page(List<JsonObject> rewards, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int index = Math.max(offset, 0); index < rewards.size() && page.size() < limit; index++)
            page.add(rewardAnswer(rewards.get(index)));
        if (page.size() == 0)
            throw new ApiError(404, "no rewards to display");
        JsonObject answer = new JsonObject();
        answer.add("rewards", page);
        return answer;
    }

    private static long lowestPrice(JsonObject reward) {
        long lowest = Long.MAX_VALUE;
        for (JsonElement child : reward.getAsJsonArray("children"))
            lowest = Math.min(lowest, child.getAsJsonObject().get("wallet_price").getAsLong());
        return lowest;
    }

    private JsonObject rewardAnswer(JsonObject reward) {
        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", reward.get("uuid").getAsString());
        answer.addProperty("type", reward.get("type").getAsString());
        answer.addProperty("title", reward.get("title").getAsString());
        answer.addProperty("brand_name", reward.get("brand_name").getAsString());
        answer.addProperty("image_filename", url(reward.get("image").getAsString()));
        answer.addProperty("description", reward.get("description").getAsString());
        answer.addProperty("terms", brandTerms(reward.get("brand_name").getAsString()));
        JsonArray children = new JsonArray();
        for (JsonElement child : reward.getAsJsonArray("children"))
            children.add(childAnswer(reward, child.getAsJsonObject()));
        answer.add("children", children);
        return answer;
    }

    private JsonObject childAnswer(JsonObject reward, JsonObject child) {
        long dollars = child.get("dollars").getAsLong();
        JsonObject answer = new JsonObject();
        answer.addProperty("uuid", child.get("uuid").getAsString());
        answer.addProperty("title", child.get("title").getAsString());
        answer.addProperty("featured_image", url(reward.get("image").getAsString()));
        answer.addProperty("reward_image", url(reward.get("image").getAsString()));
        answer.addProperty("reward_price", dollars);
        answer.addProperty("reward_value", "$" + dollars);
        answer.addProperty("wallet_price", child.get("wallet_price").getAsLong());
        answer.addProperty("discount_flag", false);
        if (reward.get("type").getAsString().equals(typeUuid("Bitcoin"))) {
            answer.addProperty("bitcoin_amount", String.format(Locale.US, "%.2f", (double) dollars));
            answer.addProperty("bitcoin_points", String.valueOf(child.get("wallet_price").getAsLong()));
            answer.addProperty("bitcoin_value", String.format(Locale.US, "%.6f", dollars / catalogue.get("bitcoin_usd_price").getAsDouble()));
        }
        return answer;
    }

    private String typeUuid(String title) {
        for (JsonElement type : catalogue.getAsJsonArray("types"))
            if (type.getAsJsonObject().get("title").getAsString().equals(title))
                return type.getAsJsonObject().get("uuid").getAsString();
        return null;
    }

    private String brandTerms(String brandName) {
        for (JsonElement brand : catalogue.getAsJsonArray("brands"))
            if (brand.getAsJsonObject().get("brand_name").getAsString().equals(brandName))
                return brand.getAsJsonObject().get("terms").getAsString();
        return "";
    }

    synchronized JsonObject announcement(String id) {
        JsonObject announcement = catalogue.getAsJsonObject("announcements").getAsJsonObject(id);
        if (announcement == null)
            throw new ApiError(404, "No announcement " + id + ".");
        JsonObject announcements = new JsonObject();
        announcements.addProperty("default_image", url(announcement.get("default_image").getAsString()));
        announcements.addProperty("default_url", url(announcement.get("default_url").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("announcements", announcements);
        return answer;
    }

    synchronized JsonObject settings() {
        JsonObject answer = new JsonObject();
        answer.add("com.obdarex.perkwallet.aphone", catalogue.get("settings"));
        return answer;
    }

    /* ---------------- redemptions ---------------- */

    synchronized JsonObject redeem(Map<String, String> params) {
        Account account = account(params, "access_token");
        String childUuid = required(params, "reward_uuid");
        RedemptionRecord record = new RedemptionRecord();
        for (JsonElement reward : catalogue.getAsJsonArray("rewards"))
            for (JsonElement child : reward.getAsJsonObject().getAsJsonArray("children"))
                if (child.getAsJsonObject().get("uuid").getAsString().equals(childUuid)) {
                    record.reward = reward.getAsJsonObject();
                    record.child = child.getAsJsonObject();
                }
        if (record.child == null)
            throw new ApiError(404, "Unknown reward " + childUuid + ".");
        record.cost = record.child.get("wallet_price").getAsLong();
        if (account.available < record.cost)
            throw new ApiError(400, "You do not have enough points for this reward.");
        account.available -= record.cost;
        JsonObject userInfo = new JsonObject();
        for (String key : USER_INFO_KEYS)
            if (params.containsKey(key))
                userInfo.addProperty(key, params.get(key));
        if (userInfo.size() > 0)
            account.userInfo = userInfo;
        record.account = account;
        record.orderId = nextOrderId++;
        redemptions.put(record.uuid, record);
        JsonObject answer = new JsonObject();
        answer.addProperty("updated_points", account.available);
        answer.addProperty("reward_title", record.child.get("title").getAsString());
        answer.addProperty("redemption_uuid", record.uuid);
        answer.addProperty("fulfillment_dt", day(record.createdAt + fulfillmentMillis()));
        return answer;
    }

    synchronized JsonObject redemptions(Map<String, String> params) {
        Account account = account(params, "access_token");
        fulfilDue();
        List<RedemptionRecord> own = new ArrayList<>();
        for (RedemptionRecord record : redemptions.values())
            if (record.account == account)
                own.add(0, record);
        JsonArray list = new JsonArray();
        for (RedemptionRecord record : own)
            list.add(redemptionAnswer(record));
        JsonObject answer = new JsonObject();
        answer.add("redemptions", list);
        return answer;
    }

    /** Cancels a pending redemption and gives its points back; the user id is the access token. */
    synchronized JsonObject cancelRedemption(String accessToken, String redemptionUuid) {
        RedemptionRecord record = ownRedemption(account(accessToken), redemptionUuid);
        if (!record.status.equals("pending"))
            throw new ApiError(400, "Only pending rewards can be cancelled.");
        record.status = "cancelled";
        record.account.available += record.cost;
        return redemptionAnswer(record);
    }

    /** status "used" marks a fulfilled redemption used; "unused" takes the mark off. */
    synchronized JsonObject markRedemption(Map<String, String> params) {
        RedemptionRecord record = ownRedemption(account(params, "access_token"), required(params, "redemption_uuid"));
        String status = required(params, "status");
        if (!status.equals("used") && !status.equals("unused"))
            throw new ApiError(400, "status must be used or unused.");
        if (!record.status.equals("fulfilled") && !record.status.equals("used"))
            throw new ApiError(400, "Only delivered rewards can be marked.");
        record.status = status.equals("used") ? "used" : "fulfilled";
        return redemptionAnswer(record);
    }

    synchronized JsonObject card(Map<String, String> params, String accessToken, String redemptionUuid) {
        RedemptionRecord record = ownRedemption(account(accessToken), redemptionUuid);
        if (!"tango".equals(params.get("provider")) || record.cardNumber == null)
            throw new ApiError(404, "There is no card for this reward yet.");
        JsonObject answer = new JsonObject();
        answer.addProperty("pin", record.pin);
        answer.addProperty("number", record.cardNumber);
        answer.addProperty("uuid", record.uuid);
        answer.addProperty("email", record.account.email);
        answer.addProperty("status", record.status);
        answer.addProperty("card_label", record.reward.get("brand_name").getAsString() + " card number");
        answer.addProperty("reward_title", record.child.get("title").getAsString());
        answer.addProperty("redemption_url", url("cards/" + record.uuid));
        return answer;
    }

    private RedemptionRecord ownRedemption(Account account, String redemptionUuid) {
        fulfilDue();
        RedemptionRecord record = redemptions.get(redemptionUuid);
        if (record == null || record.account != account)
            throw new ApiError(404, "Unknown reward order " + redemptionUuid + ".");
        return record;
    }

    private long fulfillmentMillis() {
        return catalogue.get("fulfillment_seconds").getAsLong() * 1000L;
    }

    /** Pending redemptions are delivered once fulfillment_seconds have passed. */
    private void fulfilDue() {
        long now = System.currentTimeMillis();
        for (RedemptionRecord record : redemptions.values())
            if (record.status.equals("pending") && now >= record.createdAt + fulfillmentMillis())
                fulfil(record);
    }

    private void fulfil(RedemptionRecord record) {
        if (!record.status.equals("pending"))
            return;
        record.status = "fulfilled";
        record.fulfillmentDate = today();
        if (record.reward.get("fulfillment_type").getAsLong() == 11) {
            record.cardNumber = String.format(Locale.US, "%04d-%04d-%04d", random.nextInt(10000), random.nextInt(10000), random.nextInt(10000));
            record.pin = String.format(Locale.US, "%04d", random.nextInt(10000));
        } else {
            record.giftcardLink = url("cards/" + record.uuid);
            record.challengeCode = String.format(Locale.US, "%06d", random.nextInt(1000000));
        }
    }

    private JsonObject redemptionAnswer(RedemptionRecord record) {
        JsonObject reward = record.reward;
        long rewardId = 1;
        for (JsonElement element : catalogue.getAsJsonArray("rewards")) {
            if (element == reward)
                break;
            rewardId++;
        }
        JsonObject child = new JsonObject();
        child.addProperty("rewardUUID", record.child.get("uuid").getAsString());
        child.addProperty("brandUUID", reward.get("uuid").getAsString());
        child.addProperty("rewardTitle", record.child.get("title").getAsString());
        child.addProperty("rewardFeaturedImage", url(reward.get("image").getAsString()));
        child.addProperty("rewardPrice", record.child.get("dollars").getAsLong());
        child.addProperty("rewardValue", String.valueOf(record.child.get("dollars").getAsLong()));
        child.addProperty("walletPrice", record.cost);
        child.addProperty("perk_only", "0");
        JsonObject rewardAnswer = new JsonObject();
        rewardAnswer.addProperty("uuid", reward.get("uuid").getAsString());
        rewardAnswer.addProperty("brand_name", reward.get("brand_name").getAsString());
        rewardAnswer.addProperty("brand_image", url(reward.get("image").getAsString()));
        rewardAnswer.addProperty("reward_type_uuid", reward.get("type").getAsString());
        rewardAnswer.addProperty("fulfillment_type", reward.get("fulfillment_type").getAsLong());
        rewardAnswer.addProperty("fulfillment_schedule", catalogue.get("fulfillment_seconds").getAsLong());
        rewardAnswer.addProperty("country", "US");
        rewardAnswer.addProperty("description", reward.get("description").getAsString());
        rewardAnswer.addProperty("perk_only", 0);
        rewardAnswer.addProperty("verification_required", 1);
        rewardAnswer.add("child", child);
        JsonObject answer = new JsonObject();
        answer.addProperty("OrderID", record.orderId);
        answer.addProperty("redemption_uuid", record.uuid);
        answer.addProperty("reward_uuid", record.child.get("uuid").getAsString());
        answer.addProperty("RewardID", rewardId);
        answer.addProperty("RedemptionDT", day(record.createdAt));
        answer.addProperty("status", record.status);
        // A pending order carries the date it is expected, as the redeem answer gave it.
        answer.addProperty("fulfillmentDT", record.fulfillmentDate != null ? record.fulfillmentDate : day(record.createdAt + fulfillmentMillis()));
        answer.addProperty("giftcard_link", record.giftcardLink);
        answer.addProperty("challenge_code", record.challengeCode);
        answer.add("reward", rewardAnswer);
        return answer;
    }

    /* ---------------- CommercialBreak SDK ---------------- */

    synchronized JsonObject commercialBreakInit(Map<String, String> params) {
        requireApiKey(params);
        JsonObject init = new JsonObject();
        init.add("settings", catalogue.getAsJsonObject("commercial_break").get("settings"));
        JsonObject answer = new JsonObject();
        answer.add("init", init);
        return answer;
    }

    /** The placement's waterfall, or the default one for a placement the catalogue does not name. */
    synchronized JsonObject commercialBreakWaterfall(Map<String, String> params, String placement) {
        requireApiKey(params);
        JsonObject waterfalls = catalogue.getAsJsonObject("commercial_break").getAsJsonObject("waterfalls");
        JsonArray sdks = new JsonArray();
        for (JsonElement element : waterfalls.getAsJsonArray(waterfalls.has(placement) ? placement : "default")) {
            JsonObject sdk = element.getAsJsonObject().deepCopy();
            JsonObject attributes = sdk.getAsJsonObject("attributes");
            if (attributes != null && attributes.has("url"))
                attributes.addProperty("url", url(attributes.get("url").getAsString()));
            sdks.add(sdk);
        }
        JsonObject flow = new JsonObject();
        flow.add("sdks", String.valueOf(params.get("includes")).contains("flow.sdks") ? sdks : new JsonArray());
        JsonObject waterfall = new JsonObject();
        waterfall.addProperty("placement", placement);
        waterfall.add("flow", flow);
        JsonObject answer = new JsonObject();
        answer.add("waterfall", waterfall);
        return answer;
    }

    /* ---------------- helpers ---------------- */

    private static void requireApiKey(Map<String, String> params) {
        String key = params.get("api_key");
        if (key == null || key.isEmpty())
            throw new ApiError(401, "api_key is required.");
    }

    private static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (value == null || value.isEmpty())
            throw new ApiError(400, key + " is required.");
        return value;
    }

    private static int intParam(Map<String, String> params, String key, int defaultValue) {
        String value = params.get(key);
        if (value == null || value.isEmpty())
            return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, key + " must be a number.");
        }
    }

    private static String checkedGender(String gender) {
        String lower = gender.toLowerCase(Locale.US);
        if (!lower.equals("male") && !lower.equals("female") && !lower.equals("unknown"))
            throw new ApiError(400, "gender must be male or female.");
        return lower.equals("unknown") ? "" : lower;
    }

    private static String checkedDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            return format.format(format.parse(date));
        } catch (ParseException e) {
            throw new ApiError(400, "birthday must be a date like 1990-01-31.");
        }
    }

    private String url(String path) {
        return origin + "/" + path;
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String today() {
        return day(System.currentTimeMillis());
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}

/*
 * Replacement for the app's backend, which can't be had: a small HTTP server that answers the
 * JSON API under /server/server/..., the group-buy deals feed under /server/mt/... and any image
 * path, from the seed data in stubs/server/seed.json and the users' state kept in memory while it
 * runs. The app reaches it through the proxy setting (http.proxyHost/http.proxyPort), so it
 * answers for every host the app names.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.jalrorex.app.content.Category;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.District;
import com.jalrorex.app.content.EveryDayListItem;
import com.jalrorex.app.content.LoginResult;
import com.jalrorex.app.content.MyIntegralList;
import com.jalrorex.app.content.MyMsgEntity;
import com.jalrorex.app.content.PostBodyHome;
import com.jalrorex.app.content.PostBodyNearby;
import com.jalrorex.app.content.PostBodySearch;
import com.jalrorex.app.content.RuleData;
import com.jalrorex.app.content.StoreCouponAndSales;
import com.jalrorex.app.content.UIAdvertisement;
import com.jalrorex.app.content.UICity;
import com.jalrorex.app.content.UIExchange;
import com.jalrorex.app.content.UIExchangeIntegral;
import com.jalrorex.app.content.UIHomePage;
import com.jalrorex.app.content.UIHotWords;
import com.jalrorex.app.content.UIMapNear;
import com.jalrorex.app.content.UIRootCategory;
import com.jalrorex.app.content.UIStore;
import com.jalrorex.app.content.UIStoreBranch;
import com.jalrorex.app.content.UIStoreExchange;
import com.jalrorex.app.content.UIStorePromotions;
import com.jalrorex.app.content.UIThemeActivity;
import com.jalrorex.entity.RecommendStore;
import com.jalrorex.entity.TimeReceiveHome;
import com.jalrorex.entity.TimeReceives;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalroro.common.util.AAHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers every request through handle, which routes by path to images, the deals feed, the JSON
 * API or HTML pages. The user state in the fields below is changed by the calls that api makes,
 * and api is synchronized, so only one call changes it at a time. The exception is uploads, which
 * handle also reads outside api on the pool threads, and that is why it is a concurrent map.
 */
public class BackendServer {
    /**
     * handle strips this prefix before api sees the rest of the path: "/server/server/city/list"
     * reaches api as "city/list".
     */
    static final String API = "/server/server/";
    /**
     * A path relative to the working directory: seed.json and the img folder are read from it, so
     * the server must be started from the folder that holds stubs.
     */
    static final String DIR = "stubs/server/";
    /**
     * serializeNulls keeps null members in the output. This makes an error envelope carry
     * "Data":null, and null fields of reply objects appear as null rather than being left out.
     */
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Seed seed;
    /**
     * Keyed by phone number, the account name. Binding a new phone removes the old key and puts
     * the same Account under the new one.
     */
    final Map<String, Account> accounts = new HashMap<String, Account>();
    /** The verify codes sent, by phone and purpose ("13800000000:0"). */
    final Map<String, String> codes = new HashMap<String, String>();
    /**
     * One generator shared by the verify codes and by the numbers of drawn coupons and exchange
     * items.
     */
    final Random random = new Random();
    final Map<String, Integer> shares = new HashMap<String, Integer>();
    /** What users sent: feedback (with its photos) and cooperation requests. */
    final List<JsonObject> feedback = new ArrayList<JsonObject>();
    /**
     * Holds only complete requests, because the cooperation call first checks that five fields are
     * present and not blank.
     */
    final List<JsonObject> cooperations = new ArrayList<JsonObject>();
    /** The pictures that users uploaded, by the address handed back. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
    /**
     * These helpers get this instance. api asks stores.open first for calls open to anyone, and
     * for logged-in users asks stores.user, then users.call.
     */
    final StoreCalls stores = new StoreCalls(this);
    final UserCalls users = new UserCalls(this);
    /**
     * Ids are handed out 1, 2, 3 in order of registration. accountById therefore finds nothing for
     * 0.
     */
    int nextAccountId = 1;
    /**
     * Set by start; stop needs a server that start created.
     */
    private HttpServer http;

    /** A user: the phone is the account name; the ticket is issued at login. */
    static class Account {
        int id;
        String phone;
        /**
         * The password as the client sends it at register, reset or change. Login checks it
         * through AAHelper, while password change compares it directly with oldPwd.
         */
        String userKey;
        /**
         * Null until the first login and set back to null by a password reset. While it is null,
         * authenticate rejects every AUTH header for the account.
         */
        String ticket;
        String nickName;
        /**
         * -1 until the user sets a sex; it is passed to the client in the login result.
         */
        int sex = -1;
        String headPhotoURL;
        int points;
        /**
         * Insertion-ordered sets: a store is kept once, and home lists favourites in the order
         * they were added.
         */
        final Set<Integer> favoriteStores = new LinkedHashSet<Integer>();
        final Set<Integer> favoritePromotions = new LinkedHashSet<Integer>();
        final Set<Integer> likedPromotions = new LinkedHashSet<Integer>();
        /**
         * A list, not a set, so a promotion viewed twice appears twice.
         */
        final List<Integer> viewedPromotions = new ArrayList<Integer>();
        final List<Drawn> coupons = new ArrayList<Drawn>();
        final List<Drawn> exchanges = new ArrayList<Drawn>();
        final List<MyIntegralList> pointsHistory = new ArrayList<MyIntegralList>();
        final List<MyMsgEntity> messages = new ArrayList<MyMsgEntity>();
        /**
         * Set by message whenever a new message arrives.
         */
        boolean unreadMessages;
        final List<EveryDayListItem> luckyDraws = new ArrayList<EveryDayListItem>();
    }

    /** A coupon or exchange item that a user drew, with its number to show at the store. */
    static class Drawn {
        /**
         * The id of the seed coupon or exchange item that was drawn.
         */
        int itemId;
        /**
         * Twelve digits made by drawn(); use() looks the item up by this value.
         */
        String number;
        String time;
        /** When the store took it; null while unused. */
        String usedTime;
    }

    /** The answer to one API call: status 0 with data, or an error code with its description. */
    static class Reply {
        /**
         * "0" for success and "-1" for an error, written to the envelope's Status member.
         */
        final String status;
        /**
         * Empty on success; on an error, the numeric code as a string.
         */
        final String errorCode;
        final String description;
        final Object data;
        /**
         * Copied onto the HTTP response by handle. login uses this to hand over the AUTH and
         * accountId headers.
         */
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        Reply(String status, String errorCode, String description, Object data) {
            this.status = status;
            this.errorCode = errorCode;
            this.description = description;
            this.data = data;
        }

        /**
         * Success, with empty error code and description; data may be null, in which case handle
         * leaves Data out.
         */
        static Reply ok(Object data) {
            return new Reply("0", "", "", data);
        }

        /**
         * error(40111, ...) gives Status "-1", ErrorCode "40111" and null data, which handle
         * writes as "Data":null.
         */
        static Reply error(int code, String description) {
            return new Reply("-1", String.valueOf(code), description, null);
        }
    }

    /**
     * start builds the server from the parsed seed.json.
     */
    BackendServer(Seed seed) {
        this.seed = seed;
    }

    /**
     * The port is the first argument if given, else the http.proxyPort property, else 18080. The
     * app's proxy port has to name the same port. A port that is not a number throws
     * NumberFormatException.
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("http.proxyPort", "18080"));
        start(port);
        System.out.println("backend replacement listening on 127.0.0.1:" + port);
    }

    public static BackendServer start(int port) throws IOException {
        // Reads seed.json as UTF-8 and maps it onto Seed with a plain Gson.
        Reader in = new InputStreamReader(Files.newInputStream(new File(DIR + "seed.json").toPath()), StandardCharsets.UTF_8);
        BackendServer server = new BackendServer(new Gson().fromJson(in, Seed.class));
        in.close();
        // Empties the log so it holds only the codes of this run. If the file does not exist,
        // delete simply returns false. The target folder has to exist for sms to write there
        // later.
        new File("target/backend.log").delete();
        // Binds only on the loopback interface; a backlog of 0 leaves the queue length to the
        // system default.
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context at "/" sends every path to handle, which does its own routing.
        server.http.createContext("/", server::handle);
        // Four threads serve requests in parallel, and api's lock serialises the calls that change
        // state.
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        return server;
    }

    public void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        http.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            // getPath drops the scheme, host and query, so a request through the proxy matches the
            // same routes as a direct one. Runs of slashes are collapsed:
            // "/server//server/city/list" becomes "/server/server/city/list".
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            // The body is read before routing, so every branch has drained the request stream.
            byte[] body = readAll(ex);
            // Checked first: any path ending in an image extension is answered here, even one
            // under /server/server/.
            if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                String[] images = {"placeholder0.png", "placeholder1.png", "placeholder2.png", "placeholder3.png"};
                // Uploaded head photos are stored under "/img/head/...", so a leading "/server" is
                // stripped before the lookup: "/server/img/head/1_5.jpg" looks up
                // "/img/head/1_5.jpg".
                byte[] uploaded = uploads.get(path.replaceFirst("^/server", ""));
                // An uploaded picture is sent as it was sent in. Otherwise one of the four
                // placeholders is chosen by the path's hash, so the same path always gets the same
                // picture. The content type is image/png whatever the extension.
                send(ex, 200, "image/png", uploaded != null ? uploaded
                        : Files.readAllBytes(new File(DIR + "img/" + images[Math.abs(path.hashCode()) % images.length]).toPath()));
            } else if (path.equals("/server/mt/deals")) {
                MtFeed.answer(this, ex);
            } else if (path.startsWith(API)) {
                // Only the first AUTH header value is used; it goes to authenticate inside api.
                Reply reply = api(path.substring(API.length()), new String(body, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("AUTH"));
                JsonObject envelope = new JsonObject();
                envelope.addProperty("Status", reply.status);
                envelope.addProperty("ErrorCode", reply.errorCode);
                envelope.addProperty("ErrorDescription", reply.description);
                // A success without data leaves Data out: Gson reads "Data":null into a JsonObject
                // field as JsonNull, which the app would take for data (521: may draw today).
                if (reply.data != null || !reply.status.equals("0")) {
                    envelope.add("Data", gson.toJsonTree(reply.data));
                }
                for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                    ex.getResponseHeaders().add(h.getKey(), h.getValue());
                }
                // The HTTP status is 200 even for an API error, since the error is carried in
                // Status and ErrorCode.
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/server/page/") || path.startsWith("/server/mt/") || path.equals("/m/storeDetail.html")) {
                String page = Pages.page(this, path);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The calls of the API, by path below /server/server/. */
    synchronized Reply api(String path, String body, String auth) {
        // The path split by slash: "store/district/list/7" gives p[3] = "7".
        String[] p = path.split("/");
        // Worked out before routing but checked only after the public calls, so a bad or missing
        // AUTH header does not block them.
        Account user = authenticate(auth);
        // A body that is not a JSON object, such as an empty body, gives an empty object, so q.has
        // checks are false rather than throwing.
        JsonObject q = body.startsWith("{") ? gson.fromJson(body, JsonObject.class) : new JsonObject();
        // A non-null reply from stores.open ends the call before any check here.
        Reply reply = stores.open(path, q);
        if (reply != null) {
            return reply;
        }
        // Only a trailing numeric segment becomes {id}: "home/mtdetail/12" matches
        // "home/mtdetail/{id}", and the number stays in p.
        switch (path.replaceAll("/\\d+$", "/{id}")) {
        case "city/list":
            return Reply.ok(cities());
        case "store/category/list/{id}":
            return Reply.ok(seed.categories);
        case "store/district/list/{id}":
            return Reply.ok(districts(Integer.parseInt(p[3])));
        case "home/detail":
            PostBodyHome home = gson.fromJson(body, PostBodyHome.class);
            // The city comes from the body here and from the path in mtdetail; the rest of the
            // body (position and user) is used the same way by both.
            return Reply.ok(home(home.cityId, home));
        case "home/mtdetail/{id}":
            return Reply.ok(home(Integer.parseInt(p[2]), gson.fromJson(body, PostBodyHome.class)));
        case "nearby/store/list":
            return Reply.ok(nearby(gson.fromJson(body, PostBodyNearby.class)));
        case "exchange/list":
            return Reply.ok(exchanges(gson.fromJson(body, JsonObject.class)));
        case "map/store/list":
            return Reply.ok(mapStores(q));
        case "search/hotWords":
            return Reply.ok(hotWords());
        case "search/doSearch":
            return Reply.ok(search(gson.fromJson(body, PostBodySearch.class)));
        case "setting/aboutUs":
            return Reply.ok(seed.aboutUs);
        case "setting/feedback/new":
            // Feedback is stored as sent, with no checks.
            feedback.add(q);
            return Reply.ok("");
        case "setting/cooperation/new":
            // All five fields must be present and not blank, otherwise error 40037 is returned and
            // nothing is stored.
            for (String field : new String[]{"companyName", "business", "contactName", "contactPhone", "introduction"}) {
                if (!q.has(field) || q.get(field).getAsString().trim().isEmpty()) {
                    return Reply.error(40037, "请填写完整的合作信息");
                }
            }
            cooperations.add(q);
            return Reply.ok("");
        case "merchant/use/{id}":
            // Open to anyone, with no login: the coupon or item number is the last path segment.
            return use(p[2]);
        case "user/checkPhoneNumber":
        case "user/sendVerifyNo":
        case "user/validateVerifyNo":
        case "user/register":
        case "user/login":
        case "user/resetPwd":
            // All six account calls share one method; the path picks the case inside it.
            return account(path, gson.fromJson(body, JsonObject.class));
        }
        // Every call below this point needs a valid AUTH header.
        if (user == null) {
            return Reply.error(40111, "请先登录");
        }
        // stores.user is asked first and users.call only if it returns null; the first non-null
        // reply wins.
        reply = stores.user(path, q, user);
        if (reply == null) {
            reply = users.call(path, q, user);
        }
        if (reply != null) {
            return reply;
        }
        switch (path) {
        case "user/userIntegral":
            return Reply.ok(integral(user));
        case "user/modify/nickName":
            user.nickName = q.get("nickName").getAsString();
            return Reply.ok("");
        case "user/modify/sex":
            user.sex = q.get("sex").getAsInt();
            return Reply.ok("");
        case "user/modify/password":
            // The old password is compared with the stored userKey as the client sends it.
            if (!user.userKey.equals(q.get("oldPwd").getAsString())) {
                return Reply.error(40017, "原密码错误");
            }
            user.userKey = q.get("newPwd").getAsString();
            return Reply.ok("");
        case "user/upload/head":
            // A missing base64Code gives an empty picture and error 40037. Text that is not Base64
            // throws IllegalArgumentException, which handle turns into a 500.
            byte[] picture = q.has("base64Code") ? Base64.getDecoder().decode(q.get("base64Code").getAsString()) : new byte[0];
            if (picture.length == 0) {
                return Reply.error(40037, "没有图片");
            }
            // The address is made unique by user id and the current millisecond, and ends with the
            // ext the client sent. handle's image branch serves it back from uploads.
            user.headPhotoURL = "/img/head/" + user.id + "_" + System.currentTimeMillis() + "." + q.get("ext").getAsString();
            uploads.put(user.headPhotoURL, picture);
            return Reply.ok(user.headPhotoURL);
        case "user/modify/sendBindVerifyNo":
            return bindCode(user, q.get("accountName").getAsString(), q.get("type").getAsInt());
        case "user/modify/bindPhoneNumber":
            String phone = q.get("accountName").getAsString();
            // The new phone must not belong to any account, the user's own included.
            if (accounts.containsKey(phone)) {
                return Reply.error(40010, "手机号已被注册");
            }
            // Needs the type-3 code that bindCode sent to the new phone.
            if (!verified(phone, 3, q)) {
                return Reply.error(40007, "验证码错误");
            }
            // The account is re-keyed: the old phone key is removed before the new one is put.
            // authenticate looks accounts up by the accountName in AUTH, so headers that still
            // name the old phone stop working.
            accounts.remove(user.phone);
            user.phone = phone;
            user.userKey = q.get("userKey").getAsString();
            accounts.put(phone, user);
            // The code is removed so it cannot bind another time.
            codes.remove(phone + ":3");
            return Reply.ok("");
        }
        return Reply.error(40037, "unknown call " + path);
    }

    /** The store's till takes a coupon or exchange item by its number, which marks it used. */
    Reply use(String number) {
        // Looks through every account's coupons, then its exchange items, and marks the first
        // unused item with this number. An item that is already used is skipped, so a second use
        // of the same number gives 50104.
        for (Account a : accounts.values()) {
            for (List<Drawn> drawn : List.of(a.coupons, a.exchanges)) {
                for (Drawn d : drawn) {
                    if (d.number.equals(number) && d.usedTime == null) {
                        d.usedTime = now();
                        return Reply.ok("");
                    }
                }
            }
        }
        return Reply.error(50104, "券号无效或已使用");
    }

    /**
     * A linear search that returns null when no account has the id, for example id 0.
     */
    Account accountById(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    Seed.Promotion promotion(int id) {
        for (Seed.Promotion p : seed.promotions) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    Seed.Exchange exchange(int id) {
        for (Seed.Exchange e : seed.exchanges) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * Returns 0 when no theme has the id.
     */
    int themeCity(int id) {
        for (Seed.Theme t : seed.themes) {
            if (t.id == id) {
                return t.cityId;
            }
        }
        return 0;
    }

    /**
     * Local time to the minute, as year-month-day hours:minutes.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    Drawn drawn(int itemId) {
        Drawn d = new Drawn();
        d.itemId = itemId;
        // A random double in [0, 1) is scaled by 1e12, truncated and zero-padded to twelve digits:
        // 0.000123 gives 123000000, which is written as "000123000000".
        d.number = String.format("%012d", (long) (random.nextDouble() * 1e12));
        d.time = now();
        return d;
    }

    /**
     * A new, unread message to the user. Type 1 with target -1 is a notice that opens its detail;
     * type 0 links to what the link names ("couponStoreId=3").
     */
    void message(Account user, int type, int target, String link, String title, String content) {
        MyMsgEntity m = new MyMsgEntity();
        // The id is the count before adding plus one, so ids run 1, 2, 3 in creation order. The
        // list itself is kept newest first.
        m.id = user.messages.size() + 1;
        m.type = type;
        m.target = target;
        m.messageURL = link;
        m.title = title;
        m.shortTitle = title;
        m.content = content;
        m.createdTime = now();
        user.messages.add(0, m);
        user.unreadMessages = true;
    }

    /** A line of the user's points history ("本" points): the points given on registering, or spent on an item. */
    void pointsRecord(Account user, String storeName, String itemName, int points, boolean register) {
        MyIntegralList record = new MyIntegralList();
        // For example, 100 points gives "100本".
        record.integralName = points + "本";
        record.storeName = storeName;
        record.couponName = itemName;
        record.isRegister = register;
        record.createdTime = now();
        // Inserted at the front, so the history is newest first.
        user.pointsHistory.add(0, record);
    }

    /** Registering, logging in and resetting a password, with the codes the SMS stand-in sends. */
    Reply account(String path, JsonObject q) {
        // accountName is required by all six calls; without it getAsString fails and the request
        // ends in a 500.
        String phone = q.get("accountName").getAsString();
        Account account = accounts.get(phone);
        // The code's purpose, 0 when absent. In the calls here, 0 is registering, 1 is a password
        // reset, 2 is the user's own phone and 3 is a new phone to bind.
        int type = q.has("type") ? q.get("type").getAsInt() : 0;
        switch (path) {
        case "user/checkPhoneNumber":
            // An 11-digit number starting with 1 is accepted. The phone is checked for format only
            // here, not when a code is sent.
            if (!phone.matches("1\\d{10}")) {
                return Reply.error(40013, "手机号格式错误");
            }
            return account != null ? Reply.error(40010, "手机号已被注册") : Reply.ok("");
        case "user/sendVerifyNo":
            // A reset code (type 1) needs an existing account; codes of the other types are sent
            // to any phone.
            if (type == 1 && account == null) {
                return Reply.error(40011, "手机号未注册");
            }
            return sendCode(phone, type);
        case "user/validateVerifyNo":
            // A type-2 check also needs the account's current password in userKey.
            if (type == 2 && (account == null || !account.userKey.equals(q.get("userKey").getAsString()))) {
                return Reply.error(40005, "密码错误");
            }
            // Checking a code does not remove it, so the same code still works for the register or
            // reset call that follows.
            return verified(phone, type, q) ? Reply.ok("") : Reply.error(40007, "验证码错误");
        case "user/register":
            if (account != null) {
                return Reply.error(40010, "手机号已被注册");
            }
            if (!verified(phone, 0, q)) {
                return Reply.error(40007, "验证码错误");
            }
            account = new Account();
            account.id = nextAccountId++;
            account.phone = phone;
            // The nickname starts as the phone number.
            account.nickName = phone;
            account.userKey = q.get("userKey").getAsString();
            account.points = seed.newUserPoints;
            accounts.put(phone, account);
            // The register code is removed once used.
            codes.remove(phone + ":0");
            // The first history line and the welcome message both record the seed's points for new
            // users.
            pointsRecord(account, null, null, seed.newUserPoints, true);
            message(account, 1, -1, "userId=" + account.id, "欢迎加入", "注册成功，送您" + seed.newUserPoints + "积分");
            // Registering also logs in, handing over a ticket in the headers.
            return login(account);
        case "user/login":
            if (account == null) {
                return Reply.error(40006, "账号不存在");
            }
            // The server works out pkey from the stored userKey and the client's nonce and
            // compares it with the pkey the client sent.
            String pkey = AAHelper.CalculatePKey(account.userKey, q.get("nonce").getAsString());
            return pkey.equals(q.get("pkey").getAsString()) ? login(account) : Reply.error(40005, "密码错误");
        // Reached only by user/resetPwd, since api sends only the six account paths here. It needs
        // the type-1 code.
        default:
            if (account == null) {
                return Reply.error(40011, "手机号未注册");
            }
            if (!verified(phone, 1, q)) {
                return Reply.error(40007, "验证码错误");
            }
            account.userKey = q.get("userKey").getAsString();
            // Clearing the ticket makes authenticate reject the account until the next login.
            account.ticket = null;
            codes.remove(phone + ":1");
            return Reply.ok("");
        }
    }

    /** A code to the user's own phone (type 2) or to the phone that is to replace it (type 3). */
    Reply bindCode(Account user, String phone, int type) {
        // A type-2 code goes only to the user's own phone, and a type-3 code only to a phone no
        // account has; codes of any other type are sent without either check.
        if (type == 2 && !phone.equals(user.phone)) {
            return Reply.error(40013, "不是您的手机号");
        }
        if (type == 3 && accounts.containsKey(phone)) {
            return Reply.error(40010, "手机号已被注册");
        }
        return sendCode(phone, type);
    }

    /** A new code for the phone and purpose, sent by the SMS stand-in. */
    Reply sendCode(String phone, int type) {
        // Six digits, zero-padded: nextInt giving 4821 becomes "004821". It replaces any earlier
        // code for the same phone and purpose.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + ":" + type, code);
        sms(phone, code);
        return Reply.ok("");
    }

    boolean verified(String phone, int type, JsonObject q) {
        // False when verifyNo is missing or when no code was sent for this phone and purpose,
        // because equals(null) is false.
        return q.has("verifyNo") && q.get("verifyNo").getAsString().equals(codes.get(phone + ":" + type));
    }

    /** A new ticket for the account, handed over in the AUTH and accountId headers. */
    Reply login(Account account) {
        // A fresh 32-hex-digit ticket replaces the old one, so AUTH headers built on an earlier
        // ticket stop authenticating.
        account.ticket = UUID.randomUUID().toString().replace("-", "");
        LoginResult result = new LoginResult();
        result.nickName = account.nickName;
        result.sex = account.sex;
        result.headPhotoURL = account.headPhotoURL;
        result.isBindPhoneNumber = true;
        Reply reply = Reply.ok(result);
        // The client is expected to return the ticket and phone in its own AUTH header, which
        // authenticate then checks.
        reply.headers.put("AUTH", "ticket=" + account.ticket + ",accountName=" + account.phone);
        reply.headers.put("accountId", String.valueOf(account.id));
        return reply;
    }

    /** The SMS stand-in: the message goes to the server's log, target/backend.log. */
    static void sms(String phone, String code) {
        // The code is printed and appended to target/backend.log. If writing fails, the error is
        // printed and the code is still kept as sent.
        String line = "SMS to " + phone + ": verify code " + code;
        System.out.println(line);
        try {
            FileWriter log = new FileWriter("target/backend.log", true);
            log.write(line + "\n");
            log.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The account whose AUTH header carries a valid access key, or null. */
    Account authenticate(String auth) {
        // A header that is missing or does not start with "aa=auth;" gives no user, so the call
        // runs only if it is public.
        if (auth == null || !auth.startsWith("aa=auth;")) {
            return null;
        }
        Map<String, String> parts = new HashMap<String, String>();
        // Parts are split on ";" into name and value at the first "=". A part with no name is
        // skipped, and a repeated name keeps its last value.
        for (String part : auth.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                parts.put(part.substring(0, eq), part.substring(eq + 1));
            }
        }
        Account account = accounts.get(parts.get("accountName"));
        // No user when the account is unknown, has no ticket (never logged in, or after a reset)
        // or the header has no nonce.
        if (account == null || account.ticket == null || parts.get("nonce") == null) {
            return null;
        }
        // The expected access key is worked out from the header's nonce and the account's ticket,
        // and must match the header's accessKey.
        return AAHelper.CalculateAccessKey(parts.get("nonce"), account.ticket).equals(parts.get("accessKey")) ? account : null;
    }

    List<UICity> cities() {
        List<UICity> list = new ArrayList<UICity>();
        for (Seed.City c : seed.cities) {
            UICity city = new UICity();
            city.id = c.id;
            city.name = c.name;
            city.dataSource = c.dataSource;
            list.add(city);
        }
        return list;
    }

    List<District> districts(int cityId) {
        List<District> list = new ArrayList<District>();
        for (Seed.District d : seed.districts) {
            if (d.cityId == cityId) {
                // A round trip through JSON copies the seed district's matching fields into the
                // app's District type.
                list.add(gson.fromJson(gson.toJson(d), District.class));
            }
        }
        return list;
    }

    /** Metres between two points; 0 when the caller sent no position. */
    static int distance(double lat, double lng, Seed.Store s) {
        // With no position (0, 0), every store is 0 m away. Orders by distance then keep seed
        // order, since List.sort is stable.
        if (lat == 0 && lng == 0) {
            return 0;
        }
        double dLat = Math.toRadians(s.lat - lat);
        double dLng = Math.toRadians(s.lng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The haversine formula on a 6371 km sphere, rounded to whole metres: 0.01° of latitude
        // gives about 1112.
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        // pageNo counts from 1, and 0 or less is treated as the first page. With 12 items,
        // pageSize 5 and pageNo 3, from is 10 and items 10 and 11 are returned. A page past the
        // end, or a pageSize of 0, gives an empty list. The result is a copy, not a view.
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    Seed.Store store(int id) {
        for (Seed.Store s : seed.stores) {
            if (s.id == id) {
                return s;
            }
        }
        // Null when no seed store has the id.
        return null;
    }

    List<Seed.Store> storesOf(int cityId) {
        List<Seed.Store> list = new ArrayList<Seed.Store>();
        for (Seed.Store s : seed.stores) {
            if (s.cityId == cityId) {
                list.add(s);
            }
        }
        return list;
    }

    String districtName(int id) {
        for (Seed.District d : seed.districts) {
            if (d.id == id) {
                return d.name;
            }
        }
        // An empty name when the district id is not in the seed.
        return "";
    }

    UIStore uiStore(Seed.Store s, double lat, double lng) {
        UIStore store = new UIStore();
        store.storeId = s.id;
        store.storeName = s.name;
        store.distance = distance(lat, lng, s);
        store.districtName = districtName(s.districtId);
        // The icon address is built from the store id; handle's image branch answers it with a
        // placeholder.
        store.storeIconURL = "/img/store/" + s.id + ".png";
        return store;
    }

    /** A store with its promotions (type 1) and coupons (type 2). */
    UIStorePromotions storePromotions(Seed.Store s, double lat, double lng) {
        UIStorePromotions sp = new UIStorePromotions();
        sp.store = uiStore(s, lat, lng);
        List<StoreCouponAndSales> items = new ArrayList<StoreCouponAndSales>();
        for (Seed.Promotion pr : seed.promotions) {
            if (pr.storeId == s.id) {
                // Promotions come first, then coupons, each in seed order.
                items.add(item(1, pr.id, "/img/promotion/" + pr.id + ".png"));
            }
        }
        for (Seed.Coupon c : seed.coupons) {
            if (c.storeId == s.id) {
                items.add(item(2, c.id, "/img/coupon/" + c.id + ".png"));
            }
        }
        sp.couponsAndSaleses = items.toArray(new StoreCouponAndSales[0]);
        return sp;
    }

    static StoreCouponAndSales item(int type, int id, String image) {
        StoreCouponAndSales item = new StoreCouponAndSales();
        item.type = type;
        item.id = id;
        item.adImageURL = image;
        return item;
    }

    /**
     * Ads, themes, services, time activities and deal stores are filtered by city, while root
     * categories are not. New stores are the five with the largest createdDay. Favourites appear
     * only when the body's userId names an account.
     */
    UIHomePage home(int cityId, PostBodyHome body) {
        UIHomePage home = new UIHomePage();
        List<UIAdvertisement> ads = new ArrayList<UIAdvertisement>();
        for (Seed.Ad a : seed.advertisements) {
            if (a.cityId == cityId) {
                ads.add(gson.fromJson(gson.toJson(a), UIAdvertisement.class));
            }
        }
        home.advertisements = ads.toArray(new UIAdvertisement[0]);
        List<UIRootCategory> roots = new ArrayList<UIRootCategory>();
        for (Category c : seed.categories) {
            UIRootCategory root = new UIRootCategory();
            root.id = c.id;
            root.name = c.name;
            root.iconURL = c.iconURL;
            roots.add(root);
        }
        home.rootCategories = roots.toArray(new UIRootCategory[0]);
        home.themeActivities = themes(seed.themes, cityId);
        home.serviceses = themes(seed.services, cityId);
        List<Seed.Store> stores = storesOf(cityId);
        // reversed turns the ascending comparator round, so the largest createdDay comes first.
        stores.sort(Comparator.comparingInt((Seed.Store s) -> s.createdDay).reversed());
        List<UIStorePromotions> recommends = new ArrayList<UIStorePromotions>();
        for (Seed.Store s : page(stores, 1, 5)) {
            recommends.add(storePromotions(s, body.lat, body.lng));
        }
        home.newStoreRecommends = recommends.toArray(new UIStorePromotions[0]);
        List<TimeReceives> acts = new ArrayList<TimeReceives>();
        for (Seed.TimeActivity a : seed.timeReceive.activities) {
            if (a.cityId == cityId) {
                TimeReceives act = new TimeReceives();
                act.id = a.id;
                act.periodTime = a.period;
                act.storeIcons = new String[a.couponIds.length];
                for (int i = 0; i < a.couponIds.length; i++) {
                    // Each icon is that of the store owning the coupon, found through the coupon
                    // id.
                    act.storeIcons[i] = "/img/store/" + coupon(a.couponIds[i]).storeId + ".png";
                }
                acts.add(act);
            }
        }
        // Left null when the city has no timed activity.
        if (!acts.isEmpty()) {
            home.timeReceiveHome = new TimeReceiveHome();
            home.timeReceiveHome.periodTime = seed.timeReceive.periodTime;
            home.timeReceiveHome.timeReceives = acts.toArray(new TimeReceives[0]);
        }
        List<RecommendStore> mt = new ArrayList<RecommendStore>();
        for (RecommendStore r : seed.mtRecommend) {
            if (r.cityId == cityId) {
                mt.add(r);
            }
        }
        home.mtRecommendStores = mt.toArray(new RecommendStore[0]);
        Account user = accountById((int) body.userId);
        if (user != null) {
            List<UIStorePromotions> favorites = new ArrayList<UIStorePromotions>();
            for (int id : user.favoriteStores) {
                Seed.Store s = store(id);
                // Only favourites in the asked city are listed.
                if (s.cityId == cityId) {
                    UIStorePromotions favorite = storePromotions(s, body.lat, body.lng);
                    favorite.salesPromotions = this.stores.promotions(s.id, 0);
                    favorites.add(favorite);
                }
            }
            home.storeFavorites = favorites.toArray(new UIStorePromotions[0]);
        }
        return home;
    }

    UIThemeActivity[] themes(Seed.Theme[] all, int cityId) {
        List<UIThemeActivity> list = new ArrayList<UIThemeActivity>();
        for (Seed.Theme t : all) {
            if (t.cityId == cityId) {
                UIThemeActivity theme = new UIThemeActivity();
                theme.id = t.id;
                theme.type = t.type;
                theme.name = t.name;
                theme.linkURL = t.linkURL;
                // Both image addresses are built from the theme id rather than taken from the
                // seed.
                theme.iconURL = "/img/theme/" + t.id + ".png";
                theme.adImageURL = "/img/theme/ad" + t.id + ".png";
                list.add(theme);
            }
        }
        return list.toArray(new UIThemeActivity[0]);
    }

    Seed.Coupon coupon(int id) {
        for (Seed.Coupon c : seed.coupons) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** The city's stores that have promotions or coupons, filtered and ordered as asked, a page. */
    List<UIStorePromotions> nearby(final PostBodyNearby q) {
        List<Seed.Store> stores = new ArrayList<Seed.Store>();
        for (Seed.Store s : storesOf(q.cityId)) {
            // A filter value of 0 means any; all four filters have to pass.
            if ((q.rootCategoryId == 0 || s.categoryId == q.rootCategoryId)
                    && (q.sencondCategoryId == 0 || s.subCategoryId == q.sencondCategoryId)
                    && (q.districId == 0 || s.districtId == q.districId)
                    && (q.circleId == 0 || s.circleId == q.circleId)) {
                stores.add(s);
            }
        }
        Comparator<Seed.Store> order;
        // orderBy 2 is highest score first, 3 is newest, 4 is most clicks, and any other value is
        // nearest first.
        switch (q.orderBy) {
        case 2:
            order = Comparator.comparingDouble((Seed.Store s) -> s.score).reversed();
            break;
        case 3:
            order = Comparator.comparingInt((Seed.Store s) -> s.createdDay).reversed();
            break;
        case 4:
            order = Comparator.comparingInt((Seed.Store s) -> s.clicks).reversed();
            break;
        default:
            order = Comparator.comparingInt((Seed.Store s) -> distance(q.lat, q.lng, s));
        }
        stores.sort(order);
        List<UIStorePromotions> list = new ArrayList<UIStorePromotions>();
        for (Seed.Store s : stores) {
            UIStorePromotions sp = storePromotions(s, q.lat, q.lng);
            // Stores with neither promotions nor coupons are dropped after sorting and before
            // paging, so pages count only listed stores.
            if (sp.couponsAndSaleses.length > 0) {
                list.add(sp);
            }
        }
        return page(list, q.pageNo, q.pageSize);
    }

    /** The city's stores with their exchange items, nearest first, a page. */
    List<UIStoreExchange> exchanges(JsonObject q) {
        // The position is optional (0 gives distance 0), but cityId, pageNo and pageSize must be
        // present.
        final double lat = q.has("lat") ? q.get("lat").getAsDouble() : 0;
        final double lng = q.has("lng") ? q.get("lng").getAsDouble() : 0;
        List<Seed.Store> stores = storesOf(q.get("cityId").getAsInt());
        stores.sort(Comparator.comparingInt((Seed.Store s) -> distance(lat, lng, s)));
        List<UIStoreExchange> list = new ArrayList<UIStoreExchange>();
        for (Seed.Store s : stores) {
            List<UIExchange> items = new ArrayList<UIExchange>();
            for (Seed.Exchange e : seed.exchanges) {
                if (e.storeId == s.id) {
                    items.add(uiExchange(e, s));
                }
            }
            // Stores without exchange items are dropped before paging.
            if (!items.isEmpty()) {
                UIStoreExchange se = new UIStoreExchange();
                se.store = uiStore(s, lat, lng);
                se.exchanges = items.toArray(new UIExchange[0]);
                list.add(se);
            }
        }
        return page(list, q.get("pageNo").getAsInt(), q.get("pageSize").getAsInt());
    }

    UIExchange uiExchange(Seed.Exchange e, Seed.Store s) {
        UIExchange x = new UIExchange();
        x.id = e.id;
        x.title = e.title;
        x.rule = e.rule;
        x.storeId = s.id;
        x.storeName = s.name;
        x.totalCount = e.totalCount;
        x.drawCount = e.drawCount;
        // An item counts as over once none are left, or when drawCount exceeds totalCount.
        x.leftCount = e.totalCount - e.drawCount;
        x.isOver = x.leftCount <= 0;
        x.adImageURL = "/img/exchange/" + e.id + ".png";
        x.iconURL = "/img/exchange/icon" + e.id + ".png";
        // the points it takes: 本 as the seed gives them, none of 地 or 猫
        x.ruleData = new RuleData();
        x.ruleData.datas = new RuleData.VoucherData[3];
        String[] names = {"本", "地", "猫"};
        for (int i = 0; i < 3; i++) {
            // VoucherData is an inner class, so each one is created through the RuleData instance.
            x.ruleData.datas[i] = x.ruleData.new VoucherData();
            x.ruleData.datas[i].eiId = i + 1;
            x.ruleData.datas[i].eiName = names[i];
        }
        // Only the first entry gets a value; the other two keep the int default 0.
        x.ruleData.datas[0].val = e.points;
        x.hasUserList = e.drawCount > 0;
        // Built even when drawCount is 0; hasUserList tells whether any exchange happened.
        x.hasUserAlert = "已有" + e.drawCount + "人兑换";
        return x;
    }

    UIExchangeIntegral integral(Account user) {
        UIExchangeIntegral i = new UIExchangeIntegral();
        i.ben = "本";
        i.di = "地";
        i.mao = "猫";
        // Only the 本 count comes from the account.
        i.benNum = user.points;
        return i;
    }

    /** The city's stores of the category within 5 km of the point, nearest first. */
    List<UIMapNear> mapStores(final JsonObject q) {
        final double lat = StoreCalls.num(q, "lat");
        final double lng = StoreCalls.num(q, "lng");
        int root = (int) StoreCalls.num(q, "rootCategoryId");
        int sub = (int) StoreCalls.num(q, "sencondCategoryId");
        List<Seed.Store> near = new ArrayList<Seed.Store>();
        for (Seed.Store s : storesOf((int) StoreCalls.num(q, "cityId"))) {
            // Within 5000 m; with no position every distance is 0, so every store of the category
            // passes.
            if ((root == 0 || s.categoryId == root) && (sub == 0 || s.subCategoryId == sub) && distance(lat, lng, s) <= 5000) {
                near.add(s);
            }
        }
        near.sort(Comparator.comparingInt((Seed.Store s) -> distance(lat, lng, s)));
        List<UIMapNear> list = new ArrayList<UIMapNear>();
        for (Seed.Store s : near) {
            UIMapNear m = new UIMapNear();
            m.id = s.id;
            m.lat = s.lat;
            m.lng = s.lng;
            m.name = s.name;
            m.description = s.address;
            m.iconURL = "/img/store/" + s.id + ".png";
            m.rootMapIconURL = "/img/cat/map" + s.categoryId + ".png";
            list.add(m);
        }
        return list;
    }

    List<UIHotWords> hotWords() {
        List<UIHotWords> list = new ArrayList<UIHotWords>();
        for (String w : seed.hotWords) {
            UIHotWords word = new UIHotWords();
            word.word = w;
            list.add(word);
        }
        return list;
    }

    /** The city's stores whose name, address or description holds the word, nearest first. */
    List<UIStoreBranch> search(final PostBodySearch q) {
        // A missing position counts as (0, 0), so distances are 0 and seed order is kept.
        final double lat = q.lat == null ? 0 : q.lat;
        final double lng = q.lng == null ? 0 : q.lng;
        List<Seed.Store> found = new ArrayList<Seed.Store>();
        for (Seed.Store s : storesOf(q.cityId)) {
            // A null or empty word finds nothing. The match is a case-sensitive substring of name,
            // address or description.
            if (q.word != null && q.word.length() > 0
                    && (s.name.contains(q.word) || s.address.contains(q.word) || s.description.contains(q.word))) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingInt((Seed.Store s) -> distance(lat, lng, s)));
        List<UIStoreBranch> list = new ArrayList<UIStoreBranch>();
        // Sorted before paging, so each page carries the next nearest stores.
        for (Seed.Store s : page(found, q.pageNo, q.pageSize)) {
            list.add(branch(s, lat, lng));
        }
        return list;
    }

    UIStoreBranch branch(Seed.Store s, double lat, double lng) {
        UIStoreBranch b = new UIStoreBranch();
        b.id = s.id;
        b.name = s.name;
        b.address = s.address;
        b.distance = distance(lat, lng, s);
        b.districtName = districtName(s.districtId);
        b.iconURL = "/img/store/" + s.id + ".png";
        b.advImageURL = "/img/store/ad" + s.id + ".png";
        List<Comment> comments = stores.storeComments(s.id);
        // The total is the size of the list that StoreCalls returns for the store.
        b.totalCommentCount = comments.size();
        b.averageScore = (float) StoreCalls.average(comments, s.score);
        return b;
    }

    /**
     * Splits a raw query string on "&". Values are URL-decoded as UTF-8, but names are not.
     * "a=1&b=x%20y" gives a = "1" and b = "x y". Pairs without a name are skipped, a repeated name
     * keeps its last value, and null gives an empty map.
     */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads the body to its end, and an empty body gives an empty array.
        ex.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is sent up front. A length of 0 makes HttpServer use chunked encoding, which
        // closing the stream ends.
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        // Closing the response stream completes the exchange.
        out.close();
    }
}

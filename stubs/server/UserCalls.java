/*
 * Part of the backend's replacement (see BackendServer): the user's own pages, the coupons and
 * exchange items drawn, points, favourites, viewed promotions and messages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrorex.app.content.EveryDayDrowNeam;
import com.jalrorex.app.content.EveryDayListItem;
import com.jalrorex.app.content.MStore;
import com.jalrorex.app.content.MyIntegralList;
import com.jalrorex.app.content.StorePromotion;
import com.jalrorex.app.content.UIStoreBranch;
import com.jalrorex.app.content.UIStorePromotions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UserCalls {
    private final BackendServer server;

    UserCalls(BackendServer server) {
        this.server = server;
    }

    /** The calls of the user's pages; null when the path is not one of them. */
    BackendServer.Reply call(String path, JsonObject q, BackendServer.Account user) {
        String[] p = path.split("/");
        double lat = StoreCalls.num(q, "lat");
        double lng = StoreCalls.num(q, "lng");
        int pageNo = (int) StoreCalls.num(q, "pageNo");
        int pageSize = (int) StoreCalls.num(q, "pageSize");
        switch (path.replaceAll("/\\d+/\\d+$", "/{page}/{size}").replaceAll("/\\d+$", "/{id}")) {
        case "user/coupon/notUsed":
            return BackendServer.Reply.ok(BackendServer.page(stores(user.coupons, true, lat, lng), pageNo, pageSize));
        case "user/exchange/notUsed":
            return BackendServer.Reply.ok(BackendServer.page(stores(user.exchanges, false, lat, lng), pageNo, pageSize));
        case "user/coupon/list/{id}":
            return BackendServer.Reply.ok(held(user.coupons, true, Integer.parseInt(p[3]), "coupon", "/img/coupon/"));
        case "user/exchange/list/{id}":
            return BackendServer.Reply.ok(held(user.exchanges, false, Integer.parseInt(p[3]), "exchangeItem", "/img/exchange/"));
        case "user/coupon/history/{page}/{size}":
            return BackendServer.Reply.ok(BackendServer.page(history(user.coupons, true, "userCoupon", "coupon"),
                    Integer.parseInt(p[3]), Integer.parseInt(p[4])));
        case "user/exchange/history/{page}/{size}":
            return BackendServer.Reply.ok(BackendServer.page(history(user.exchanges, false, "userExchange", "exchangeItem"),
                    Integer.parseInt(p[3]), Integer.parseInt(p[4])));
        case "user/userIntegralList":
            List<MyIntegralList> records = new ArrayList<MyIntegralList>();
            for (MyIntegralList r : user.pointsHistory) {
                if (!q.has("integralName") || r.integralName.endsWith(q.get("integralName").getAsString())) {
                    records.add(r);
                }
            }
            return BackendServer.Reply.ok(BackendServer.page(records, pageNo, pageSize));
        case "user/favorite/promotions":
            return BackendServer.Reply.ok(BackendServer.page(promotionsByStore(user.favoritePromotions, lat, lng), pageNo, pageSize));
        case "user/favorite/history":
            return BackendServer.Reply.ok(BackendServer.page(promotionsByStore(user.viewedPromotions, lat, lng), pageNo, pageSize));
        case "user/favorite/stores":
            List<UIStoreBranch> stores = new ArrayList<UIStoreBranch>();
            for (int id : user.favoriteStores) {
                stores.add(server.branch(server.store(id), lat, lng));
            }
            return BackendServer.Reply.ok(BackendServer.page(stores, pageNo, pageSize));
        case "user/todayIsDraw/{id}":
            if (!drewToday(user)) {
                return BackendServer.Reply.ok(null);
            }
            return BackendServer.Reply.ok(DRAWN_TODAY);
        case "user/drawLucky/{id}":
            return BackendServer.Reply.ok(drawLucky(user));
        case "user/luckyList/{page}/{size}":
            List<EveryDayListItem> items = new ArrayList<EveryDayListItem>();
            for (int i = user.luckyDraws.size() - 1; i >= 0; i--) {
                items.add(user.luckyDraws.get(i));
            }
            return BackendServer.Reply.ok(BackendServer.page(items, Integer.parseInt(p[2]), Integer.parseInt(p[3])));
        case "user/message/list":
            user.unreadMessages = false;
            return BackendServer.Reply.ok(user.messages);
        case "user/message/clean":
            user.messages.clear();
            return BackendServer.Reply.ok("");
        case "user/message/checkNew":
            return BackendServer.Reply.ok(user.unreadMessages);
        }
        return null;
    }

    static final String DRAWN_TODAY = "今天已抽过，请明天再来试试手气吧！";

    boolean drewToday(BackendServer.Account user) {
        String today = BackendServer.now().substring(0, 10);
        return !user.luckyDraws.isEmpty() && user.luckyDraws.get(user.luckyDraws.size() - 1).drawTime.startsWith(today);
    }

    /** The daily draw: a prize picked from the seed's, once a day; points won are added. */
    EveryDayDrowNeam drawLucky(BackendServer.Account user) {
        EveryDayDrowNeam result = new EveryDayDrowNeam();
        if (drewToday(user)) {
            result.jackpotContent = DRAWN_TODAY;
            return result;
        }
        Seed.Prize prize = server.seed.prizes[server.random.nextInt(server.seed.prizes.length)];
        result.hasDarw = true;
        result.isWin = prize.points > 0;
        result.type = 1;
        result.jackpotContent = prize.name;
        EveryDayListItem item = new EveryDayListItem();
        item.type = 1;
        item.drawTime = BackendServer.now();
        item.couponImg = "/img/prize/" + prize.points + ".png";
        user.luckyDraws.add(item);
        if (result.isWin) {
            user.points += prize.points;
        }
        return result;
    }

    int storeOf(int itemId, boolean coupon) {
        return coupon ? server.coupon(itemId).storeId : server.exchange(itemId).storeId;
    }

    String endOf(int itemId, boolean coupon) {
        return coupon ? server.coupon(itemId).endTime : server.exchange(itemId).endTime;
    }

    /** Whether the item is still to be used: not taken by the store and not past its end. */
    boolean unused(BackendServer.Drawn d, boolean coupon) {
        return d.usedTime == null && endOf(d.itemId, coupon).compareTo(BackendServer.now().substring(0, 10)) >= 0;
    }

    /** The stores where the user holds unused coupons (or exchange items), nearest first. */
    List<MStore> stores(List<BackendServer.Drawn> drawn, boolean coupons, double lat, double lng) {
        Map<Integer, MStore> byStore = new LinkedHashMap<Integer, MStore>();
        for (BackendServer.Drawn d : drawn) {
            if (!unused(d, coupons)) {
                continue;
            }
            Seed.Store s = server.store(storeOf(d.itemId, coupons));
            MStore m = byStore.get(s.id);
            if (m == null) {
                m = new MStore();
                m.storeId = s.id;
                m.storeName = s.name;
                m.storeIconURL = "/img/store/" + s.id + ".png";
                m.storeAdvImageURL = "/img/store/ad" + s.id + ".png";
                m.distance = BackendServer.distance(lat, lng, s);
                m.districtName = server.districtName(s.districtId);
                byStore.put(s.id, m);
            }
            m.userDrawCount++;
        }
        List<MStore> list = new ArrayList<MStore>(byStore.values());
        list.sort(Comparator.comparingInt((MStore m) -> m.distance));
        return list;
    }

    /**
     * The items of a store that the user holds unused, each with its numbers; the names begin with
     * the prefix: couponId, couponImageURL, couponNos (or exchangeItemId, ...).
     */
    List<JsonObject> held(List<BackendServer.Drawn> drawn, boolean coupons, int storeId, String prefix, String images) {
        Map<Integer, JsonObject> byItem = new LinkedHashMap<Integer, JsonObject>();
        for (BackendServer.Drawn d : drawn) {
            if (!unused(d, coupons) || storeOf(d.itemId, coupons) != storeId) {
                continue;
            }
            JsonObject item = byItem.get(d.itemId);
            if (item == null) {
                item = new JsonObject();
                item.addProperty(prefix + "Id", d.itemId);
                item.addProperty(prefix + "ImageURL", images + d.itemId + ".png");
                item.addProperty("storeName", server.store(storeId).name);
                item.add(prefix + "Nos", new JsonArray());
                byItem.put(d.itemId, item);
            }
            item.getAsJsonArray(prefix + "Nos").add(d.number);
        }
        return new ArrayList<JsonObject>(byItem.values());
    }

    /**
     * The coupons (or exchange items) the user drew that are used or past their end, by store,
     * latest first; status 1 used, -1 past its end. The items' names begin with the prefix:
     * couponNo, exchangeItemDrawTime.
     */
    List<JsonObject> history(List<BackendServer.Drawn> drawn, boolean coupons, String listName, String prefix) {
        Map<Integer, JsonObject> byStore = new LinkedHashMap<Integer, JsonObject>();
        for (int i = drawn.size() - 1; i >= 0; i--) {
            BackendServer.Drawn d = drawn.get(i);
            if (unused(d, coupons)) {
                continue;
            }
            Seed.Store s = server.store(storeOf(d.itemId, coupons));
            JsonObject h = byStore.get(s.id);
            if (h == null) {
                h = new JsonObject();
                JsonObject store = new JsonObject();
                store.addProperty("id", s.id);
                store.addProperty("name", s.name);
                h.add("store", store);
                h.add(listName, new JsonArray());
                byStore.put(s.id, h);
            }
            JsonObject item = new JsonObject();
            item.addProperty("status", d.usedTime != null ? 1 : -1);
            item.addProperty(prefix + "No", d.number);
            item.addProperty(prefix + "DrawTime", d.time);
            item.addProperty(prefix + "EndTime", endOf(d.itemId, coupons));
            item.addProperty(prefix + "UsedTime", d.usedTime);
            h.getAsJsonArray(listName).add(item);
        }
        return new ArrayList<JsonObject>(byStore.values());
    }

    /** Promotions grouped under their stores, in the order given. */
    List<UIStorePromotions> promotionsByStore(Iterable<Integer> promotionIds, double lat, double lng) {
        Map<Integer, List<StorePromotion>> byStore = new LinkedHashMap<Integer, List<StorePromotion>>();
        for (int id : promotionIds) {
            Seed.Promotion p = server.promotion(id);
            byStore.computeIfAbsent(p.storeId, k -> new ArrayList<StorePromotion>()).add(server.stores.promotion(p));
        }
        List<UIStorePromotions> list = new ArrayList<UIStorePromotions>();
        for (Map.Entry<Integer, List<StorePromotion>> e : byStore.entrySet()) {
            UIStorePromotions sp = new UIStorePromotions();
            sp.store = server.uiStore(server.store(e.getKey()), lat, lng);
            sp.salesPromotions = e.getValue().toArray(new StorePromotion[0]);
            list.add(sp);
        }
        return list;
    }
}

/*
 * Part of the backend's replacement (see BackendServer): the calls of the store, promotion,
 * coupon, exchange-item and theme screens, with comments, favourites, likes, shares and draws.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorex.app.content.Comment;
import com.jalrorex.app.content.ReveiveEntity;
import com.jalrorex.app.content.ImageThumb;
import com.jalrorex.app.content.StoreAlbum;
import com.jalrorex.app.content.StoreCoupon;
import com.jalrorex.app.content.StoreDetail;
import com.jalrorex.app.content.StorePromotion;
import com.jalrorex.app.content.TimeReceiveSurplus;
import com.jalrorex.app.content.UICouponPage;
import com.jalrorex.app.content.UIExchange;
import com.jalrorex.app.content.UIExchangePage;
import com.jalrorex.app.content.UIPromotionPage;
import com.jalrorex.app.content.UIStatus;
import com.jalrorex.app.content.UIStoreBranch;
import com.jalrorex.app.content.UIStoreComment;
import com.jalrorex.app.content.UIStorePage;
import com.jalrorex.app.content.UIStoreThematic;
import com.jalrorex.app.content.UIThemeActivity;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

class StoreCalls {
    private final BackendServer server;
    final List<Comment> comments = new ArrayList<Comment>();
    private int nextCommentId = 1;

    StoreCalls(BackendServer server) {
        this.server = server;
    }

    static int id(String path) {
        return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
    }

    static double num(JsonObject q, String name) {
        JsonElement e = q.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** The calls anyone may make; null when the path is not one of them. */
    BackendServer.Reply open(String path, JsonObject q) {
        if (path.startsWith("coupon/drawCountList/")) {
            return BackendServer.Reply.ok(drawCounts(path.substring("coupon/drawCountList/".length())));
        }
        String call = path.replaceAll("/\\d+$", "/{id}");
        BackendServer.Account user = q.has("userId") ? server.accountById((int) num(q, "userId")) : null;
        switch (call) {
        case "store/detail":
            return BackendServer.Reply.ok(storePage((int) num(q, "storeId"), user, num(q, "lat"), num(q, "lng")));
        case "store/chainList":
            return BackendServer.Reply.ok(chain((int) num(q, "storeId"), num(q, "lat"), num(q, "lng")));
        case "store/comment/list":
            return BackendServer.Reply.ok(commentPage(q, user));
        case "store/salesPromotion/detail":
            return BackendServer.Reply.ok(promotionPage((int) num(q, "promotionId"), user));
        case "coupon/detail":
            return BackendServer.Reply.ok(couponPage((int) num(q, "couponId"), user));
        case "exchange/detail":
            return BackendServer.Reply.ok(exchangePage((int) num(q, "itemId"), user));
        case "themeActivity/detail/{id}":
            return BackendServer.Reply.ok(theme(id(path)));
        case "themeActivity/store/list":
            return BackendServer.Reply.ok(themeStores(q));
        case "coupon/list/{id}":
            return BackendServer.Reply.ok(timeCoupons(id(path)));
        case "share/store/{id}":
        case "share/promotion/{id}":
        case "share/coupon/{id}":
        case "share/themeActivity/{id}":
            server.shares.merge(call.substring(0, call.lastIndexOf('/')) + "/" + id(path), 1, Integer::sum);
            return BackendServer.Reply.ok("");
        }
        return null;
    }

    /** The coupons of a time-limited activity. */
    List<ReveiveEntity> timeCoupons(int activityId) {
        List<ReveiveEntity> list = new ArrayList<ReveiveEntity>();
        for (Seed.TimeActivity a : server.seed.timeReceive.activities) {
            if (a.id != activityId) {
                continue;
            }
            for (int couponId : a.couponIds) {
                Seed.Coupon c = server.coupon(couponId);
                ReveiveEntity e = new ReveiveEntity();
                e.id = c.id;
                e.storeId = c.storeId;
                e.name = c.name;
                e.storeName = server.store(c.storeId).name;
                e.imgUrl = "/img/coupon/" + c.id + ".png";
                e.sort = String.valueOf(list.size() + 1);
                list.add(e);
            }
        }
        return list;
    }

    /** How many of each coupon are drawn, for the ids in the path ("coupon/drawCountList/24,21"). */
    List<TimeReceiveSurplus> drawCounts(String ids) {
        List<TimeReceiveSurplus> list = new ArrayList<TimeReceiveSurplus>();
        for (String id : ids.split(",")) {
            TimeReceiveSurplus t = new TimeReceiveSurplus();
            t.id = Integer.parseInt(id);
            t.count = server.coupon(t.id).drawCount;
            list.add(t);
        }
        return list;
    }

    /** The calls that need a logged-in user; null when the path is not one of them. */
    BackendServer.Reply user(String path, JsonObject q, BackendServer.Account user) {
        switch (path.replaceAll("/\\d+$", "/{id}")) {
        case "user/favorite/new/store/{id}":
            user.favoriteStores.add(id(path));
            return BackendServer.Reply.ok("");
        case "user/favorite/cancel/store/{id}":
            user.favoriteStores.remove(Integer.valueOf(id(path)));
            return BackendServer.Reply.ok("");
        case "user/favorite/new/promotion/{id}":
            user.favoritePromotions.add(id(path));
            return BackendServer.Reply.ok("");
        case "user/favorite/cancel/promotion/{id}":
            user.favoritePromotions.remove(Integer.valueOf(id(path)));
            return BackendServer.Reply.ok("");
        case "store/salesPromotion/like/{id}":
            if (!user.likedPromotions.add(id(path))) {
                return BackendServer.Reply.error(50105, "您已经赞过了");
            }
            server.promotion(id(path)).likes++;
            return BackendServer.Reply.ok("");
        case "coupon/draw/{id}":
            return drawCoupon(user, id(path));
        case "exchange/draw/{id}":
            return drawExchange(user, id(path));
        case "store/comment/new":
            return newComment(user, q);
        case "user/comment/store/{id}":
            return BackendServer.Reply.ok(commentOf(user, id(path)));
        case "user/comment/list":
            return BackendServer.Reply.ok(myComments(user, q));
        }
        return null;
    }

    UIStatus status(BackendServer.Account user, int storeId, int promotionId) {
        UIStatus status = new UIStatus();
        if (user != null) {
            status.isFavorite = (storeId > 0 ? user.favoriteStores.contains(storeId) : user.favoritePromotions.contains(promotionId)) ? 1 : 0;
            status.isLike = user.likedPromotions.contains(promotionId) ? 1 : 0;
            status.isComment = commentOf(user, storeId) != null ? 1 : 0;
        }
        return status;
    }

    UIStorePage storePage(int storeId, BackendServer.Account user, double lat, double lng) {
        Seed.Store s = server.store(storeId);
        UIStorePage page = new UIStorePage();
        page.status = status(user, storeId, 0);
        StoreDetail d = new StoreDetail();
        d.id = s.id;
        d.name = s.name;
        d.iconURL = "/img/store/" + s.id + ".png";
        d.advImageURL = "/img/store/ad" + s.id + ".png";
        d.distance = BackendServer.distance(lat, lng, s);
        d.districtName = server.districtName(s.districtId);
        d.description = s.description;
        d.fullDescriptionURL = "http://203.0.113.10/server/page/store/" + s.id;
        d.videoURL = s.video == null ? null : "http://203.0.113.10/server/page/video/" + s.id;
        d.phone = s.phone;
        d.address = s.address;
        d.lat = s.lat;
        d.lng = s.lng;
        d.chainCount = chain(storeId, lat, lng).size();
        List<Comment> all = storeComments(storeId);
        d.totalCommentCount = all.size();
        d.averageScore = (float) average(all, s.score);
        page.store = d;
        page.promotions = promotions(storeId, 0);
        page.coupons = coupons(storeId, 0);
        StoreAlbum album = new StoreAlbum();
        album.imageURL = "/img/album/" + s.id + "_1.png";
        album.description = s.name;
        page.storeAlbums = new StoreAlbum[]{album};
        page.comments = BackendServer.page(all, 1, 2).toArray(new Comment[0]);
        return page;
    }

    static double average(List<Comment> all, double otherwise) {
        double sum = 0;
        for (Comment c : all) {
            sum += c.score;
        }
        return all.isEmpty() ? otherwise : Math.round(sum * 10 / all.size()) / 10.0;
    }

    /** The other stores of the same chain. */
    List<UIStoreBranch> chain(int storeId, double lat, double lng) {
        Seed.Store s = server.store(storeId);
        int root = s.chainOf == 0 ? s.id : s.chainOf;
        List<UIStoreBranch> list = new ArrayList<UIStoreBranch>();
        for (Seed.Store other : server.seed.stores) {
            if (other.id != storeId && (other.id == root || other.chainOf == root)) {
                list.add(server.branch(other, lat, lng));
            }
        }
        return list;
    }

    StorePromotion promotion(Seed.Promotion p) {
        StorePromotion sp = new StorePromotion();
        sp.id = p.id;
        sp.storeId = p.storeId;
        sp.storeName = server.store(p.storeId).name;
        sp.name = p.name;
        sp.details = p.details;
        sp.iconURL = "/img/promotion/icon" + p.id + ".png";
        sp.adImageURL = "/img/promotion/" + p.id + ".png";
        sp.clickCount = p.clicks;
        sp.likeTotalCount = p.likes;
        sp.shareCount = server.shares.getOrDefault("share/promotion/" + p.id, 0);
        return sp;
    }

    StorePromotion[] promotions(int storeId, int except) {
        List<StorePromotion> list = new ArrayList<StorePromotion>();
        for (Seed.Promotion p : server.seed.promotions) {
            if (p.storeId == storeId && p.id != except) {
                list.add(promotion(p));
            }
        }
        return list.toArray(new StorePromotion[0]);
    }

    StoreCoupon[] coupons(int storeId, int except) {
        List<StoreCoupon> list = new ArrayList<StoreCoupon>();
        for (Seed.Coupon c : server.seed.coupons) {
            if (c.storeId == storeId && c.id != except) {
                list.add(coupon(c, null));
            }
        }
        return list.toArray(new StoreCoupon[0]);
    }

    static boolean drew(List<BackendServer.Drawn> drawn, int itemId) {
        for (BackendServer.Drawn d : drawn) {
            if (d.itemId == itemId) {
                return true;
            }
        }
        return false;
    }

    /** A coupon as the user sees it: isCanOver is whether the user may still draw it. */
    StoreCoupon coupon(Seed.Coupon c, BackendServer.Account user) {
        Seed.Store s = server.store(c.storeId);
        StoreCoupon sc = new StoreCoupon();
        sc.id = c.id;
        sc.storeId = s.id;
        sc.title = c.name;
        sc.rule = c.rule;
        sc.adImageURL = "/img/coupon/" + c.id + ".png";
        sc.iconURL = "/img/coupon/icon" + c.id + ".png";
        sc.totalCount = c.totalCount;
        sc.drawCount = c.drawCount;
        sc.leftCount = c.totalCount - c.drawCount;
        sc.isOver = sc.leftCount <= 0;
        sc.isCanOver = user == null || !drew(user.coupons, c.id);
        sc.storeName = s.name;
        sc.storeTel = s.phone;
        sc.storeAddress = s.address;
        sc.storeLat = s.lat;
        sc.storeLng = s.lng;
        sc.storeDistrictName = server.districtName(s.districtId);
        List<Comment> all = storeComments(s.id);
        sc.storeTotalCommentCount = all.size();
        sc.storeAverageScore = average(all, s.score);
        return sc;
    }

    UIPromotionPage promotionPage(int promotionId, BackendServer.Account user) {
        Seed.Promotion p = server.promotion(promotionId);
        p.clicks++;
        if (user != null) {
            user.viewedPromotions.remove(Integer.valueOf(promotionId));
            user.viewedPromotions.add(0, promotionId);
        }
        UIPromotionPage page = new UIPromotionPage();
        page.salesPromotion = promotion(p);
        page.salesPromotions = promotions(p.storeId, p.id);
        page.coupons = coupons(p.storeId, 0);
        page.status = status(user, 0, promotionId);
        return page;
    }

    UICouponPage couponPage(int couponId, BackendServer.Account user) {
        Seed.Coupon c = server.coupon(couponId);
        UICouponPage page = new UICouponPage();
        page.coupon = coupon(c, user);
        page.coupons = coupons(c.storeId, c.id);
        page.salesPromotions = promotions(c.storeId, 0);
        return page;
    }

    /** A user draws a coupon: 50100 drawn before, 50103 none left. */
    BackendServer.Reply drawCoupon(BackendServer.Account user, int couponId) {
        Seed.Coupon c = server.coupon(couponId);
        if (drew(user.coupons, couponId)) {
            return BackendServer.Reply.error(50100, "您已领取过该优惠券");
        }
        if (c.drawCount >= c.totalCount) {
            return BackendServer.Reply.error(50103, "优惠券已领完");
        }
        c.drawCount++;
        BackendServer.Drawn drawn = server.drawn(couponId);
        user.coupons.add(drawn);
        server.message(user, 0, 0, "couponStoreId=" + c.storeId, "领取成功", "您已领取" + c.name);
        StoreCoupon result = coupon(c, user);
        result.couponNo = drawn.number;
        return BackendServer.Reply.ok(result);
    }

    /** An exchange item as the user sees it: isCanOver is whether the user may still draw it. */
    UIExchange exchange(Seed.Exchange e, BackendServer.Account user) {
        UIExchange x = server.uiExchange(e, server.store(e.storeId));
        x.isCanOver = user == null || !drew(user.exchanges, e.id);
        return x;
    }

    UIExchangePage exchangePage(int itemId, BackendServer.Account user) {
        Seed.Exchange e = server.exchange(itemId);
        UIExchangePage page = new UIExchangePage();
        page.item = exchange(e, user);
        List<UIExchange> others = new ArrayList<UIExchange>();
        for (Seed.Exchange o : server.seed.exchanges) {
            if (o.storeId == e.storeId && o.id != e.id) {
                others.add(exchange(o, user));
            }
        }
        page.items = others.toArray(new UIExchange[0]);
        return page;
    }

    /** A user draws an exchange item for points: 50100 drawn before, 50103 none left, 50106 too few points. */
    BackendServer.Reply drawExchange(BackendServer.Account user, int itemId) {
        Seed.Exchange e = server.exchange(itemId);
        if (drew(user.exchanges, itemId)) {
            return BackendServer.Reply.error(50100, "您已兑换过该兑换券");
        }
        if (e.drawCount >= e.totalCount) {
            return BackendServer.Reply.error(50103, "兑换券已兑完");
        }
        if (user.points < e.points) {
            return BackendServer.Reply.error(50106, "积分不足，需要" + e.points + "积分");
        }
        e.drawCount++;
        user.points -= e.points;
        server.pointsRecord(user, server.store(e.storeId).name, e.title, e.points, false);
        BackendServer.Drawn drawn = server.drawn(itemId);
        user.exchanges.add(drawn);
        server.message(user, 0, 0, "exchangeStoreId=" + e.storeId, "兑换成功", "您已兑换" + e.title);
        UIExchange result = exchange(e, user);
        result.itemNo = drawn.number;
        return BackendServer.Reply.ok(result);
    }

    UIThemeActivity theme(int id) {
        for (UIThemeActivity t : server.themes(server.seed.themes, server.themeCity(id))) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    /** The stores of a theme activity with their first coupon and promotion, a page. */
    List<UIStoreThematic> themeStores(JsonObject q) {
        int id = (int) num(q, "activityId");
        List<UIStoreThematic> list = new ArrayList<UIStoreThematic>();
        for (Seed.Theme t : server.seed.themes) {
            if (t.id != id) {
                continue;
            }
            for (int storeId : t.storeIds) {
                UIStoreThematic st = new UIStoreThematic();
                st.store = server.uiStore(server.store(storeId), num(q, "lat"), num(q, "lng"));
                StoreCoupon[] cs = coupons(storeId, 0);
                st.coupon = cs.length > 0 ? cs[0] : null;
                for (Seed.Promotion p : server.seed.promotions) {
                    if (p.storeId == storeId && st.sales == null) {
                        st.sales = promotion(p);
                    }
                }
                list.add(st);
            }
        }
        return BackendServer.page(list, (int) num(q, "pageNo"), (int) num(q, "pageSize"));
    }

    List<Comment> storeComments(int storeId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.storeId == storeId) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt((Comment c) -> c.id).reversed());
        return list;
    }

    Comment commentOf(BackendServer.Account user, int storeId) {
        for (Comment c : comments) {
            if (c.storeId == storeId && c.userName.equals(user.phone)) {
                return c;
            }
        }
        return null;
    }

    /** A store's comments: the asking user's own apart, the others a page. */
    UIStoreComment commentPage(JsonObject q, BackendServer.Account user) {
        List<Comment> mine = new ArrayList<Comment>();
        List<Comment> others = new ArrayList<Comment>();
        for (Comment c : storeComments((int) num(q, "storeId"))) {
            (user != null && c.userName.equals(user.phone) ? mine : others).add(c);
        }
        UIStoreComment page = new UIStoreComment();
        page.myComments = mine.toArray(new Comment[0]);
        page.comments = BackendServer.page(others, (int) num(q, "pageNo"), (int) num(q, "pageSize")).toArray(new Comment[0]);
        return page;
    }

    /** Writes the user's comment on a store, replacing an earlier one and keeping the photos asked for. */
    BackendServer.Reply newComment(BackendServer.Account user, JsonObject q) {
        int storeId = (int) num(q, "storeId");
        if (server.store(storeId) == null || !q.has("comment") || q.get("comment").getAsString().trim().isEmpty()) {
            return BackendServer.Reply.error(40037, "评论内容不能为空");
        }
        Comment earlier = commentOf(user, storeId);
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.storeId = storeId;
        c.userName = user.phone;
        c.comment = q.get("comment").getAsString();
        c.score = Math.max(0, Math.min(10, (int) num(q, "score")));
        c.createdTime = BackendServer.now();
        List<ImageThumb> images = new ArrayList<ImageThumb>();
        if (earlier != null && q.has("remaningIndexs") && earlier.images != null) {
            for (JsonElement index : q.getAsJsonArray("remaningIndexs")) {
                images.add(earlier.images[index.getAsInt()]);
            }
        }
        if (q.has("imageObjs")) {
            for (JsonElement image : q.getAsJsonArray("imageObjs")) {
                JsonObject o = image.getAsJsonObject();
                if (Base64.getDecoder().decode(o.get("base64Code").getAsString()).length > 0) {
                    ImageThumb thumb = new ImageThumb();
                    thumb.imageURL = "/img/comment/" + c.id + "_" + images.size() + "." + o.get("ext").getAsString();
                    thumb.thumbImageURL = thumb.imageURL;
                    images.add(thumb);
                }
            }
        }
        c.images = images.toArray(new ImageThumb[0]);
        comments.remove(earlier);
        comments.add(c);
        return BackendServer.Reply.ok("");
    }

    /** The user's comments with their stores, nearest first, a page. */
    List<Comment> myComments(BackendServer.Account user, JsonObject q) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.userName.equals(user.phone)) {
                Seed.Store s = server.store(c.storeId);
                c.storeName = s.name;
                c.storeDistrictName = server.districtName(s.districtId);
                c.storeIconURL = "/img/store/" + s.id + ".png";
                c.distance = BackendServer.distance(num(q, "lat"), num(q, "lng"), s);
                list.add(c);
            }
        }
        list.sort(Comparator.comparingInt((Comment c) -> c.distance));
        return BackendServer.page(list, (int) num(q, "pageNo"), (int) num(q, "pageSize"));
    }
}

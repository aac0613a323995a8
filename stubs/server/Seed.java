/*
 * Part of the backend's replacement (see BackendServer): the seed data of stubs/server/seed.json.
 */
package server;

import com.jalrorex.app.content.AboutUsBean;
import com.jalrorex.app.content.Category;
import com.jalrorex.entity.RecommendStore;

import java.util.Map;

class Seed {
    City[] cities;
    Category[] categories;
    District[] districts;
    Store[] stores;
    Promotion[] promotions;
    Coupon[] coupons;
    Exchange[] exchanges;
    Theme[] themes;
    Theme[] services;
    Ad[] advertisements;
    TimeReceive timeReceive;
    RecommendStore[] mtRecommend;
    MtDeal[] mtDeals;
    Prize[] prizes;
    String[] hotWords;
    AboutUsBean aboutUs;
    /** The web pages that the seed's links name, by the last part of their path. */
    Map<String, Page> pages;
    int newUserPoints;

    static class City { int id; String name; int dataSource; }
    static class Circle { int id; String name; }
    static class District { int id; int cityId; String name; Circle[] businessCircles; }
    static class Store {
        int id, cityId, districtId, circleId, categoryId, subCategoryId, clicks, createdDay, chainOf;
        double lat, lng, score;
        String name, address, phone, description;
        /** What the store's video shows; null for a store without one. */
        String video;
    }
    static class Promotion { int id, storeId, clicks, likes; String name, details; }
    static class Coupon { int id, storeId, totalCount, drawCount; String name, rule, endTime; }
    static class Exchange { int id, storeId, totalCount, drawCount, points; String title, rule, endTime; }
    static class Theme { int id, cityId, type; String name, linkURL; int[] storeIds; }
    static class Ad { int cityId, type; String imageURL, linkURL; }
    static class TimeActivity { int id, cityId; String period; int[] couponIds; }
    static class TimeReceive { Map<String, String> periodTime; TimeActivity[] activities; }
    static class MtDeal { String id, city, title, category, subcategory, district, value, price, sales, lat, lng; }
    static class Prize { String name; int points; }
    static class Page { String title, text; }
}

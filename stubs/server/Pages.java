/*
 * Part of the backend's replacement (see BackendServer): the web pages that the app opens, made
 * from the seed: the pages its links name, each store's info page, the video page of a store that
 * has a video, the store page that the app fills in through its setResult script, and the
 * group-buy orders page and each deal's page.
 */
package server;

class Pages {
    /** The script of the store page: setResult gets the store's detail, as the app sends it. */
    private static final String STORE_SCRIPT = "<div id=\"store\"></div><script>"
            + "function setResult(data) {"
            + " if (!data || !data.store) { return; }"
            + " var s = data.store;"
            + " var html = '<h2>' + s.name + '</h2><p>' + s.address + '</p><p>' + s.description + '</p>'"
            + "  + '<p><a href=\"#\" onclick=\"localmall.webStoreCallAndroid(2, 0)\">' + s.phone + '</a></p>';"
            + " (data.coupons || []).forEach(function (c) {"
            + "  html += '<p><a href=\"#\" onclick=\"localmall.webStoreCallAndroid(5, ' + c.id + ')\">' + c.title + '</a></p>';"
            + " });"
            + " document.getElementById('store').innerHTML = html;"
            + "}</script>";

    /** The script of the video page: the store screen calls playVideo once the page has loaded. */
    private static final String VIDEO_SCRIPT = "<script>"
            + "function playVideo(url, width, height, adImage) {"
            + " var v = document.getElementById('video');"
            + " v.src = url; v.width = width; v.height = height; v.poster = adImage;"
            + "}</script>";

    /** The page at the path, or null when there is none. */
    static String page(BackendServer server, String path) {
        if (path.equals("/m/storeDetail.html")) {
            return html("门店详情", STORE_SCRIPT);
        }
        if (path.equals("/server/mt/orders")) {
            return html("我的团购订单", "");
        }
        for (Seed.MtDeal d : server.seed.mtDeals) {
            if (path.equals("/server/mt/deal/" + d.id)) {
                return html(d.title, "<p>" + d.city + " " + d.district + " " + d.subcategory + "</p><p>团购价" + d.price
                        + "元，原价" + d.value + "元，已售" + d.sales + "</p>");
            }
        }
        if (!path.startsWith("/server/page/")) {
            return null;
        }
        String name = path.substring("/server/page/".length());
        if (name.matches("(store|video)/\\d+")) {
            Seed.Store s = server.store(Integer.parseInt(name.substring(name.indexOf('/') + 1)));
            if (s == null || (name.startsWith("video/") && s.video == null)) {
                return null;
            }
            return name.startsWith("store/")
                    ? html(s.name, "<p>" + s.description + "</p><p>地址：" + s.address + "</p><p>电话：" + s.phone + "</p>")
                    : html(s.name, "<video id=\"video\" controls poster=\"/server/img/store/ad" + s.id + ".png\"></video><p>" + s.video + "</p>" + VIDEO_SCRIPT);
        }
        Seed.Page p = server.seed.pages.get(name);
        return p == null ? null : html(p.title, "<p>" + p.text + "</p>");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }
}

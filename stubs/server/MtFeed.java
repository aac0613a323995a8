/*
 * Part of the backend's replacement (see BackendServer): the group-buy deals feed, an outside
 * service, answered as XML from the seed's deals, filtered, ordered and paged by the query.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class MtFeed {

    static void answer(BackendServer server, HttpExchange ex) throws IOException {
        Map<String, String> q = BackendServer.query(ex.getRequestURI().getRawQuery());
        List<Seed.MtDeal> deals = new ArrayList<Seed.MtDeal>();
        for (Seed.MtDeal d : server.seed.mtDeals) {
            if (d.city.equals(q.get("city")) && matches(d.category, q.get("category")) && matches(d.district, q.get("district"))
                    && matches(d.subcategory, q.get("subcategory"))) {
                deals.add(d);
            }
        }
        switch (q.getOrDefault("order", "1")) {
        case "2":
            deals.sort(Comparator.comparingDouble((Seed.MtDeal d) -> Double.parseDouble(d.price)).reversed());
            break;
        case "3":
            deals.sort(Comparator.comparingDouble((Seed.MtDeal d) -> Double.parseDouble(d.price)));
            break;
        default:
            deals.sort(Comparator.comparingInt((Seed.MtDeal d) -> Integer.parseInt(d.sales)).reversed());
        }
        // offset counts from 1; 0 also means the first deal
        int from = Math.max(Integer.parseInt(q.getOrDefault("offset", "1")), 1) - 1;
        int count = Integer.parseInt(q.getOrDefault("count", "10"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><response><deals>");
        for (int i = from; i < deals.size() && i < from + count; i++) {
            Seed.MtDeal d = deals.get(i);
            xml.append("<data>")
                    .append(tag("city_name", d.city)).append(tag("deal_id", d.id)).append(tag("deal_title", d.title))
                    .append(tag("deal_url", "http://203.0.113.10/server/mt/deal/" + d.id))
                    .append(tag("deal_img", "http://203.0.113.10/server/img/deal/" + d.id + ".png"))
                    .append(tag("deal_cate", d.category)).append(tag("deal_subcate", d.subcategory))
                    .append(tag("value", d.value)).append(tag("price", d.price)).append(tag("sales_num", d.sales))
                    .append(tag("shop_lat", d.lat)).append(tag("shop_long", d.lng))
                    .append("</data>");
        }
        xml.append("</deals></response>");
        BackendServer.send(ex, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean matches(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static String tag(String name, String value) {
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }
}

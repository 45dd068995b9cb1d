// Part of the backend stand-in (see Server): what the Mine and message tabs read: the user's messages,
// coupons, and goods and top-up product favourites (tables "goodsFavorites" and "productFavorites",
// each row a snapshot of the favourite's goods or product taken when it was added).
package com.obvotix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.obvotix.server.Server.path;
import static com.obvotix.server.State.s;

final class MinePaths {
    private MinePaths() {
    }

    static void register() {
        // viewing every category counts as reading the page's messages
        path("other/customerMessage/page", r -> {
            int category = r.integer("category", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : newestFirst("messages", r.userId())) {
                if (category == 0 || m.get("category").getAsInt() == category) {
                    rows.add(m);
                }
            }
            JsonObject page = State.page(rows, r);
            if (category == 0) {
                page.getAsJsonArray("records").forEach(m -> m.getAsJsonObject().addProperty("read", true));
            }
            return page;
        });
        path("shop/myCoupon/customer/list", r -> State.page(newestFirst("coupons", r.userId()), r));

        path("shop/itemFavorite/customer/list", r -> State.page(newestFirst("goodsFavorites", r.userId()), r));

        path("product/productFavorite/page", r -> State.page(newestFirst("productFavorites", r.userId()), r));
        path("product/productFavorite/add", r -> {
            String productId = r.need("productId", "请选择商品");
            JsonObject product = st().find("products", "productId", productId);
            if (product == null) {
                throw Req.fail(1, "商品不存在");
            }
            favorite(r.userId(), "productFavorites", productId, product);
            return null;
        });
        // by the favourite's id (the favourites list) or by the product's id (the cart's toggle)
        path("product/productFavorite/delete", r -> {
            boolean byId = r.str("id") != null;
            drop("productFavorites", mine("productFavorites", r, byId ? "id" : "productId",
                    byId ? r.str("id") : r.need("productId", "请选择商品")));
            return null;
        });
    }

    /** A coupon for a goods, with a new unique code. */
    static String coupon(String userId, String itemName) {
        String code;
        do {
            code = Long.toString(Math.abs(st().random.nextLong()) % 2821109907456L, 36).toUpperCase();
        } while (st().find("coupons", "code", code) != null);
        JsonObject c = new JsonObject();
        c.addProperty("id", st().nextId());
        c.addProperty("userId", userId);
        c.addProperty("itemName", itemName);
        c.add("listPic", null);
        c.addProperty("code", code);
        c.addProperty("createDate", System.currentTimeMillis());
        st().table("coupons").add(c);
        return code;
    }

    /** A favourite row's key and the fields it copies from its goods or product. */
    private static String[] fields(String table) {
        return "goodsFavorites".equals(table) ? new String[]{"itemId", "itemName", "itemPrice", "itemStatus", "listPic"}
                : new String[]{"productId", "productName", "productPrice", "aliveStatus", "productImgPath"};
    }

    /** Adds the user's favourite of an item (once), copying the item's name, price, status (else 1) and picture. */
    static JsonObject favorite(String userId, String table, String itemId, JsonObject item) {
        String[] f = fields(table);
        JsonObject row = mine(table, userId, f[0], itemId);
        if (row != null) {
            return row;
        }
        row = new JsonObject();
        row.addProperty("id", st().nextId());
        row.addProperty("userId", userId);
        row.addProperty(f[0], itemId);
        for (int i = 1; i < f.length; i++) {
            row.add(f[i], item.has(f[i]) ? item.get(f[i]) : null);
        }
        if (row.get(f[3]).isJsonNull()) {
            row.addProperty(f[3], 1);
        }
        st().table(table).add(row);
        return row;
    }

    /** A test's favourite of a new item with this name and price. */
    static void favorite(String userId, String table, String name, double price) {
        JsonObject item = new JsonObject();
        item.addProperty(fields(table)[1], name);
        item.addProperty(fields(table)[2], price);
        favorite(userId, table, st().nextId(), item);
    }

    private static JsonObject mine(String table, Req r, String key, String value) {
        return mine(table, r.userId(), key, value);
    }

    private static JsonObject mine(String table, String userId, String key, String value) {
        for (JsonObject row : st().where(table, key, value)) {
            if (userId.equals(s(row, "userId"))) {
                return row;
            }
        }
        return null;
    }

    private static void drop(String table, JsonObject row) {
        if (row == null) {
            throw Req.fail(1, "收藏不存在");
        }
        st().table(table).remove(row);
    }

    /** The user's rows, newest first (by createDate, else by the order they were added). */
    private static List<JsonObject> newestFirst(String table, String userId) {
        List<JsonObject> rows = st().where(table, "userId", userId);
        Collections.reverse(rows);
        rows.sort(Comparator.comparingLong(o -> -created(o)));
        return rows;
    }

    private static long created(JsonObject o) {
        JsonElement e = o.get("createDate");
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static State st() {
        return Server.state;
    }
}

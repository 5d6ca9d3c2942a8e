/*
 * Stand-in server handler for the AR try-on lists (/ar/getARList.lotte and /ar/getARDetailList.lotte): picks the
 * goods of data/ar/goods.json for the asking screen (ar_ver 40 = hand: watches and rings; else face: glasses,
 * earrings, necklaces, hats), with "RP000" (recommended) first among the categories.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ArGoodsListHandler implements StandInServer.Handler {

    @Override
    public String answer(HttpExchange request, StandInServer server) throws IOException {
        Map<String, String> query = query(request.getRequestURI().getRawQuery());
        boolean hand = "40".equals(query.get("ar_ver"));
        String json = Files.readString(server.data().resolve("ar/goods.json")).replace("${server}", server.url());
        JsonArray all = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("goods");

        JsonArray screenGoods = new JsonArray();
        Set<String> categories = new LinkedHashSet<>();
        categories.add("RP000");
        JsonObject entry = null;
        for (JsonElement e : all) {
            JsonObject goods = e.getAsJsonObject();
            String category = goods.get("ar_cat_sct_cd").getAsString();
            boolean handGoods = category.equals("RP006") || category.equals("RP007");
            if (handGoods != hand) {
                continue;
            }
            screenGoods.add(goods);
            categories.add(category);
            if (goods.get("goods_no").getAsString().equals(query.get("goods_no"))) {
                entry = goods;
            }
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("succeed", entry != null);
        if (entry == null) {
            return answer.toString();
        }
        JsonArray categoryList = new JsonArray();
        for (String category : categories) {
            JsonObject c = new JsonObject();
            c.addProperty("category_no", category);
            categoryList.add(c);
        }
        answer.add("categoryList", categoryList);
        answer.add("goodsInfo", entry);

        String wanted = query.get("category_no");
        if (wanted != null) {
            JsonArray list = new JsonArray();
            for (JsonElement e : screenGoods) {
                JsonObject goods = e.getAsJsonObject();
                boolean recommended = "Y".equals(goods.get("ar_recomm_yn").getAsString());
                if (wanted.equals(goods.get("ar_cat_sct_cd").getAsString()) || ("RP000".equals(wanted) && recommended)) {
                    list.add(goods);
                }
            }
            answer.add("arList", list);
        }
        return answer.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}

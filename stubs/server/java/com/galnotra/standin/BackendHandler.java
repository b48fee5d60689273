// Stand-in server (test code): backend.example, the app's own backend (home categories, phone
// models, design categories and designs, backgrounds, stickers, reports of unknown phone models).
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackendHandler implements Handler {

    static final int DESIGNS_PER_PAGE = 4;
    static final int BACKGROUNDS_PER_PAGE = 12;

    private static final List<String> REPORTED_MODELS = Collections.synchronizedList(new ArrayList<String>());

    /** The phone model names posted to add_new_phone_model since the JVM started, in order. */
    public static List<String> reportedModels() {
        synchronized (REPORTED_MODELS) {
            return new ArrayList<>(REPORTED_MODELS);
        }
    }

    @Override
    public Reply handle(Request request) {
        switch (request.path) {
            case "/api/get_categories":
                return categories(request);
            case "/api/get_phone_models":
                return phoneModels(request);
            case "/api/case_categories":
                return caseCategories(request);
            case "/api/case_images":
                return caseImages(request);
            case "/api/get_backgrounds":
                return backgrounds(request);
            case "/api/get_stickers":
                return stickers(request);
            case "/api/add_new_phone_model":
                return addNewPhoneModel(request);
            default:
                return null;
        }
    }

    private static JsonObject answer(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("ResponseMessage", message);
        return o;
    }

    /** The whole category tree: every top-level category (level 1) with its children. */
    private Reply categories(Request request) {
        JsonArray categories = StandInData.array("categories.json");
        if (categories.size() == 0) {
            return Reply.json(answer("0", "No categories found"));
        }
        JsonObject reply = answer("1", "success");
        reply.add("all_childs", categoryRows(categories, 0, 1, request.base));
        return Reply.json(reply);
    }

    private static JsonArray categoryRows(JsonArray categories, int parentId, int level, String base) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            String images = base + "/backend.example/img/category/" + id;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", c.get("name").getAsString());
            row.addProperty("app_image", images + ".png");
            row.addProperty("app_thumb_image", images + "_t.png");
            row.addProperty("web_image", images + "_web.png");
            row.addProperty("web_thumb_image", images + "_web_t.png");
            row.addProperty("description", c.has("description") ? c.get("description").getAsString() : "");
            row.addProperty("cod_available", c.has("cod") ? c.get("cod").getAsInt() : 1);
            row.addProperty("parent_id", parentId);
            row.addProperty("level", level);
            row.add("all_childs", c.has("children")
                    ? categoryRows(c.getAsJsonArray("children"), id, level + 1, base) : new JsonArray());
            rows.add(row);
        }
        return rows;
    }

    /** Field category_id: the models of that brand (or of any category). */
    private Reply phoneModels(Request request) {
        JsonObject category = StandInData.category(request.intField("category_id", -1));
        if (category == null) {
            JsonObject reply = answer("0", "category not found");
            reply.add("data", new JsonArray());
            return Reply.json(reply);
        }
        JsonObject reply = answer("1", "success");
        reply.add("data", StandInData.modelRows(category, request.base));
        return Reply.json(reply);
    }

    /**
     * Fields page (how many to send), order_by (a key of the data, newest first) and status (only
     * categories with this status).
     */
    private Reply caseCategories(Request request) {
        int limit = request.intField("page", Integer.MAX_VALUE);
        String status = request.field("status", "1");
        List<JsonObject> found = sorted(StandInData.array("case_categories.json"), request.field("order_by", "created_at"));
        JsonArray rows = new JsonArray();
        for (JsonObject c : found) {
            if (rows.size() >= limit || !c.get("status").getAsString().equals(status)) {
                continue;
            }
            int id = c.get("id").getAsInt();
            String images = request.base + "/backend.example/img/case_category/" + id;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", c.get("name").getAsString());
            row.addProperty("image", images + ".png");
            row.addProperty("n_image", images + ".png");
            row.addProperty("n_thumb_image", images + "_t.png");
            row.addProperty("platform", "1");
            row.addProperty("flag", c.get("status").getAsString());
            rows.add(row);
        }
        JsonObject reply = answer("1", "success");
        reply.add("all_childs", rows);
        return Reply.json(reply);
    }

    /** Fields category_id, order_by (newest first) and page (0 and 1 are both the first page). */
    private Reply caseImages(Request request) {
        int categoryId = request.intField("category_id", -1);
        int page = Math.max(1, request.intField("page", 1));
        List<JsonObject> designs = new ArrayList<>();
        for (JsonObject d : sorted(StandInData.array("designs.json"), request.field("order_by", "created_at"))) {
            if (d.get("category").getAsInt() == categoryId) {
                designs.add(d);
            }
        }
        int totalPages = (designs.size() + DESIGNS_PER_PAGE - 1) / DESIGNS_PER_PAGE;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * DESIGNS_PER_PAGE; i < Math.min(designs.size(), page * DESIGNS_PER_PAGE); i++) {
            JsonObject d = designs.get(i);
            int id = d.get("id").getAsInt();
            String images = request.base + "/backend.example/img/design/" + id;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", d.get("name").getAsString());
            for (int n = 1; n <= 3; n++) {
                row.addProperty("n_image" + n, images + "_" + n + ".jpg");
                row.addProperty("n_thumb_image" + n, images + "_" + n + "_t.jpg");
            }
            row.addProperty("date", d.get("created_at").getAsString());
            row.addProperty("category_id", categoryId);
            row.addProperty("platform", 1);
            row.addProperty("selling", d.get("selling").getAsInt());
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", rows.size() > 0);
        reply.addProperty("page", page);
        reply.addProperty("total_pages", totalPages);
        reply.addProperty("message", rows.size() > 0 ? "ok" : "no designs");
        reply.add("result", rows);
        return Reply.json(reply);
    }

    /** Field page (0 and 1 are both the first page). */
    private Reply backgrounds(Request request) {
        int page = Math.max(1, request.intField("page", 1));
        JsonArray all = StandInData.array("backgrounds.json");
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * BACKGROUNDS_PER_PAGE; i < Math.min(all.size(), page * BACKGROUNDS_PER_PAGE); i++) {
            int id = all.get(i).getAsJsonObject().get("id").getAsInt();
            String images = request.base + "/backend.example/img/background/" + id;
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("n_image", images + ".jpg");
            row.addProperty("n_thumb_image", images + "_t.jpg");
            rows.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", rows.size() > 0);
        reply.add("data", rows);
        return Reply.json(reply);
    }

    /** Field category_id: that sticker category, or all of them for 0. */
    private Reply stickers(Request request) {
        int categoryId = request.intField("category_id", 0);
        JsonArray rows = new JsonArray();
        for (JsonElement e : StandInData.array("stickers.json")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            if (categoryId != 0 && id != categoryId) {
                continue;
            }
            String images = request.base + "/backend.example/img/sticker/";
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("name", c.get("name").getAsString());
            row.addProperty("n_image", images + "category_" + id + ".png");
            row.addProperty("n_thumb_image", images + "category_" + id + "_t.png");
            JsonArray stickers = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("stickers")) {
                JsonObject sticker = new JsonObject();
                sticker.addProperty("id", s.getAsInt());
                sticker.addProperty("sticker_catid", id);
                sticker.addProperty("n_image", images + s.getAsInt() + ".png");
                sticker.addProperty("n_thumb_image", images + s.getAsInt() + "_t.png");
                stickers.add(sticker);
            }
            row.add("stickers", stickers);
            rows.add(row);
        }
        JsonObject reply = answer(rows.size() > 0 ? "1" : "0", rows.size() > 0 ? "success" : "no stickers");
        reply.add("data", rows);
        return Reply.json(reply);
    }

    /** Field model_name: recorded for reportedModels(). */
    private Reply addNewPhoneModel(Request request) {
        String model = request.field("model_name", "").trim();
        if (model.isEmpty()) {
            return Reply.json(400, answer("0", "model_name missing"));
        }
        REPORTED_MODELS.add(model);
        return Reply.json(answer("1", "success"));
    }

    /** The objects sorted by the given key, greatest (newest) first; unknown keys keep file order. */
    private static List<JsonObject> sorted(JsonArray array, final String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        Collections.sort(list, (a, b) -> {
            if (!a.has(key) || !b.has(key)) {
                return 0;
            }
            return b.get(key).getAsString().compareTo(a.get(key).getAsString());
        });
        return list;
    }
}

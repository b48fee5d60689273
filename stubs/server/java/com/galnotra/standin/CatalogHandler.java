// Stand-in server (test code): catalog.example, the gift models of a category.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class CatalogHandler implements Handler {

    @Override
    public Reply handle(Request request) {
        if (!request.path.equals("/Photo_case/api/get_products")) {
            return null;
        }
        return products(request);
    }

    /** Query category_id: the models of that category and of the categories below it. */
    private Reply products(Request request) {
        JsonObject category = StandInData.category(request.intField("category_id", -1));
        JsonObject reply = new JsonObject();
        if (category == null) {
            reply.addProperty("ResponseCode", "0");
            reply.addProperty("ResponseMessage", "category not found");
            reply.add("data", new JsonArray());
            return Reply.json(reply);
        }
        reply.addProperty("ResponseCode", "1");
        reply.addProperty("ResponseMessage", "success");
        reply.add("data", StandInData.modelRows(category, request.base));
        return Reply.json(reply);
    }
}

// Stand-in server (test code): shipway.in, shipment tracking of an order.
package com.galnotra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ShipwayHandler implements Handler {

    @Override
    public Reply handle(Request request) {
        if (!request.path.equals("/api/track_shipment")) {
            return null;
        }
        return track(request);
    }

    /**
     * JSON fields username, password (both needed) and order_id. Replies {"status":"Success",
     * "response":{...}} for an order in shipments.json, else {"status":"Failed","message"}.
     */
    private Reply track(Request request) {
        // Any non-empty username and password pass this check, whereas the real Shipway service
        // checks them against an account.
        if (request.field("username", "").isEmpty() || request.field("password", "").isEmpty()) {
            return failed("Invalid credentials");
        }
        String orderId = request.field("order_id", "");
        for (JsonElement e : StandInData.array("shipments.json")) {
            JsonObject s = e.getAsJsonObject();
            if (!s.get("order_id").getAsString().equals(orderId)) {
                continue;
            }
            String code = s.get("status").getAsString();
            JsonArray scans = new JsonArray();
            for (JsonElement scan : s.getAsJsonArray("scans")) {
                JsonArray fields = scan.getAsJsonArray();
                JsonObject row = new JsonObject();
                row.addProperty("time", fields.get(0).getAsString());
                row.addProperty("location", fields.get(1).getAsString());
                row.addProperty("status_detail", fields.get(2).getAsString());
                scans.add(row);
            }
            JsonObject last = scans.get(scans.size() - 1).getAsJsonObject();
            JsonObject response = new JsonObject();
            response.addProperty("awbno", s.get("awbno").getAsString());
            response.addProperty("carrier", s.get("carrier").getAsString());
            response.addProperty("current_status_code", code);
            response.addProperty("current_status", last.get("status_detail").getAsString());
            response.addProperty("from", s.get("from").getAsString());
            response.addProperty("to", s.get("to").getAsString());
            response.addProperty("time", last.get("time").getAsString());
            response.addProperty("order_data", orderId);
            response.add("scan", scans);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", "Success");
            reply.add("response", response);
            return Reply.json(reply);
        }
        return failed("Order not found");
    }

    private static Reply failed(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "Failed");
        reply.addProperty("message", message);
        return Reply.json(reply);
    }
}

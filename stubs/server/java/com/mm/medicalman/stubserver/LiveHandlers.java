/*
 * Part of the backend stand-in (see BackendStub): the live sessions list (live/liveList), from the
 * store's table "lives".
 */
package com.mm.medicalman.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.medicalman.stubserver.BackendStub.Reply;
import com.mm.medicalman.stubserver.BackendStub.Request;

class LiveHandlers {
    private static final String[] LIVE_FIELDS = {"title", "start", "end", "duration", "teacher", "headpic", "status"};
    private final BackendStub stub;

    LiveHandlers(BackendStub stub) {
        this.stub = stub;
    }

    void register() {
        stub.on("live/liveList", this::liveList);
    }

    /** Every live session in the store, with the fields a list row shows (the request sends only time and token). */
    private Reply liveList(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stub.table("lives")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject live = new JsonObject();
            for (String f : LIVE_FIELDS) {
                if (row.has(f)) {
                    live.add(f, row.get(f));
                }
            }
            out.add(live);
        }
        return Reply.ok("", out);
    }
}

/*
 * Turns a token JSON reply into an AccessToken. It keeps the raw text, reads access_token and
 * expires_in, and turns malformed JSON into FaceException code 11000.
 */
package com.mm.medicalman.util;

import com.mm.medicalman.entity.AccessToken;
import com.mm.medicalman.exception.FaceException;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenParser implements ResponseParser {
    @Override
    public Object parse(String json) throws FaceException, FaceException {
        return this.parseAccessToken(json);
    }

    public AccessToken parseAccessToken(String json) throws FaceException {
        try {
            AccessToken token = new AccessToken();
            token.setJson(json);
            JSONObject jsonObject = new JSONObject(json);
            // optString and optInt return "" and 0 for missing fields, so a reply without them
            // still yields a token object with empty values.
            token.setAccessToken(jsonObject.optString("access_token"));
            token.setExpiresIn(jsonObject.optInt("expires_in"));
            return token;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new FaceException(11000, "Json parse error", e);
        }
    }
}

/*
 * Turns a Volley network response into a typed object with Gson. parseNetworkResponse decodes the
 * body with getBodyString, converts it with parseBodyString, and wraps the result with the
 * response's cache headers in a success Response. An encoding failure becomes a ParseError and any
 * other failure a VolleyError. A top-level JSON array containing popupType is first wrapped under
 * a "data" key.
 */
package com.naver.plug.core.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.navercorp.volleyextensions.volleyer.http.ContentType;
import com.navercorp.volleyextensions.volleyer.http.ContentTypes;
import com.navercorp.volleyextensions.volleyer.response.parser.TypedNetworkResponseParser;
import com.navercorp.volleyextensions.volleyer.util.Assert;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonNetworkResponseParser implements TypedNetworkResponseParser {
    @Override
    public <T> Response<T> parseNetworkResponse(NetworkResponse response, Class<T> clazz) {
        Assert.notNull(response, "Response");
        Assert.notNull(clazz, "Class token");

        String parsed;
        try {
            parsed = getBodyString(response);
            return Response.success(parseBodyString(parsed, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Reached when the header charset is unknown; getBodyString rethrows that checked
            // exception unchecked, so it still lands here.
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            // Gson and runtime failures from parseBodyString surface here as a generic
            // VolleyError.
            return Response.error(new VolleyError(e));
        }
    }

    private static <T> T parseBodyString(String body, Class<T> clazz){
        // A bare array cannot map onto clazz, so it is wrapped: [{"popupType":...}] becomes
        // {"data":[...]}, and clazz must expose a data field.
        if(body.startsWith("[") && body.contains("popupType")){
            try {
                // Volley's parseCharset falls back to ISO-8859-1 when no charset is given, so
                // these bytes are re-read as UTF-8 to recover multi-byte text.
                byte[] data = body.getBytes("ISO-8859-1");
                String decoded = new String(data, "UTF-8");

                JSONArray array = new JSONArray(decoded);
                JSONObject object = new JSONObject();
                object.put("data", array);
                return new Gson().fromJson(object.toString(), clazz);
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }catch (JSONException ex){
                // Malformed JSON prints a trace and falls through to a plain Gson parse of the
                // original body.
                ex.printStackTrace();
            }
        }
        return new Gson().fromJson(body, clazz);
    }

    private String getBodyString(NetworkResponse response) throws UnsupportedEncodingException {
        String charsetName = HttpHeaderParser.parseCharset(response.headers);
        try {
            return new String(response.data, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public ContentTypes getContentTypes() {
        return new ContentTypes(ContentType.CONTENT_TYPE_APPLICATION_JSON,
                ContentType.CONTENT_TYPE_TEXT_JSON);
    }

    /**
     * The trick below forces Java compiler to assume that any exception thrown is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

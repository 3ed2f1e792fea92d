// Stand-in for the forum SDK's upload answer parser (com.naver.plug.cafe.api.requests.UploadResponseParser), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.naver.plug.cafe.util.json.GsonProvider;
import com.navercorp.volleyextensions.volleyer.response.parser.NetworkResponseParser;

import java.nio.charset.Charset;

/**
 * The photo server answers an upload with JSON that may be wrapped in a script callback; the
 * parser takes the JSON object out before Gson reads it.
 */
class UploadResponseParser implements NetworkResponseParser {

    @Override
    public <T> Response<T> parseNetworkResponse(NetworkResponse response, Class<T> clazz) {
        try {
            String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            int start = body.indexOf('{');
            int end = body.lastIndexOf('}');
            if (start < 0 || end < start) {
                return Response.error(new ParseError(new IllegalArgumentException("no JSON in the upload answer")));
            }
            return Response.success(GsonProvider.getGson().fromJson(body.substring(start, end + 1), clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}

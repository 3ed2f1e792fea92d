/*
 * Turns article content into ordered lists of Content objects, either from server article records
 * or from a JSON string, and filters those lists by attachment kind. parseJson runs the JSON
 * through a Gson instance whose List deserializer builds one insertion-ordered map per array
 * element. It then picks Text, ImageAttachment or VideoAttachment from each map's "type" value,
 * while parseResponses does the same from each record's mediaType. getImageAttachments and
 * getVideoAttachments build on getAttachments, and Gson is rebuilt on each parseJson call around
 * the one static deserializer.
 */
package com.naver.plug.cafe.ui.write.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.naver.plug.cafe.api.Responses;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentParser {
    /**
     * Replaces Gson's default List handling, whose Object mapping turns every number into a
     * Double. Each array element must be a JSON object and becomes a LinkedHashMap keeping its key
     * order. Example: {"size":3,"w":1.5,"ok":true} yields size as Integer 3, w as Double 1.5 and
     * ok as the String "true".
     */
    private static JsonDeserializer<List> contentListDeserializer = new JsonDeserializer<List>() {
        @Override
        public List deserialize(JsonElement json, Type typeOfT,
                JsonDeserializationContext context) {
            List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

            JsonArray jsonArray = json.getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement jsonElement = jsonArray.get(i);
                Map<String, Object> contentMap = new LinkedHashMap<String, Object>();

                for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    Object parsed = null;

                    // numbers keep a numeric type: decimals as Double, others as Integer
                    if (value.isJsonPrimitive() && ((JsonPrimitive) value).isNumber()) {
                        try {
                            // The choice uses the number's literal text: "2.0" has a dot and stays
                            // Double 2.0, while "1e3" has none and becomes Integer 1000 through
                            // BigDecimal.
                            if (value.getAsString().contains(".")) {
                                parsed = value.getAsDouble();
                            } else {
                                // A whole number outside int range makes intValueExact throw, so
                                // the value is kept as its string form instead.
                                parsed = value.getAsBigDecimal().intValueExact();
                            }
                        } catch (Exception e) {
                            // falls back to the string value below
                        }
                    }

                    // Strings and booleans land here directly, so every non-null value in the map
                    // is an Integer, a Double or a String.
                    if (parsed == null) {
                        try {
                            parsed = value.getAsString();
                        } catch (Exception e) {
                            // values without a string form are stored as null
                        }
                    }

                    contentMap.put(entry.getKey(), parsed);
                }
                result.add(contentMap);
            }
            return result;
        }
    };

    /**
     * Matches mediaType exactly and case-sensitively; records with any other or a null mediaType
     * are dropped, so the result can be shorter than the input but keeps its order.
     */
    public static List<Content> parseResponses(List<Responses.ArticleProperty.ResolvedArticle> resolvedArticles) {
        List<Content> contents = new ArrayList<Content>();

        for (Responses.ArticleProperty.ResolvedArticle article : resolvedArticles) {
            if (TextUtils.equals(article.mediaType, "TEXT")) {
                contents.add(new Text(article));
            } else if (TextUtils.equals(article.mediaType, "IMAGE")) {
                contents.add(new ImageAttachment(article));
            } else if (TextUtils.equals(article.mediaType, "MOVIE")) {
                contents.add(new VideoAttachment(article));
            }
        }
        return contents;
    }

    /**
     * The raw List type registered here is the same Type as the List.class that parseJson
     * requests, so the top-level array goes through the custom deserializer.
     */
    private static Gson createGson() {
        return (new GsonBuilder()).registerTypeAdapter(
                new TypeToken<List>() {}.getType(),
                contentListDeserializer).create();
    }

    /**
     * The JSON must be a top-level array of objects; "text", "photo" or "video" in each object's
     * "type" chooses the Content kind, and objects with any other or missing type are skipped. The
     * whole map goes to the chosen constructor.
     */
    public static List<Content> parseJson(String json) {
        List<Content> contents = new ArrayList<Content>();

        List<Map> contentMapList = createGson().fromJson(json, List.class);

        for (Map contentMap : contentMapList) {
            String type = (String) contentMap.get("type");

            if (TextUtils.equals(type, "text")) {
                contents.add(new Text(contentMap));
            } else if (TextUtils.equals(type, "photo")) {
                contents.add(new ImageAttachment(contentMap));
            } else if (TextUtils.equals(type, "video")) {
                contents.add(new VideoAttachment(contentMap));
            }
        }
        return contents;
    }

    /**
     * Keeps each element implementing Attachment, in list order, so Text entries are left out.
     */
    public static List<Attachment> getAttachments(List<Content> contents) {
        List<Attachment> attachments = new ArrayList<Attachment>();
        for (Content content : contents) {
            if (content instanceof Attachment) {
                attachments.add((Attachment) content);
            }
        }
        return attachments;
    }

    /**
     * Returns only image attachments whose imageUri is set, so entries still without an image URI
     * are excluded.
     */
    static List<ImageAttachment> getImageAttachments(List<Content> contents) {
        List<ImageAttachment> result = new ArrayList<ImageAttachment>();

        List<Attachment> attachments = getAttachments(contents);
        for (Attachment attachment : attachments) {
            if (attachment instanceof ImageAttachment) {
                ImageAttachment imageAttachment = (ImageAttachment) attachment;

                if (imageAttachment.imageUri != null) {
                    result.add(imageAttachment);
                }
            }
        }

        return result;
    }

    /**
     * Same filtering as getImageAttachments, applied to video attachments with a non-null
     * videoUri.
     */
    static List<VideoAttachment> getVideoAttachments(List<Content> contents) {
        List<VideoAttachment> result = new ArrayList<VideoAttachment>();

        List<Attachment> attachments = getAttachments(contents);
        for (Attachment attachment : attachments) {
            if (attachment instanceof VideoAttachment) {
                VideoAttachment videoAttachment = (VideoAttachment) attachment;

                if (videoAttachment.videoUri != null) {
                    result.add(videoAttachment);
                }
            }
        }

        return result;
    }

}

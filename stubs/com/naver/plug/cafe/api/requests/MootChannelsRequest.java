// Stand-in for the forum SDK's cafe and channel loading (com.naver.plug.cafe.api.requests.MootChannelsRequest), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.requests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.request.MootApiClient;
import com.naver.plug.moot.api.request.MootErrorListener;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.lounge.Lounge;

/**
 * Loads and keeps what the screens share: the cafe's information (the "streaming" answer) and,
 * for a lounge service, its channels (lounges by language) and the one chosen.
 */
public class MootChannelsRequest {

    /**
     * Loads one kind of answer afresh on each call.
     */
    public abstract static class Loader<T extends Response> {
        public abstract void execute(Context context, RequestListener<? super T> listener);
    }

    public static final Loader<Responses.StreamingResponse> forStreamingCafeRequest = new Loader<Responses.StreamingResponse>() {
        @Override
        public void execute(Context context, final RequestListener<? super Responses.StreamingResponse> listener) {
            (GlinkSdk.isMootMode() ? PlugRequests.getCafeInfo(langCode, GlinkSdk.getConfig().getLoungeNo())
                    : CafeRequests.getCafe()).execute(context, new RequestListener<Responses.StreamingResponse>() {
                @Override
                public void onSuccess(@NonNull Responses.StreamingResponse response) {
                    cachedResponse = response;
                    listener.onSuccess(response);
                }

                @Override
                public void onFailure(@NonNull PlugError error) {
                    listener.onFailure(error);
                }

                @Override
                public void onFinally(Responses.StreamingResponse response, PlugError error) {
                    listener.onFinally(response, error);
                }
            });
        }
    };

    public static final Loader<MootResponses.MootLoungesResponse> forMootChannelsRequest = new Loader<MootResponses.MootLoungesResponse>() {
        @Override
        public void execute(Context context, final RequestListener<? super MootResponses.MootLoungesResponse> listener) {
            MootApiClient.post("/services/" + GlinkSdk.getConfig().mootInfo.serviceId + "/lounges", (String) null,
                    MootResponses.MootLoungesResponse.class,
                    new com.android.volley.Response.Listener<MootResponses.MootLoungesResponse>() {
                        @Override
                        public void onResponse(MootResponses.MootLoungesResponse response) {
                            lounges = response;
                            listener.onSuccess(response);
                            listener.onFinally(response, null);
                        }
                    }, new MootErrorListener() {
                        @Override
                        public void onError(PlugError error) {
                            listener.onFailure(error);
                            listener.onFinally(null, error);
                        }
                    });
        }
    };

    private static Responses.StreamingResponse cachedResponse;
    private static MootResponses.MootLoungesResponse lounges;
    private static String langCode;

    /**
     * The cafe's information, from the server; the answer is kept for getCachedResponse.
     */
    public static void request(Context context, RequestListener<Response> listener) {
        forStreamingCafeRequest.execute(context, listener);
    }

    /**
     * For a lounge service, the channel list (and the channel matching the device language, when
     * none is chosen); for a cafe, the cafe's information.
     */
    public static void requestChannels(final Context context, final RequestListener<Response> listener) {
        if (!GlinkSdk.isMootMode()) {
            request(context, listener);
            return;
        }
        forMootChannelsRequest.execute(context, new RequestListener<MootResponses.MootLoungesResponse>() {
            @Override
            public void onSuccess(@NonNull MootResponses.MootLoungesResponse response) {
                if (GlinkSdk.getConfig().getLoungeNo() == -1 && !response.data.isEmpty()) {
                    choose(response.data.get(0));
                }
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * The channel at the position of the channels dialog: a lounge, or the cafe after them.
     */
    public static void selectChannel(Context context, int position) {
        if (lounges != null && position >= 0 && position < lounges.data.size()) {
            choose(lounges.data.get(position));
        } else if (GlinkSdk.getConfig().hasCafeChannel()) {
            GlinkSdk.getConfig().setLoungeNo(-1);
            langCode = null;
        }
        cachedResponse = null;
    }

    private static void choose(Lounge lounge) {
        GlinkSdk.getConfig().setLoungeNo((int) lounge.loungeNo);
        langCode = lounge.langCode;
    }

    public static Responses.StreamingResponse getCachedResponse() {
        return cachedResponse;
    }

    /**
     * The cafe as the last answer described it; an empty cafe before any answer.
     */
    public static Responses.CafeInfo getCurrentCafe() {
        Responses.CafeInfo cafe = new Responses.CafeInfo();
        if (cachedResponse != null) {
            cafe.cafeName = cachedResponse.cafeName;
            cafe.cafeUrl = cachedResponse.cafeUrl;
            cafe.desc = cachedResponse.desc;
            cafe.iconImageUrl = cachedResponse.iconImageUrl;
            cafe.fullCoverImageUrl = cachedResponse.coverImageUrl;
        }
        return cafe;
    }

    public static String getChannelId() {
        return String.valueOf(GlinkSdk.getConfig().getChannelId());
    }

    /**
     * The language of the chosen lounge; null before one is chosen and for a cafe.
     */
    public static String getLangCode() {
        return langCode;
    }

    public static void reset() {
        cachedResponse = null;
        lounges = null;
        langCode = null;
    }
}

// Stand-in for the forum SDK's configuration (com.naver.plug.cafe.configure.SdkConfig), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.configure;

/**
 * What the game initialised the SDK with: the cafe (or lounge) service, its client keys, the SDK
 * version, the build phase and the servers; plus the lounge chosen at run time.
 */
public class SdkConfig {

    /**
     * A service's id and client keys, as the game registered them.
     */
    public static class ServiceInfo {
        public final int serviceId;
        public final int cafeId;
        public final String id;
        public final String clientId;
        public final String clientSecret;

        public ServiceInfo(int serviceId, String clientId, String clientSecret) {
            this.serviceId = serviceId;
            this.cafeId = serviceId;
            this.id = String.valueOf(serviceId);
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }
    }

    /**
     * The keys sent with the plug servers' requests.
     */
    public static class ServiceKeys {
        public final String consumerKey;
        public final String pluguserId;

        ServiceKeys(String consumerKey, String pluguserId) {
            this.consumerKey = consumerKey;
            this.pluguserId = pluguserId;
        }
    }

    private static final ServiceInfo NONE = new ServiceInfo(-1, "", "");

    public final String version;
    public final SdkBuildPhase buildPhase;
    public final SdkBuildPhase phase;
    public final ResourceConfig hosts;
    public final ServiceInfo cafeInfo;
    public final ServiceInfo cafeService;
    public final ServiceInfo plugService;
    public final ServiceInfo mootInfo;
    public final ServiceKeys serviceConfig;
    private final boolean moot;
    private int loungeNo = -1;

    private SdkConfig(Builder builder) {
        version = builder.version;
        buildPhase = builder.buildPhase;
        phase = builder.buildPhase;
        hosts = builder.resources;
        cafeInfo = builder.cafe;
        cafeService = builder.cafe;
        plugService = builder.moot;
        mootInfo = builder.moot;
        moot = builder.mootSelected;
        ServiceInfo service = moot ? builder.moot : builder.cafe;
        serviceConfig = new ServiceKeys(service.clientId, service.id);
        loungeNo = builder.loungeNo;
    }

    public static SdkConfig getDefault() {
        return new Builder(null).build();
    }

    /**
     * A builder that starts from the previous configuration, if any.
     */
    public static Builder builder(SdkConfig previous) {
        return new Builder(previous);
    }

    public static class Builder {
        private String version = "";
        private SdkBuildPhase buildPhase = SdkBuildPhase.REAL;
        private ResourceConfig resources = ResourceConfig.empty();
        private ServiceInfo cafe = NONE;
        private ServiceInfo moot = NONE;
        private boolean mootSelected;
        private int loungeNo = -1;

        Builder(SdkConfig previous) {
            if (previous != null) {
                version = previous.version;
                buildPhase = previous.buildPhase;
                resources = previous.hosts;
                cafe = previous.cafeInfo;
                moot = previous.mootInfo;
                mootSelected = previous.moot;
                loungeNo = previous.loungeNo;
            }
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder buildPhase(SdkBuildPhase buildPhase) {
            this.buildPhase = buildPhase;
            return this;
        }

        public Builder resources(ResourceConfig resources) {
            this.resources = resources;
            return this;
        }

        public Builder cafe(ServiceInfo cafe) {
            this.cafe = cafe;
            this.mootSelected = false;
            return this;
        }

        public Builder moot(ServiceInfo moot) {
            this.moot = moot;
            this.mootSelected = true;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }

    public boolean isCafe() {
        return !moot && cafeInfo.serviceId > 0;
    }

    public boolean isMoot() {
        return moot;
    }

    public boolean isPlugMode() {
        return moot;
    }

    /**
     * Initialised with a service.
     */
    public boolean isReady() {
        return (moot ? mootInfo : cafeInfo).serviceId > 0;
    }

    public String getId() {
        return (moot ? mootInfo : cafeInfo).id;
    }

    public int getChannelId() {
        return moot ? loungeNo : cafeInfo.serviceId;
    }

    public long getCommunityId() {
        return (moot ? mootInfo : cafeInfo).serviceId;
    }

    public String getLoungeId() {
        return String.valueOf(loungeNo);
    }

    public int getLoungeNo() {
        return loungeNo;
    }

    public void setLoungeNo(int loungeNo) {
        this.loungeNo = loungeNo;
    }

    /**
     * A lounge service can also offer its cafe as one more channel.
     */
    public boolean hasCafeChannel() {
        return moot && cafeInfo.serviceId > 0;
    }

    public boolean isCafeChannelEnabled() {
        return hasCafeChannel() && loungeNo == -1;
    }
}

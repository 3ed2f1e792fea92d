/*
 * Describes one social invitation request: its type, role and server details, invite text, icon
 * size, friend-list paging, target friend ids and the callback to report to. Instances come two
 * ways. Four static factories fill only the fields one use needs and set the rest to empty
 * strings, zeros or null. InvitationBuilder collects any field through chained setters, and
 * build() copies them all onto a new entity. The builder route also fills sender, receiver, image
 * and language values handed to the base class, and it is the only construction route that sets
 * the filter type or template id. After construction every field stays changeable through public
 * setters.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunInviteFilterType;

import java.util.List;

public final class EfunInvitationEntity extends EfunSocialBaseEntity {


    private static final long serialVersionUID = 1L;
    /** 社交类型*/

    private EfunInvitationType invitationType;

    /**
     * Not set by any static factory, so it stays null unless the builder or its setter supplies
     * it.
     */
    private String inviteTemplateId;//template id
    private String inviteMessage;
    private String inviteTitle;
    private EfunInviteCallBack efunInviteCallBack;


    //for `AUTHORIZE_LOGIN` type
    private int iconWidth = 100;
    private int iconHeight = 100;
    //for `FRIENDS` type
    private int limit = 40;
    /**
     * Page address used with the limit; factories other than getFriendsEntity pass an empty
     * string.
     */
    private String pageUrl;

    //for `INVITE_FRIENDS` type
    private List<String> friendsIds;

    /**
     * Left null by the factories; only the builder or setEfunInviteFilterType assigns it.
     */
    private EfunInviteFilterType efunInviteFilterType;

    /**
     * 供静态工厂方法进行构造
     */
    private EfunInvitationEntity(EfunInvitationType inviteType,String userId, String serverCode, String roleId, String roleName, String roleLevel, String title, String message, int widthPixel, int highPixel,
                                 int limit, String pageUrl, List<String> friendsIds, EfunInviteCallBack inviteCallBack){
        // The five base values come straight from the arguments; factories other than
        // getSdkInviteEntity pass empty strings for them.
        super(userId, serverCode, roleId, roleName, roleLevel);
        this.invitationType = inviteType;
        this.inviteMessage = message;
        this.iconWidth = widthPixel;
        this.iconHeight = highPixel;
        this.limit = limit;
        this.pageUrl = pageUrl;
        this.inviteTitle = title;
        this.friendsIds = friendsIds;
        this.efunInviteCallBack = inviteCallBack;
    }

    /**
     * 调用InvitationBuilder进行构造
     */
    private EfunInvitationEntity(InvitationBuilder invitationBuilder){
        // Builder values go through the same public setters a caller would use, so any builder
        // field never set arrives as null for objects and 0 for ints.
        super(invitationBuilder.imageUrl);
        setImageUrl(invitationBuilder.imageUrl);
        setUserId(invitationBuilder.userId);
        setImageHeight(invitationBuilder.imageHeight);
        setServerCode(invitationBuilder.serverCode);
        setLanguage(invitationBuilder.language);
        setImageWidth(invitationBuilder.imageWidth);
        setSenderName(invitationBuilder.senderName);
        setServerName(invitationBuilder.serverName);
        setSenderScore(invitationBuilder.senderScore);
        setRoleId(invitationBuilder.roleId);
        setSenderServerCode(invitationBuilder.senderServerCode);
        setRoleName(invitationBuilder.roleName);
        setReceiverName(invitationBuilder.receiverName);
        setReceiverScore(invitationBuilder.receiverScore);
        setRoleLevel(invitationBuilder.roleLevel);
        setInvitationType(invitationBuilder.invitationType);
        setReceiverServerCode(invitationBuilder.receiverServerCode);
        setInviteTemplateId(invitationBuilder.inviteTemplateId);
        setInviteTitle(invitationBuilder.inviteTitle);
        setInviteMessage(invitationBuilder.inviteMessage);
        setEfunInviteCallBack(invitationBuilder.efunInviteCallBack);
        setIconWidth(invitationBuilder.iconWidth);
        setIconHeight(invitationBuilder.iconHeight);
        setLimit(invitationBuilder.limit);
        setPageUrl(invitationBuilder.pageUrl);
        setFriendsIds(invitationBuilder.friendsIds);
        efunInviteFilterType = invitationBuilder.efunInviteFilterType;

    }

    /**
     * Builds an entity with user, server and role details plus a message; title and page URL
     * become empty strings, icon size and limit 0, and friend ids null. For example
     * getSdkInviteEntity(type, "u1", "s1", "r1", "Hero", "10", "Hi", cb) gives inviteTitle "" and
     * limit 0.
     */
    public static EfunInvitationEntity getSdkInviteEntity(EfunInvitationType type, String userId, String serverCode, String roleid, String roleName, String roleLevel, String message, EfunInviteCallBack inviteCallBack){
        return new EfunInvitationEntity(type, userId, serverCode, roleid, roleName, roleLevel, "", message, 0,0,0,"",null,inviteCallBack);
    }

    /**
     * Keeps only the requested icon size and callback; every string, title and message included,
     * becomes empty, limit becomes 0 and friend ids null.
     */
    public static EfunInvitationEntity getAuthorizeLoginEntity(EfunInvitationType inviteType, int widthPixel, int highPixel, EfunInviteCallBack inviteCallBack){
        return new EfunInvitationEntity(inviteType, "", "", "", "", "", "", "",widthPixel,highPixel,0,"",null, inviteCallBack);
    }


    /**
     * Keeps only the page size and page URL; for example getFriendsEntity(t, 40, url, cb) gives
     * limit 40, icon size 0 by 0 and empty strings elsewhere.
     */
    public static EfunInvitationEntity getFriendsEntity(EfunInvitationType inviteType, int limit, String pageUrl, EfunInviteCallBack inviteCallBack){
        return new EfunInvitationEntity(inviteType, "", "", "", "", "", "", "", 0,0,limit,pageUrl,null,inviteCallBack);
    }

    /**
     * Keeps the target friend ids with title and message; the list is stored as given, without a
     * null check, so later changes by the caller show through getFriendsIds.
     */
    public static EfunInvitationEntity getInviteFriendsEntity(EfunInvitationType inviteType, List<String> friendsIds, String title, String message, EfunInviteCallBack inviteCallBack){
        return new EfunInvitationEntity(inviteType, "", "", "", "", "", title, message, 0,0,0,"",friendsIds, inviteCallBack);
    }


    public EfunInviteCallBack getEfunInviteCallBack() {
        return efunInviteCallBack;
    }

    public void setEfunInviteCallBack(EfunInviteCallBack efunInviteCallBack) {
        this.efunInviteCallBack = efunInviteCallBack;
    }

    public EfunInvitationType getInvitationType() {
        return invitationType;
    }

    public void setInvitationType(EfunInvitationType invitationType) {
        this.invitationType = invitationType;
    }

    public String getInviteTemplateId() {
        return inviteTemplateId;
    }

    public void setInviteTemplateId(String inviteTemplateId) {
        this.inviteTemplateId = inviteTemplateId;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }


    /**
     * Returns the stored list itself, which is null after the other three factories or from a
     * builder that never set it.
     */
    public List<String> getFriendsIds() {
        return friendsIds;
    }

    public void setFriendsIds(List<String> friendsIds) {
        this.friendsIds = friendsIds;
    }

    public EfunInviteFilterType getEfunInviteFilterType() {
        return efunInviteFilterType;
    }

    public void setEfunInviteFilterType(EfunInviteFilterType efunInviteFilterType) {
        this.efunInviteFilterType = efunInviteFilterType;
    }

    /**
     * Collects invitation fields in any order through chained setters, each returning this same
     * builder; build() may be called more than once, and each call makes a new entity from the
     * current values.
     */
    public static final class InvitationBuilder {

        private String imageUrl;


        private String userId;

        /**
         * Image height and width are held as strings here, unlike the int icon sizes.
         */
        private String imageHeight;

        private String serverCode;

        private String language;

        private String imageWidth;

        private String senderName;

        private String serverName;

        private String senderScore;

        private String roleId;

        private String senderServerCode;

        private String roleName;

        private String receiverName;

        private String receiverScore;

        private String roleLevel;

        private EfunInvitationType invitationType;

        private String receiverServerCode;

        private String inviteTemplateId;

        private String inviteTitle;

        private String inviteMessage;

        private EfunInviteCallBack efunInviteCallBack;

        /**
         * These ints default to 0 when never set, and build() passes that 0 on to the entity.
         */
        private int iconWidth;
        private int iconHeight;

        private int limit;

        private String pageUrl;

        private List<String> friendsIds;

        private EfunInviteFilterType efunInviteFilterType;


        /**
         * Private, so callers must use the constructor that takes an invitation type.
         */
        private InvitationBuilder() {}

        /**
         * The type given here can still be replaced, even with null, by setInvitationType before
         * build().
         */
        public InvitationBuilder(EfunInvitationType inviteType){
           this.invitationType =  inviteType;
        }

        /**
         * Sets the three role values together; calling it again overwrites all three, null
         * included.
         */
        public InvitationBuilder setRoleInfo(String roleId, String roleName, String roleLevel){

            this.roleId = roleId;
            this.roleName = roleName;
            this.roleLevel = roleLevel;
            return this;
        }

        /**
         * Sets only the server code and name; sender and receiver server codes come from
         * setSenderInfo and setReceiverInfo.
         */
        public InvitationBuilder setServerInfo(String serverCode, String serverName){
            this.serverCode = serverCode;
            this.serverName = serverName;
            return this;
        }

        public InvitationBuilder setInviteInfo(String title, String message){
            this.inviteTitle = title;
            this.inviteMessage = message;
            return this;
        }

        public InvitationBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public InvitationBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public InvitationBuilder setImageHeight(String imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }


        public InvitationBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public InvitationBuilder setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        /**
         * Groups sender name, score and server code; scores stay strings and are not parsed here.
         */
        public InvitationBuilder setSenderInfo(String senderName, String senderScore, String senderServerCode) {
            this.senderName = senderName;
            this.senderScore = senderScore;
            this.senderServerCode = senderServerCode;
            return this;
        }

        /**
         * Groups receiver name, score and server code, stored as given with no checks.
         */
        public InvitationBuilder setReceiverInfo(String receiverName, String receiverScore, String receiverServerCode) {
            this.receiverName = receiverName;
            this.receiverScore = receiverScore;

            this.receiverServerCode = receiverServerCode;
            return this;
        }

        public InvitationBuilder setInvitationType(EfunInvitationType invitationType) {
            this.invitationType = invitationType;
            return this;
        }

        public InvitationBuilder setInviteTemplateId(String inviteTemplateId) {
            this.inviteTemplateId = inviteTemplateId;
            return this;
        }

        public InvitationBuilder setEfunInviteCallBack(EfunInviteCallBack efunInviteCallBack) {
            this.efunInviteCallBack = efunInviteCallBack;
            return this;
        }

        public InvitationBuilder setIconWidth(int iconWidth){
            this.iconWidth = iconWidth;
            return this;
        }

        public InvitationBuilder setIconHeight(int iconHeight){
            this.iconHeight = iconHeight;
            return this;
        }


        public InvitationBuilder setLimit(int limit){
            this.limit = limit;
            return this;
        }


        public InvitationBuilder setPageUrl(String pageUrl){
            this.pageUrl = pageUrl;
            return this;
        }


        public InvitationBuilder setFriendsIds(List<String> friendsIds){
            this.friendsIds = friendsIds;
            return this;
        }


        public InvitationBuilder setEfunInviteFilterType(EfunInviteFilterType efunInviteFilterType) {
            this.efunInviteFilterType = efunInviteFilterType;
            return this;
        }

        /**
         * Copies the current builder values into a new entity; the builder stays usable, and a
         * friend-id list set here is shared by every entity built from it.
         */
        public EfunInvitationEntity build() {
            return new EfunInvitationEntity(this);
        }
    }

}

/*
 * Holds the data for a social share: an image reference (URL, height and width, all as strings)
 * plus the nickname, score and server code of a sender and of a receiver. The two public
 * constructors pass null to the parent's single-argument constructor and fill only the image
 * fields. The protected five-argument constructor forwards identity fields to the parent and
 * leaves every field of this class null. Sender and receiver fields have no constructor parameters
 * and are filled only through their setters.
 */
package com.talnora.sdk.entrance.entity;

public class EfunSocialBaseEntity extends EfunBaseEntity{

    private static final long serialVersionUID = 1L;
    /**
     * 图片链接
     */
    private String imageUrl;
    /**
     * 图片高度
     */
    private String imageHeight;
    /**
     * 图片宽度
     */
    private String imageWidth;


    /**
     * 发送者昵称
     */
    private String senderName;
    /**
     * 发送者战力
     */
    private String senderScore;
    /**
     * 发送者当前服务器
     */
    private String senderServerCode;

    /**
     * 接收者昵称
     */
    private String receiverName;
    /**
     * 接收者战力
     */
    private String receiverScore;
    /**
     * 接收者当前服务器
     */
    private String receiverServerCode;

    /**
     * Delegates with null height and width, so only the URL is set.
     */
    public EfunSocialBaseEntity(String imageUrl) {
        this(imageUrl, null, null);
    }

    /**
     * Height and width are stored as given strings, with no numeric parsing or range check.
     */
    public EfunSocialBaseEntity(String imageUrl, String imageHeight, String imageWidth) {
        super(null);
        this.imageUrl = imageUrl;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    /**
     * Only subclasses can call this; image, sender and receiver fields all stay null until their
     * setters run.
     */
    protected EfunSocialBaseEntity(String userId, String serverCode, String roleId, String roleName, String roleLevel) {
        super(userId, serverCode, roleId, roleName, roleLevel);

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Sender and receiver values stay null unless the caller sets them, since no constructor takes
     * them.
     */
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderScore() {
        return senderScore;
    }

    public void setSenderScore(String senderScore) {
        this.senderScore = senderScore;
    }

    public String getSenderServerCode() {
        return senderServerCode;
    }

    public void setSenderServerCode(String senderServerCode) {
        this.senderServerCode = senderServerCode;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverScore() {
        return receiverScore;
    }

    public void setReceiverScore(String receiverScore) {
        this.receiverScore = receiverScore;
    }

    public String getReceiverServerCode() {
        return receiverServerCode;
    }

    public void setReceiverServerCode(String receiverServerCode) {
        this.receiverServerCode = receiverServerCode;
    }
}

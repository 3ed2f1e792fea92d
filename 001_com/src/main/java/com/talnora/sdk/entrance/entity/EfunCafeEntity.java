/*
 * Holds a cafe request: an EfunCafeType, a server value, an image URI and a video file path. The
 * getters for the image URI and the video path turn null into an empty string, so callers need no
 * null check. The type getter has no such guard and can return null.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.entrance.constant.EfunCafeType;

/**
 * <p>EFun咖啡厅<p>
 */
public final class EfunCafeEntity extends EfunBaseEntity{
    private static final long serialVersionUID = 1L;
    private EfunCafeType efunCafeType;
    private String httpImageUri;
    private String fileVideoPath;
    public EfunCafeEntity(EfunCafeType efunCafeType, String service, String httpImageUri, String fileVideoPath) {
        // service fills the third of the five base-constructor arguments. The other four are empty
        // strings.
        super("", "", service, "", "");
        this.httpImageUri = httpImageUri;
        this.fileVideoPath = fileVideoPath;
        this.efunCafeType = efunCafeType;
    }
    public EfunCafeType getEfunCafeType() {
        return efunCafeType;
    }
    public void setEfunCafeType(EfunCafeType efunCafeType) {
        this.efunCafeType = efunCafeType;
    }
    public String getHttpImageUri() {
        return httpImageUri == null ? "" : httpImageUri;
    }

    public void setHttpImageUri(String httpImageUri) {
        this.httpImageUri = httpImageUri;
    }

    public String getFileVideoPath() {
        return fileVideoPath == null ? "" : fileVideoPath;
    }

    public void setFileVideoPath(String fileVideoPath) {
        this.fileVideoPath = fileVideoPath;
    }
    
}

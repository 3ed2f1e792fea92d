// Stand-in for the forum SDK's photo upload answer (com.naver.plug.cafe.api.photo.PhotoUploadResponse), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.photo;

import com.naver.plug.core.api.Response;

/**
 * Where the photo server keeps an uploaded photo, and what it found in it.
 */
public class PhotoUploadResponse extends Response {
    public String url;
    public String path;
    public String fileName;
    public int width;
    public int height;
    public String colorSpace;
    public long fileSize;
    public String thumbnail;
    public int animatedCnt;
}

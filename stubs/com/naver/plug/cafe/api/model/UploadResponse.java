// Stand-in for the forum SDK's plug upload answer (com.naver.plug.cafe.api.model.UploadResponse), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.model;

import com.naver.plug.cafe.api.photo.PhotoUploadResponse;

/**
 * The photo server's answer to a simple upload.
 */
public class UploadResponse extends PhotoUploadResponse {
}

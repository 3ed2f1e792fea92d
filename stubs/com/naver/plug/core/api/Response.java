// Stand-in for the forum SDK's response base (com.naver.plug.core.api.Response), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api;

import com.naver.plug.core.model.BaseModel;

/**
 * Base of every answer the SDK's requests parse from the servers' JSON.
 */
public class Response extends BaseModel {
}

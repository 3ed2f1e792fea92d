// Stand-in for the forum SDK's model base (com.naver.plug.core.model.BaseModel), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.model;

/**
 * Base of the SDK's models and bus events.
 */
public class BaseModel {
}

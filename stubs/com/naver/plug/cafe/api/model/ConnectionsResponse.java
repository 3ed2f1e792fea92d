// Stand-in for the forum SDK's connections answer (com.naver.plug.cafe.api.model.ConnectionsResponse), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.model;

import com.naver.plug.core.api.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The services the plug user is connected to.
 */
public class ConnectionsResponse extends Response {
    public List<String> connections = new ArrayList<String>();
}

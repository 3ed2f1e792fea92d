// Stand-in for the forum SDK's article translation (com.naver.plug.cafe.api.model.ArticleTranslation), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.api.model;

import com.naver.plug.core.api.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * An article translated into the device language: its subject and the text of each text part, in
 * order.
 */
public class ArticleTranslation extends Response {
    public String subject;
    public List<String> texts = new ArrayList<String>();
}

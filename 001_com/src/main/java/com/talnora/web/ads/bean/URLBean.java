package com.talnora.web.ads.bean;

/**
 * The page addresses of the notice walls. Deprecated EfunOpenWeb.ininUrlBean still names it; the
 * addresses now come from the unified switch ("notice"), so nothing fills it.
 */
public class URLBean {
}

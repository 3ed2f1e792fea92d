// Stand-in for the Kakao SDK (no registry serves it): sign-in reports no user and refuses.
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract ISessionConfig getSessionConfig();

    public abstract IApplicationConfig getApplicationConfig();
}

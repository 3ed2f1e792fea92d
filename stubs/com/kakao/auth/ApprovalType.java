// Stand-in for the Kakao SDK (no registry serves it): sign-in reports no user and refuses.
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}

// Stand-in for the Kakao SDK (no registry serves it): sign-in reports no user and refuses.
package com.kakao.usermgmt.response;

/**
 * A signed-in user's profile (never produced here, as no one signs in).
 */
public class MeV2Response {
    private final long id;
    private final UserAccount kakaoAccount;

    public MeV2Response(long id, String nickname) {
        this.id = id;
        this.kakaoAccount = new UserAccount(new Profile(nickname));
    }

    public long getId() {
        return id;
    }

    public UserAccount getKakaoAccount() {
        return kakaoAccount;
    }

    public static class UserAccount {
        private final Profile profile;

        UserAccount(Profile profile) {
            this.profile = profile;
        }

        public Profile getProfile() {
            return profile;
        }
    }

    public static class Profile {
        private final String nickname;

        Profile(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }
    }
}

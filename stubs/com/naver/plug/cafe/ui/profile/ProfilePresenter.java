// Stand-in for the forum SDK's profile editing presenter (com.naver.plug.cafe.ui.profile.ProfilePresenter), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.profile;

import android.content.Context;
import android.text.InputFilter;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;

/**
 * Checks a nickname as it is typed and saves the profile, through NicknameValidator, and tells
 * the profile dialog the outcome.
 */
public class ProfilePresenter {

    public interface Listener {
        void onCheckStart();

        void onCheckResult(Responses.NicknameCheckResponse response, String validText, boolean enabled, int color);

        void onModifySuccess(Response response);

        void onModifyFailure(PlugError error);
    }

    private final NicknameValidator validator;

    public ProfilePresenter(final Listener listener) {
        validator = new NicknameValidator(new NicknameValidator.NicknameListener() {
            @Override
            public void onLoading() {
                listener.onCheckStart();
            }

            @Override
            public void onNicknameChecked(Responses.NicknameCheck response, String guideMessage, boolean isOk, int colorResId) {
                listener.onCheckResult(response instanceof Responses.NicknameCheckResponse
                        ? (Responses.NicknameCheckResponse) response : null, guideMessage, isOk, colorResId);
            }

            @Override
            public void onSuccess(Response response) {
                listener.onModifySuccess(response);
            }

            @Override
            public void onFailure(PlugError error) {
                listener.onModifyFailure(error);
            }
        });
    }

    public static InputFilter[] createNicknameFilters() {
        return NicknameValidator.createInputFilters();
    }

    public static String getInitialValidText(Context context) {
        return NicknameValidator.getRuleMessage(context);
    }

    public void validate(String nickname, boolean httpCheck, boolean isMyNickname, Responses.UserProfileResponse profile, Context context) {
        validator.validate(nickname, httpCheck, isMyNickname, profile, context);
    }

    /**
     * Saves the nickname and the image change ("U" with the uploaded image, "D" delete, "N" none).
     */
    public void requestModify(String nickname, Responses.UserProfileResponse profile, String imagePath, String updateOptionCode, Context context) {
        validator.updateProfile(nickname, profile, imagePath, updateOptionCode, context);
    }
}

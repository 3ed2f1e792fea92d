/*
 * Checks a nickname against the server and reports the outcome to a NicknameListener, and also
 * sends profile update and member creation requests. validate applies local rules first, then
 * schedules a server check one second later through a Handler. pendingRequest holds the newest
 * check, so each call cancels the older one and stale results are dropped. executeCheck maps the
 * server's message code to a guide string and a color before calling onNicknameChecked, while
 * updateProfile and sendCheck pass results straight to onSuccess or onFailure.
 */
package com.naver.plug.cafe.ui.profile;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.MaxLengthFilter;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class NicknameValidator {
	public interface NicknameListener {

		void onLoading();

		void onNicknameChecked(Responses.NicknameCheck nicknameCheckResponse, String guideMessage, boolean isOk, int colorResId);

		void onSuccess(Response response);

		void onFailure(PlugError error);
	}

	/**
	 * Created on the constructing thread's looper, so delayed checks run on that thread.
	 */
	private Handler handler = new Handler();

	private NicknameListener listener;

	/**
	 * The newest check request, or null when none is pending; executeCheck and its callbacks
	 * compare against it by identity to tell stale requests apart.
	 */
	Request<Responses.NicknameCheck> pendingRequest;

	private static final int MAX_LENGTH = 20;

	public NicknameValidator(NicknameListener listener) {
		this.listener = listener;
	}

	/**
	 * Both filters cap input at 20: cafe mode uses MaxLengthFilter, other modes the platform
	 * LengthFilter.
	 */
	public static InputFilter[] createInputFilters() {
		if (GlinkSdk.isCafeMode()) {
			return new InputFilter[]{new MaxLengthFilter(MAX_LENGTH)};
		}
		return new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)};
	}

	/**
	 * Maps the server's messageCode to a guide string; any other code falls back to the
	 * not-available message in handleCheckResult.
	 */
	private static final Map<Integer, Integer> MESSAGE_BY_CODE = new HashMap<Integer, Integer>();
	static {
		MESSAGE_BY_CODE.put(200, R.string.available_nickname_message);
		MESSAGE_BY_CODE.put(400, R.string.not_available_nickname_message);
		MESSAGE_BY_CODE.put(401, R.string.already_exist_nickname_message);
		MESSAGE_BY_CODE.put(402, R.string.exist_prohibit_word_nickname_message);
	}

	public static String getRuleMessage(Context context) {
		return context.getString(GlinkSdk.isCafeMode() ? R.string.nickname_rule_message : R.string.nickname_rule_global_message);
	}

	/**
	 * The pending check is cancelled first, so only the latest call can report. An empty nickname,
	 * or with httpCheck the nickname the profile already has, reports the rule message in gray4
	 * with isOk false and sends nothing. A server check is made only when isMyNickname is true;
	 * otherwise nothing is reported.
	 */
	public void validate(String nickname, boolean httpCheck, boolean isMyNickname, final Responses.Profile profile, Context context) {
		if (pendingRequest != null) {
			pendingRequest.cancel();
			pendingRequest = null;
		}
		if (TextUtils.isEmpty(nickname)) {
			if (listener != null) {
				listener.onNicknameChecked(null, getRuleMessage(context), false, R.color.gray4);
			}
			return;
		}

		if (httpCheck && profile != null && TextUtils.equals(profile.nickname, nickname)) {
			if (listener != null) {
				listener.onNicknameChecked(null, getRuleMessage(context), false, R.color.gray4);
			}
			return;
		}

		if (isMyNickname) {
			if (listener != null) {
				listener.onLoading();
			}

			Request checkNickname = CafeRequests.checkNickname(nickname);
			pendingRequest = checkNickname;

			// The one-second delay acts as a debounce: if validate runs again within that second,
			// pendingRequest points to the newer request and executeCheck skips this one, so
			// typing two letters 300 ms apart sends only the last check.
			handler.postDelayed(() -> executeCheck(checkNickname, context), 1000);

		}


	}

	// 요청이 아직 최신일 때만 실행하고, 응답도 최신 요청일 때만 반영한다
	private void executeCheck(final Request request, final Context context) {
		if (request == pendingRequest) {
			request.execute(context, new RequestListener() {
				@Override
				public void onSuccess(@NonNull Response response) {
					handleCheckResult((Responses.NicknameCheck) response);
				}

				void handleCheckResult(@NonNull Responses.NicknameCheck body) {
					if (request == pendingRequest) {
						// Clearing pendingRequest marks the check finished, so the next validate
						// has nothing to cancel.
						pendingRequest = null;
						// Example: messageCode 401 gives already_exist_nickname_message, while 500
						// is not mapped and falls back to not_available_nickname_message. The
						// color follows the available flag, not the code: blue2 when available,
						// red1 otherwise.
						Integer messageResId = MESSAGE_BY_CODE.get(body.messageCode);
						if (messageResId == null) {
							messageResId = R.string.not_available_nickname_message;
						}
						String message = context.getString(messageResId);
						if (listener != null) {
							listener.onNicknameChecked(body, message, body.available, body.available ? R.color.blue2 : R.color.red1);
						}
					}
				}

				@Override
				public void onFailure(@NonNull PlugError error) {
					// A failure arriving after a newer validate is dropped.
					if (request == pendingRequest) {
						pendingRequest = null;
						if (listener != null) {
							listener.onFailure(error);
						}
					}
				}
			});
		}
	}

	/**
	 * Nothing is sent without a profile or context, or when the profile carries an error;
	 * otherwise the update runs with a progress indicator and its result goes to the listener.
	 */
	public void updateProfile(String nickname, Responses.Profile currentProfile, String profileImageUrl, String memberIntroduction, Context context) {
		if (currentProfile == null || context == null) {
			return;
		}

		if (currentProfile.getError() != null) {
			return;
		}

		CafeRequests.updateMemberProfile(currentProfile.memberId, nickname, profileImageUrl, memberIntroduction)
				.showProgress(true)
				.execute(context, new RequestListener<Response>() {
					@Override
					public void onSuccess(@NonNull final Response body) {
						listener.onSuccess(body);
					}

					@Override
					public void onFailure(@NonNull PlugError error) {
						listener.onFailure(error);
					}
				});
	}

	/**
	 * Creates a member from the nickname and the stored game user's id, with a progress indicator,
	 * and passes the returned Member to onSuccess.
	 */
	void sendCheck(String nickname, Context context) {
		CafeRequests.createMember(nickname, CafeSdkPreferences.getGameUser(context).userId, true)
				.showProgress(true)
				.execute(context, new RequestListener() {
					@Override
					public void onSuccess(@NonNull Response response) {
						handleCheckResult((Responses.Member) response);
					}

					void handleCheckResult(@NonNull Responses.Member body) {
						listener.onSuccess(body);
					}

					@Override
					public void onFailure(@NonNull PlugError error) {
						listener.onFailure(error);
					}
				});
	}
}

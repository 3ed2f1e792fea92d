// Stand-in for the forum SDK's cafe join button (com.naver.plug.cafe.ui.profile.CafeJoinView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.ui.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.util.CafeSdkPreferences;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.dialog.AlertDialogFragmentView;

/**
 * A button that joins the cafe under the given nickname; the outcome is posted as a JoinEvent.
 */
public class CafeJoinView extends Button {

    public static class JoinEvent {
        public final boolean joined;

        public JoinEvent(boolean joined) {
            this.joined = joined;
        }
    }

    private String nickname;

    public CafeJoinView(Context context) {
        this(context, null);
    }

    public CafeJoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.join_cafe);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private void join() {
        CafeSdkPreferences.GameUser user = CafeSdkPreferences.getGameUser(getContext());
        CafeRequests.createMember(nickname, user == null ? "" : user.userId, true).showProgress(true)
                .execute(getContext(), new RequestListener<Responses.SuccessCheckResponse>() {
                    @Override
                    public void onSuccess(@NonNull Responses.SuccessCheckResponse response) {
                        EventBus2.post(new JoinEvent(response.success));
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {
                        AlertDialogFragmentView.alert(getContext(), error.errorMessage).show();
                        EventBus2.post(new JoinEvent(false));
                    }
                });
    }
}

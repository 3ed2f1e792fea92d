// Stand-in for the part of the forum SDK that fills the profile screen (shared by the profile presenters, com.naver.plug.ui.profile.*ProfileMainPresenterImpl); that part of the bundled SDK is not in the tree.
package com.naver.plug.ui.profile;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.login.LoginHelper;
import com.naver.plug.cafe.ui.parent.plugfragment.PlugFragmentManager;
import com.naver.plug.cafe.ui.profile.CafeInfoView;
import com.naver.plug.cafe.ui.profile.articles.ProfileTab;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.ui.article.profile.ProfileArticlesTabFragmentView;
import com.naver.plug.ui.dialog.ProfileModifyDialogFragmentView;

/**
 * The profile screen: the cafe's card, the member's nickname and picture (the user's own, with an
 * edit button, or another member's) and the member's article lists. A guest sees the card and
 * the login button.
 */
public abstract class ProfileScreen implements ProfileMainPresenter {

    private final ProfileMainFragmentView view;
    private Responses.UserProfileResponse profile;
    private ProfileArticlesTabFragmentView articles;

    protected ProfileScreen(ProfileMainFragmentView view) {
        this.view = view;
    }

    protected abstract Request<Responses.UserProfileResponse> ownProfile();

    protected abstract Request<Responses.UserProfileResponse> memberProfile(String memberId);

    @Override
    public void load() {
        CafeInfoView cafeInfo = (CafeInfoView) view.findViewById(R.id.cafe_info_view);
        cafeInfo.setOnCafeInfoListener(new CafeInfoView.CafeInfoListener() {
            @Override
            public void onClick() {
                LoginHelper.requireLogin(view.getContext(), success -> {
                    if (success) {
                        refresh();
                    }
                });
            }
        });
        view.findViewById(R.id.profile_edit).setOnClickListener(v -> {
            if (profile != null) {
                ProfileModifyDialogFragmentView.newInstance(view.getContext(), profile, needRefresh -> {
                    if (needRefresh) {
                        refresh();
                    }
                }).show("plug.profile.modify");
            }
        });
        refresh();
    }

    @Override
    public void refresh() {
        boolean other = view.isOtherProfile();
        if (!other && !LoginHelper.getInstance().isLogin(view.getContext())) {
            showGuest();
            return;
        }
        Request<Responses.UserProfileResponse> request = other ? memberProfile(view.getOtherMemberUserId()) : ownProfile();
        request.showProgress(true).execute(view.getContext(), new RequestListener<Responses.UserProfileResponse>() {
            @Override
            public void onSuccess(@NonNull Responses.UserProfileResponse response) {
                showProfile(response, other);
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                view.showError(error);
            }
        });
    }

    private void showGuest() {
        profile = null;
        view.findViewById(R.id.profile_member).setVisibility(View.GONE);
        view.findViewById(R.id.profile_guest).setVisibility(View.VISIBLE);
    }

    private void showProfile(Responses.UserProfileResponse response, boolean other) {
        profile = response;
        view.showContent();
        view.findViewById(R.id.profile_guest).setVisibility(View.GONE);
        view.findViewById(R.id.profile_member).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.profile_nickname)).setText(response.nickname);
        ImageView image = (ImageView) view.findViewById(R.id.profile_image);
        Glide.with(view.getContext()).load(response.profileImage).placeholder(ContextCompat.getDrawable(view.getContext(), R.drawable.cf_img_pfdefault)).circleCrop().into(image);
        view.findViewById(R.id.profile_edit).setVisibility(other ? View.GONE : View.VISIBLE);
        if (articles != null) {
            PlugFragmentManager.getInstance().remove(articles);
        }
        articles = ProfileArticlesTabFragmentView.newInstance(view.getContext(), !other, ProfileTab.Type.WRITTEN,
                other ? response.memberId : "-1");
        PlugFragmentManager.getInstance().beginTransaction().add(articles, "plug.profile.tabs")
                .into((ViewGroup) view.findViewById(R.id.profile_articles)).commit();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void show() {
        if (profile == null) {
            refresh();
        }
    }
}

/*
 * Opens a NaverGameApi screen chosen by the entity's game type. The home screen gets a callback
 * that passes menu codes on to the entity's callback. The board and feed screens also get the
 * entity's board id or feed name, and any other type does nothing.
 */
package com.talnora.interfaces.feature.navergame.impl;

import android.app.Activity;

import com.talnora.interfaces.common.EfunBaseProduct;
import com.talnora.interfaces.feature.navergame.IEfunNaverGame;
import com.talnora.sdk.callback.EfunNaverGameCallback;
import com.talnora.sdk.entrance.constant.EfunNaverGameType;
import com.talnora.sdk.entrance.entity.EfunNaverGameEntity;
import com.dalvevo.navergame.NaverGameApi;
import com.dalvevo.navergame.callback.NaverGameHomeCallback;

public class EfunNaverGameDefault extends EfunBaseProduct implements IEfunNaverGame {

	@Override
	public void naverGame(Activity activity, EfunNaverGameEntity entity) {
		EfunNaverGameType type = entity.getNaverGameType();
		switch (type) {
		case NAVER_GAME_HOME: {
			// Declared final so the anonymous callback can read it; a null callback means menu
			// codes from the home screen are dropped.
			final EfunNaverGameCallback callback = entity.getCallback();
			NaverGameApi.startHome(activity, new NaverGameHomeCallback() {
				@Override
				public void onCallMenuCode(String s) {
					if (callback != null) {
						callback.onCallMenuCode(s);
					}
				}
			});
		}
			break;
		case NAVER_GAME_SORRY:
			NaverGameApi.startSorry(activity);
			
			break;
		case NAVER_GAME_BOARD:
			NaverGameApi.startBoard(activity,entity.getBoardId());
			
			break;
		case NAVER_GAME_FEED:
			NaverGameApi.startFeed(activity,entity.getFeedName());
			
			break;

		default:
			break;
		}
	}

}

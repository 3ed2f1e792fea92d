/*
 * Describes which Naver Game page to open. Each of the four static factories sets naverGameType
 * and only the value that its page needs: a callback for the home page, a board id for a board
 * page, a feed name for a feed page, and nothing more for the sorry page. Fields a factory leaves
 * alone keep their defaults, so boardId reads 0 and feedName and callback read null unless set. No
 * setters exist, so an entity does not change after its factory returns it.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunNaverGameCallback;
import com.talnora.sdk.entrance.constant.EfunNaverGameType;

/**
 * <p>naver game android sdk 功能实体<p>
 */
public class EfunNaverGameEntity {
    private EfunNaverGameType naverGameType;
    /**
     * Only getNaverGameBoardEntity sets this. On every other entity it stays 0.
     */
    private int boardId;
    private String feedName;
    private EfunNaverGameCallback callback;

    /**
     * <p>获取打开naver game主界面entity<p>
     *
     * @return
     */
    public static EfunNaverGameEntity getNaverGameHomeEntity(EfunNaverGameCallback callback) {
        // Only this factory stores a callback. Entities from the other three factories return null
        // from getCallback().
        EfunNaverGameEntity entity = new EfunNaverGameEntity();
        entity.naverGameType = EfunNaverGameType.NAVER_GAME_HOME;
        entity.callback = callback;
        return entity;
    }

    /**
     * <p>获取打开naver game sorry页面entity<p>
     *
     * @return
     */
    public static EfunNaverGameEntity getNaverGameSorryEntity() {
        EfunNaverGameEntity entity = new EfunNaverGameEntity();
        entity.naverGameType = EfunNaverGameType.NAVER_GAME_SORRY;
        return entity;
    }

    /**
     * <p>获取打开naver game 具体 board 页面 entity<p>
     *
     * @param boardId board id
     * @return
     */
    public static EfunNaverGameEntity getNaverGameBoardEntity(int boardId) {
        EfunNaverGameEntity entity = new EfunNaverGameEntity();
        entity.naverGameType = EfunNaverGameType.NAVER_GAME_BOARD;
        entity.boardId = boardId;
        return entity;
    }

    /**
     * <p>获取打开naver game 具体 feed 页面 entity<p>
     *
     * @param feedName feed 名字
     * @return
     */
    public static EfunNaverGameEntity getNaverGameFeedEntity(String feedName) {
        EfunNaverGameEntity entity = new EfunNaverGameEntity();
        entity.naverGameType = EfunNaverGameType.NAVER_GAME_FEED;
        entity.feedName = feedName;
        return entity;
    }

    public EfunNaverGameType getNaverGameType() {
        return naverGameType;
    }

    public int getBoardId() {
        return boardId;
    }

    public String getFeedName() {
        return feedName;
    }

    public EfunNaverGameCallback getCallback() {
        return callback;
    }
}

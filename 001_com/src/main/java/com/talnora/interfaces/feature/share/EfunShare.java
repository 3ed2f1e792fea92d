/*
 * Routes a share request to a platform-specific implementation. In test mode, it first checks the
 * request and classifies it as an image or link share per platform into a DetailModel, then
 * reports it. Off the main thread it calls showMsg and stops. Otherwise it records a tracking
 * event named after the share type, gets a delegate from EfunShareFactory, and forwards the call.
 * That delegate is kept so later onActivityResult callbacks reach it, so share or
 * shouldShareWithType must run before results are forwarded.
 */
package com.talnora.interfaces.feature.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.lannedex.testapp.bean.DetailModel;
import com.lannedex.testapp.util.LogUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.interfaces.common.EfunBaseDelegate;
import com.talnora.interfaces.feature.track.util.EfunEventMgr;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.util.EfunSDKUtil;
import com.talnora.vk.sdk.entrance.VkManager;

/**
 * Description:分享
 */
public class EfunShare extends EfunBaseDelegate implements IEfunShare {


    /**
     * Delegate from the most recent share or shouldShareWithType call. It is null until one of
     * them runs, and each call replaces it, so an activity result goes to whichever delegate was
     * created last.
     */
    private IEfunShare mEfunShareDelegate;

    /**
     * 分享GPLUS
     */
    public static final int SHARE_GPLUS = 3680;
    /**
     * 分享推特
     */
    public static final int SHARE_TWITTER = 3681;
    /**
     * 分享微信
     */
    public static final int SHARE_WECHAT = 3682;
    /**
     * 分享WHATSAPP
     */
    public static final int SHARE_WHATSAPP = 3683;
    /**
     * 分享LINE
     */
    public static final int SHARE_LINE = 3684;
    /**
     * 分享INSTARRAM
     */
    public static final int SHARE_INSTARRAM = 3685;
    /**
     * 分享MESSENGER
     */
    public static final int SHARE_MESSENGER = 3686;

    @Override
    public void onApplicationCreate(Context context) {
        // VK setup happens once at application creation, and only when EfunSDKUtil.isVKImp reports
        // VK for this context; other platforms get no setup here.
        if (EfunSDKUtil.isVKImp(context)) {
            VkManager.getInstance().vkInit(context);
        }
    }

    /**
     * No per-activity setup is done; delegates are created on demand in share and
     * shouldShareWithType.
     */
    @Override
    public void init(Activity act) {

    }

    /**
     * 分享
     */
    @Override
    public void share(Activity activity, EfunShareEntity efunShareEntity) {

        //test
        if(LogUtil.isTestMode()){
            // The do/while(false) below lets each failed check break straight to LogUtil.report,
            // so the first failing check decides the reported result.
            DetailModel model = new DetailModel();
            model.setKey("SHARE");
            model.setDescription("分享");

            do{
                // A call off the main thread and a null activity produce the same error, with both
                // thread names recorded for comparison.
                if(!isMainThread() || activity == null){
                    model.setResult("ERROR");
                    model.setResultInfo("分享接口的上下文Activity应不为空，且应在主线程调用，主线程："
                            + Looper.getMainLooper().getThread().getName() + ", 当前线程：" + Thread.currentThread().getName());
                    break;
                }

                if(efunShareEntity == null){
                    model.setResult("ERROR");
                    model.setResultInfo("分享接口参数集合EfunShareEntity应不为空，否则影响功能的正常使用");
                    break;
                }else if(efunShareEntity.getShareType() == null){
                    model.setResult("ERROR");
                    model.setResultInfo("分享接口参数的分享类型为空");
                    model.setRemarkJson(efunShareEntity.toString());
                    break;
                }

                // An image share is chosen when there is at least one bitmap or a non-empty local
                // picture path; an empty bitmap array with an empty path falls through to the link
                // checks.
                Bitmap[] bi = efunShareEntity.getLocalPictureBitmaps();
                String picPath = efunShareEntity.getShareLocalPictureUrl();

                //分享的类型:图片
                if ((null != bi && bi.length > 0) || !TextUtils.isEmpty(picPath)) {
                    // UNKNOWN marks a recognised request whose outcome cannot be known here; only
                    // unmatched types overwrite it with ERROR, e.g. an image share typed
                    // EFUN_SHARE_KAKAO reaches the default branch.
                    model.setResult("UNKNOWN");
                    switch (efunShareEntity.getShareType()) {
                        case EFUN_SHARE_FACEBOOK:
                            model.setKey("SHARE_IMAGE_FB");
                            model.setValue("FB图片分享");
                            break;
                        case EFUN_SHARE_TWITTER:
                            model.setKey("SHARE_IMAGE_TWITTER");
                            model.setValue("Twitter图片分享");
                            break;
                        case EFUN_SHARE_LINE:
                            model.setKey("SHARE_IMAGE_LINE");
                            model.setValue("Line图片分享");
                            break;
                        case EFUN_SHARE_WECHAT: {
                            // The WeChat key depends on the sub-type; an unmatched sub-type keeps
                            // the SHARE key set above and gets no value.
                            switch (efunShareEntity.getWechatShareType()){
                                case WxFriend:
                                    model.setKey("SHARE_IMAGE_WECHAT_FRIEND");
                                    model.setValue("Wechat图片朋友分享");
                                    break;
                                case WxFriendCircle:
                                    model.setKey("SHARE_IMAGE_WECHAT_TIMELINE");
                                    model.setValue("Wechat图片朋友圈分享");
                                    break;
                                case WxFavorite:
                                    model.setKey("SHARE_IMAGE_WECHAT_FAVORITE");
                                    model.setValue("Wechat图片收藏");
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case EFUN_SHARE_VK:
                            model.setKey("EFUN_SHARE_VK");
                            model.setValue("VK图片分享");
                            break;
                        case EFUN_SHARE_INSTAGRAM:
                            model.setKey("SHARE_IMAGE_IG");
                            model.setValue("IG图片分享");
                            break;
                        case EFUN_SHARE_WHATSAPP:
                            model.setKey("SHARE_IMAGE_WHATSAPP");
                            model.setValue("Whatsapp图片分享");
                            break;
                        case EFUN_SHARE_MESSENGER:
                            model.setKey("SHARE_IMAGE_MESSENGER");
                            model.setValue("Messenger图片分享");
                            break;
                        default:
                            model.setResult("ERROR");
                            model.setResultInfo("分享接口参数异常，无法识别可分享图片的分享类型");
                            break;
                    }

                    model.setRemarkJson(efunShareEntity.toString());
                    // Leaves the block so an image request never runs the link checks below.
                    break;

                }else if(TextUtils.isEmpty(efunShareEntity.getShareLinkUrl())
                        && TextUtils.isEmpty(efunShareEntity.getShareContent())
                        && TextUtils.isEmpty(efunShareEntity.getShareDescription())){
                    model.setResult("ERROR");
                    model.setResultInfo("分享接口参数异常，缺失传入分享内容的相关参数，具体参考以下的参数详细信息");
                    model.setRemarkJson(efunShareEntity.toString());
                    break;
                }

                // Link keys differ from image keys; there is no Instagram case here, so an
                // Instagram link share is reported as ERROR, and WeChat links are always keyed as
                // friend shares whatever the WeChat sub-type.
                model.setResult("UNKNOWN");
                switch (efunShareEntity.getShareType()) {
                    case EFUN_SHARE_FACEBOOK:
                        model.setKey("SHARE_LINK_FB");
                        model.setValue("FB链接分享");
                        break;
                    case EFUN_SHARE_TWITTER:
                        model.setKey("SHARE_LINK_TWITTER");
                        model.setValue("Twitter链接分享");
                        break;

                    case EFUN_SHARE_LINE:
                        model.setKey("SHARE_LINK_LINE");
                        model.setValue("Line链接分享");
                        break;

                    case EFUN_SHARE_WECHAT:
                        model.setKey("SHARE_LINK_WECHAT_FRIEND");
                        model.setValue("Wechat链接朋友分享");
                        break;

                    case EFUN_SHARE_VK:
                        model.setKey("SHARE_LINK_VK");
                        model.setValue("VK链接分享");
                        break;

                    case EFUN_SHARE_WHATSAPP:
                        model.setKey("SHARE_LINK_WHATSAPP");
                        model.setValue("Whatsapp链接分享");
                        break;

                    case EFUN_SHARE_MESSENGER:
                        model.setKey("SHARE_LINK_MESSENGER");
                        model.setValue("Messenger链接分享");
                        break;

                    case EFUN_SHARE_KAKAO:
                        model.setKey("SHARE_LINK_KK");
                        model.setValue("Kakao分享");
                        // Kakao is the only type with an extra requirement, a template ID; the key
                        // and value stay set even when this fails.
                        if(TextUtils.isEmpty(efunShareEntity.getTemplateId())){
                            model.setResult("ERROR");
                            model.setResultInfo("Kakao分享参数异常，缺失传入模板ID参数");
                        }
                        break;
                    default:
                        model.setResult("ERROR");
                        model.setResultInfo("分享接口参数异常，无法识别可分享链接的分享类型");
                        break;
                }

                model.setRemarkJson(efunShareEntity.toString());

            }while (false);

            // Reporting happens for every outcome, errors included, and execution continues to the
            // real share below whatever the result.
            LogUtil.report(model);
        }

        // This check also applies outside test mode: an off-main-thread call shows a message and
        // returns before any tracking or delegate creation.
        if(!isMainThread()){
            showMsg(activity);
            return;
        }

        String eventAction = "";
        // Each known share type maps to its own event name, and any other type falls back to
        // "share", so eventAction is non-empty when the check below runs.
        switch (efunShareEntity.getShareType()) {
            case EFUN_SHARE_FACEBOOK:
                eventAction = "share_fb";
                break;
            case EFUN_SHARE_TWITTER:
                eventAction = "share_twitter";
                break;
            case EFUN_SHARE_LINE:
                eventAction = "share_line";
                break;
            case EFUN_SHARE_WECHAT:
                eventAction = "share_wechat";
                break;
            case EFUN_SHARE_VK:
                eventAction = "share_vk";
                break;
            case EFUN_SHARE_INSTAGRAM:
                eventAction = "share_instagram";
                break;
            case EFUN_SHARE_WHATSAPP:
                eventAction = "share_whatsapp";
                break;
            case EFUN_SHARE_MESSENGER:
                eventAction = "share_messenger";
                break;
            case EFUN_SHARE_KAKAO:
                eventAction = "share_kakao";
                break;
            default:
                eventAction = "share";
                break;
        }

        if(!TextUtils.isEmpty(eventAction)){
            // The event carries only the action name and a fixed tracking channel and is sent with
            // the calling activity.
            EfunTrackingEventEntity trackingEvent = new EfunTrackingEventEntity.TrackingEventBuilder(eventAction).
                    setTrackingChannel(126).
                    build();
            EfunEventMgr.trackEvent(activity,trackingEvent);
        }


        EfunLogUtil.logD("EfunShare", "EfunShareEntity --> " + efunShareEntity.toString());

        // The delegate is stored before sharing so a result returned to this activity can be
        // forwarded to the same instance; the factory throws RuntimeException if the configured
        // class is not an IEfunShare.
        mEfunShareDelegate = EfunShareFactory.getInstance().create(activity, efunShareEntity);
        mEfunShareDelegate.share(activity, efunShareEntity);

    }


    @Override
    public boolean shouldShareWithType(Activity activity, EfunShareType shareType) {

        // Only the share type is filled in, because the factory reads nothing else from the entity
        // to pick an implementation.
        EfunShareEntity entity = new EfunShareEntity(shareType,null,null,null
                ,null,null,null,false,null,null,null,null);

        mEfunShareDelegate = EfunShareFactory.getInstance().create(activity, entity);

        return mEfunShareDelegate.shouldShareWithType(activity,shareType);
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

        // Results arriving before any delegate exists are dropped.
        if (mEfunShareDelegate != null) {
            mEfunShareDelegate.onActivityResult(act, requestCode, resultCode, data);
        }
    }
}

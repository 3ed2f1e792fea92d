/*
 * Builds a rounded dark panel inside a caller-supplied body: a title image, an account line, a
 * scrollable grid of image tiles and a bottom bar with bind and logout buttons. Tile data comes
 * from JSON stored in Efun.db under "cocial_items". Each "personal" entry becomes a SocialBean,
 * drawn four per row with Glide. Tapping a tile or either bottom button hands a SocialBean to the
 * ItemClick given to setItemClick. When nothing usable is stored, viewFinish is called for the
 * subclass to act on. setValue updates the account text and the bind button, and reflushBody
 * switches per-type badge icons on or off.
 */
package com.talnora.krui.kq.fragView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.krui.bean.SocialBean;
import com.talnora.krui.kq.view.CocTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CocSocialView {
    /**
     * Receives the tapped tile's bean; the bottom buttons send freshly made beans whose only field
     * is the type "yc_kr_bind" or "yc_kr_logout".
     */
    public interface ItemClick{
        public void click(SocialBean bean);
    }

    /**
     * Container of the bind button; its visibility follows allowBind, both when built and in later
     * setValue calls.
     */
    private LinearLayout left;
    private TextView userName;
    private List<SocialBean> list = new ArrayList<>();
    private ItemClick itemClick;
    /**
     * Read while initView builds the view, so setValue before initView shapes the first text and
     * bind visibility, and setValue afterwards updates the existing views.
     */
    private String account;
    private boolean allowBind  = true;
    // <item['type']  , 对应的角标区>
    private Map<String ,View> noticeMap = new HashMap<>();

    /**
     * The scroll view is held between the account line and the bottom bar through the ids returned
     * by addAccount and addButtom.
     */
    public void initView(final Activity activity,LinearLayout body,int bodyWidth){
        body.setClickable(false);
        RelativeLayout head = new RelativeLayout(activity);
        head.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT
        ));
        head.setClickable(false);
        head.setOnClickListener(null);
        head.setBackground(createBodyBg());
        body.addView(head);
        //标题Id
        int titleId = View.generateViewId();

        //title
        CocTitleView titleView = new CocTitleView(activity);
        titleView.setSize(0.42f);
        titleView.setId(titleId);
        RelativeLayout.LayoutParams lp= titleView.init(bodyWidth,null,null,
                EfunResourceUtil.findDrawableIdByName(activity,"coc_ui_proxy_title"),4.1944447f);
        // The title sits a quarter of its own height down, e.g. 20 px for an 80 px title.
        lp.topMargin = titleView.getViewHeight()/4;
        head.addView(titleView);

        // The title height is reused as the unit for other sizes: 3x for the account indent, 1.5x
        // for the bottom bar height and 1/4 for the grid side margins.
        int leftMargin = titleView.getViewHeight();

        //用户名控件
        int userNameId =addAccount(activity,head,leftMargin,titleId);

        int bufLineId = addButtom(activity,head,leftMargin);

        ScrollView imageItems = new ScrollView(activity);
        RelativeLayout.LayoutParams svlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        svlp.addRule(RelativeLayout.BELOW,userNameId);
        svlp.addRule(RelativeLayout.ABOVE,bufLineId);
        imageItems.setLayoutParams(svlp);
        head.addView(imageItems);

        LinearLayout showItems = new LinearLayout(activity);
        LinearLayout.LayoutParams slaya = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        int sv_ina = leftMargin/4;
        slaya.leftMargin= sv_ina;
        slaya.rightMargin = sv_ina;
        showItems.setLayoutParams(slaya);
        showItems.setOrientation(LinearLayout.VERTICAL);
        showItems.setGravity(Gravity.CENTER);
        imageItems.addView(showItems);

        int imageInItem = bodyWidth - leftMargin/2;

        getItems(activity,showItems,imageInItem,sv_ina);

    }

    private void addItemView(Activity activity,LinearLayout showItems,int line,int margin){
        // Four tiles per row, each with margin on both sides, so eight margins are taken off: (760
        // - 8*20)/4 = 150 px square tiles.
        int itemWidth = (line - margin * 8)/4;
        LinearLayout lilayTemp = null;
        for(int index =0;index<list.size();index++) {
            // A new row starts at every fourth item; the first row is centred and later rows are
            // left-aligned, so a short last row starts at the left edge.
            if (index % 4 == 0) {
                lilayTemp = new LinearLayout(activity);
                LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(
                        line, LayoutParams.WRAP_CONTENT);
                la.topMargin = margin*2;
                lilayTemp.setLayoutParams(la);

                lilayTemp.setOrientation(LinearLayout.HORIZONTAL);
                if (index == 0) {
                    lilayTemp.setGravity(Gravity.CENTER);
                } else {
                    lilayTemp.setGravity(Gravity.LEFT);
                }
                showItems.addView(lilayTemp);
            }
            //详细实体对象
            RelativeLayout itemShow = new RelativeLayout(activity);
            LinearLayout.LayoutParams itemLa = new LinearLayout.LayoutParams(
                    itemWidth,itemWidth
            );
            itemLa.leftMargin = margin;
            itemLa.rightMargin = margin;

            itemShow.setLayoutParams(itemLa);

            lilayTemp.addView(itemShow);
            //详细实体对象的图片
            ImageView cocImage = new ImageView(activity);
            RelativeLayout.LayoutParams layo = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            cocImage.setLayoutParams(layo);
            // The list index becomes the view id so the click handler can get the position back
            // with v.getId() and look up the bean.
            cocImage.setId(index);
            // Loads the remote image with the local loading drawable as a thumbnail while it
            // arrives, caching both source and result on disk.
            Glide.with(activity).load(list
                    .get(index).getImageUrl())
                    .thumbnail(Glide.with(activity).load(
                            EfunResourceUtil.findDrawableIdByName(activity,"coc_ui_social_loading")))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cocImage);
            cocImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int postion = v.getId();
                    SocialBean bean = list.get(postion);
                    if(itemClick != null){
                        itemClick.click(bean);
                    }
                }
            });
            itemShow.addView(cocImage);


            //图片角标
            ImageView noticeIcon = new ImageView(activity);
            // The badge is 1/10 of the tile and inset 1/40 from the top-right corner: a 150 px
            // tile gives 15 px with a 3 px inset.
            RelativeLayout.LayoutParams noticeLa = new RelativeLayout.LayoutParams(itemWidth/10,itemWidth/10);
            noticeLa.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            noticeLa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            noticeLa.topMargin = itemWidth/40;
            noticeLa.rightMargin = itemWidth/40;
            noticeIcon.setLayoutParams(noticeLa);
            // Hidden until reflushBody marks this tile's type.
            noticeIcon.setVisibility(View.GONE);
            noticeIcon.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"efun_kr_jifen_notification"));
            // Keyed by type, so when two tiles share a type only the later tile's badge is kept
            // and can be switched.
            noticeMap.put(list.get(index).getType(),noticeIcon);
            itemShow.addView(noticeIcon);
        }
        // A spacer of one margin's height below the last row.
        LinearLayout endLin = new LinearLayout(activity);
        LinearLayout.LayoutParams endLa = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,margin);
        endLin.setLayoutParams(endLa);
        showItems.addView(endLin);
    }

    /**
     * Returns the generated id that the scroll view's BELOW rule uses. Before setValue has given
     * an account, only the label is shown, without the colon.
     */
    private int addAccount(Activity activity,RelativeLayout head,int leftMargin,int titleId){
        int userNameId = View.generateViewId();
        userName = new TextView(activity);
        userName.setId(userNameId);
        RelativeLayout.LayoutParams customer = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Indented three title-heights from the left.
        customer.leftMargin = leftMargin*3;
        customer.addRule(RelativeLayout.BELOW,titleId);
        customer.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        userName.setLayoutParams(customer);
        userName.setText("아이디"+(account == null ?"":":"+account));
        userName.setTextColor(Color.rgb(230,230,230));
        userName.setTextSize(14);
        head.addView(userName);
        return userNameId;
    }

    /**
     * The bar is 1.5 title-heights tall and pinned to the bottom; two weight-1 halves each centre
     * one button. Returns its id for the scroll view's ABOVE rule.
     */
    private int addButtom(Activity activity,RelativeLayout head,int leftMargin){
        LinearLayout bufLine = new LinearLayout(activity);
        int bufLineId = View.generateViewId();
        bufLine.setId(bufLineId);
        RelativeLayout.LayoutParams layParam =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,leftMargin*3/2);
        layParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

        bufLine.setLayoutParams(layParam);
        bufLine.setOrientation(LinearLayout.HORIZONTAL);
        head.addView(bufLine);

        left = new LinearLayout(activity);
        LinearLayout.LayoutParams leftlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        leftlp.weight = 1;
        leftlp.topMargin = leftMargin/4;
        left.setGravity(Gravity.CENTER);
        left.setLayoutParams(leftlp);
        bufLine.addView(left);
        // Initial visibility comes from the allowBind field, so a setValue made before initView
        // applies here.
        if(allowBind){
            left.setVisibility(View.VISIBLE);
        }else{
            left.setVisibility(View.GONE);
        }

        // Buttons keep a 360:90 (4:1) ratio: leftMargin 80 gives 60 px high and 240 px wide.
        int imcHei = leftMargin*3/4;
        int imcWid = 360*imcHei/90;
        ImageView bindimg = new ImageView(activity);
        bindimg.setLayoutParams(new LinearLayout.LayoutParams(imcWid,imcHei));
        bindimg.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"coc_ui_social_bind"));
        bindimg.setOnClickListener(bindclick);
        left.addView(bindimg);

        LinearLayout right = new LinearLayout(activity);
        LinearLayout.LayoutParams rightlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        rightlp.weight = 1;
        rightlp.topMargin = leftMargin/4;
        right.setGravity(Gravity.CENTER);
        right.setLayoutParams(rightlp);
        bufLine.addView(right);

        ImageView logout = new ImageView(activity);
        logout.setLayoutParams(new LinearLayout.LayoutParams(imcWid,imcHei));
        logout.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity,"coc_ui_social_logout"));
        logout.setOnClickListener(logoutclick);
        right.addView(logout);
        return bufLineId;
    }

    /**
     * Expects {"data":{"personal":[{"type","value","url"?}]}}. A missing "data", type or value
     * throws and ends in viewFinish, as does an absent, empty or missing "personal" array. list is
     * emptied first and rebuilt from the stored data.
     */
    private void getItems(final Activity activity, final LinearLayout showItems, final int line, final int margin){
        list.clear();
        String data = EfunDatabase.getSimpleString(activity, "Efun.db",
                "cocial_items");
        if(data!=null&&!"".equals(data)){
            try {
                JSONObject jo = new JSONObject(data);
                JSONObject result = jo.getJSONObject("data");
                if(result.has("personal")){
                    JSONArray array = result.getJSONArray("personal");
                    for(int i=0;i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        SocialBean bean = new SocialBean();
                        bean.setType(object.getString("type"));
                        bean.setImageUrl(object.getString("value"));
                        if(object.has("url")){
                            bean.setWebUrl(object.getString("url"));
                        }
                        list.add(bean);
                    }
                    if(list.size() <= 0){
                        viewFinish();
                    }else{
                        // runOnUiThread runs the task at once when already on the UI thread,
                        // otherwise it is queued there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addItemView(activity,showItems,line,margin);
                            }
                        });
                    }
                }else{
                    viewFinish();
                }

            } catch (Exception e) {
                e.printStackTrace();
                viewFinish();
            }
        }else{
            viewFinish();
        }
    }
    public abstract void viewFinish();

    /**
     * Field initialisers run at construction, before initView, so both listeners exist when
     * addButtom attaches them.
     */
    private View.OnClickListener  bindclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SocialBean bean = new SocialBean();
            bean.setType("yc_kr_bind");
            if(itemClick != null){
                itemClick.click(bean);
            }
        }
    };
    private View.OnClickListener  logoutclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SocialBean bean = new SocialBean();
            bean.setType("yc_kr_logout");
            if(itemClick != null){
                itemClick.click(bean);
            }
        }
    };
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
    /**
     * Unlike addAccount, this always appends ":" and the account to the label.
     */
    public void setValue(String account,boolean allowBind){
        this.account = account;
        this.allowBind = allowBind;
        if(!allowBind){
            if(left != null){
                left.setVisibility(View.GONE);
            }

        }else{
            if(left != null){
                left.setVisibility(View.VISIBLE);
            }
        }
        if(userName != null){
            userName.setText("아이디"+":"+account);
        }

    }
    /**
     * Solid #303030 fill with 15 px corner radius and a zero-width stroke.
     */
    public GradientDrawable createBodyBg() {
        int strokeColor = Color.parseColor("#303030");
        int fillColor = Color.parseColor("#303030");
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        gd.setCornerRadius(15);
        gd.setStroke(0, strokeColor);
        return gd;
    }

    /**
     * Only the top corners are rounded: the radii array gives x/y pairs for top-left, top-right,
     * bottom-right and bottom-left, with a 4 px stroke of the fill colour.
     */
    public GradientDrawable createTitleBg() {
        int strokeColor = Color.parseColor("#303030");
        int fillColor = Color.parseColor("#303030");
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(fillColor);
        float r = 15;
        gd.setCornerRadii(new float[]{r, r, r, r,0,0,0,0});
        gd.setStroke(4, strokeColor);
        return gd;
    }

    /**
     * markItem maps a tile type to a visibility value that is passed straight to setVisibility.
     * Types not in the map are hidden, a null map hides every badge, and types without a tile are
     * ignored.
     */
    public void reflushBody(Map<String,Integer> markItem){
        if(markItem == null){
            markItem = new HashMap<>();
        }
        if(noticeMap.size() > 0){
            Set<String> keys = noticeMap.keySet();
            for(String key : keys){
                int cutOrRemove = View.GONE;
                if(markItem.containsKey(key)){
                    cutOrRemove = markItem.get(key);
                }
                View view = noticeMap.get(key);
                view.setVisibility(cutOrRemove);
            }
        }
    }
}

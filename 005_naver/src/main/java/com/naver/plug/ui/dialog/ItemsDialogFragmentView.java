/*
 * Builds and shows a list-selection dialog whose rows can be section headers, plain items or
 * "more" rows. The static helpers turn strings or string/Runnable pairs into a Builder, which
 * collects Item entries plus a title, an icon and a selected position. Builder.show creates the
 * view, hands it the builder and shows it under a tag. When the view is created, onViewCreated
 * sizes it from the display size and offline mode, and setupViews wires the title, the close
 * controls and an ItemAdapter that reads builder.items directly. A click runs the row's Runnable,
 * or posts a ClickEvent on EventBus2 if it has none, and then dismisses.
 */
package com.naver.plug.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.util.DismissClickListener;
import com.naver.plug.cafe.util.PlugSettings;
import com.naver.plug.cafe.util.bus.EventBus2;
import com.naver.plug.core.model.BaseModel;
import com.naver.plug.ui.base.DialogFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 공용 아이템 선택 다이얼로그
 * <p></p>
 * {@link com.naver.plug.ui.dialog.ItemsDialogFragmentView.Builder} 에 미리 정의된 아이템 리스트를 이용해 다이얼로그 창을 출력한다.
 * 다이얼로그의 출력은 {@link com.naver.plug.ui.dialog.ItemsDialogFragmentView.Builder} 를 이용하는 것을 권장하지만
 * 사용할 수 있는 메소드들을 이용하여 보다 기초적인 출력/응답 또한 처리할 수 있다.
 * <p>
 * 아이템을 선택하면 아이템에 지정된 동작을 실행하고, 동작이 없는 아이템은
 * {@link com.naver.plug.ui.dialog.ItemsDialogFragmentView.ClickEvent} 로 응답한다.
 * </p>
 */
public class ItemsDialogFragmentView extends DialogFragmentView {
    /**
     * Assigned only by Builder.show before the dialog is shown. setupViews and the adapter read it
     * live rather than copying it, so it must be set before onViewCreated runs.
     */
    private Builder builder;

    public ItemsDialogFragmentView(Context context) {
        super(context);
    }

    /**
     * 전통적인 스타일의 문자열 아이템 리스트를 출력한다.
     *
     * @param context - activity
     * @param tag - 다이얼로그 태그명
     * @param title - 다이얼로그 타이틀
     * @param items - 출력할 문자열 아이템 리스트
     */
    public static void showItems(Context context, String tag, String title, List<String> items) {
        // Passing -1 as selected means no row is marked activated, because the adapter compares it
        // with each position starting at 0. The null icon leaves the title image as the layout
        // defines it.
        showItems(context, tag, title, items, -1, null);
    }

    /**
     * 선택된 아이템을 표현하는 다이얼로그 창을 출력한다.
     *
     * @param context - activity
     * @param tag - 다이얼로그 태그명
     * @param title - 다이얼로그 타이틀
     * @param items - 출력할 문자열 아이템 리스트
     * @param selected - 체크된 아이템 위치
     * @param icon - 타이틀 아이콘
     */
    public static void showItems(Context context, String tag, String title, List<String> items, int selected, Drawable icon) {
        // Each string becomes a pair with a null Runnable, so every row is a TYPE_ITEM without an
        // action, and clicking one posts a ClickEvent instead of running code.
        List<Pair<String, Runnable>> pairs = new ArrayList<>();
        for (String item : items) {
            pairs.add(Pair.create(item, null));
        }
        newBuilder(title)
                .setSelected(selected)
                .setIcon(icon)
                .addPairs(pairs)
                .show(context, tag);
    }

    /**
     * 선택된 아이템을 표현하는 다이얼로그 창을 출력한다.
     *
     * @param context - activity
     * @param title - 다이얼로그 타이틀
     * @param items - 출력할 문자열 아이템 리스트
     * @param selected - 체크된 아이템 위치
     */
    public static void showPairs(Context context, String title, List<Pair<String, Runnable>> items, int selected) {
        // The dialog is shown with a null tag, so a ClickEvent from a pair without an action
        // carries a null tag.
        newBuilder(title)
                .setSelected(selected)
                .addPairs(items)
                .show(context, null);
    }

    /**
     * title 이 없는 빌더를 반환한다.
     *
     * @return {@link com.naver.plug.ui.dialog.ItemsDialogFragmentView.Builder}
     */
    public static Builder newEmptyBuilder() {
        // A null title makes setupViews hide the whole title layout and wire the standalone
        // dialog_close button instead.
        return newBuilder(null);
    }

    /**
     * title 이 있는 빌더를 반환한다.
     *
     * @param title - 다이얼로그 타이틀
     * @return {@link com.naver.plug.ui.dialog.ItemsDialogFragmentView.Builder}
     */
    public static Builder newBuilder(String title) {
        return new Builder(title);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent. onViewCreated later casts its layout params to
        // FrameLayout.LayoutParams, so by then the view must sit inside a FrameLayout.
        return inflater.inflate(R.layout.fragment_items_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugSettings.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // 다이얼로그 스타일
        setCanceledOnTouchOutside(true, view);

        Point point = GlinkSdk.getRuntimeConfig().getDisplaySize();

        // Offline, the width is 60% of the display width, e.g. 1080 px gives 648. Online, the
        // configured dialogWidth is used. Height matches the parent and the margins shrink it:
        // offline each margin is 3% of the display width (1080 → 32.4 → 32), online 15% of the
        // display height (1920 → 288 per side).
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 다이얼로그 넓이
        params.width = (int) (GlinkSdk.isOffline()
                ? point.x * 0.6 : GlinkSdk.getRuntimeConfig().dialogWidth);
        // 다이얼로그 길이
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        // 상하 margin 값으로, 다이얼로그의 크기를 조절하기 때문에 물리적인 길이값을 사용한다.
        params.topMargin = (int) (GlinkSdk.isOffline() ? point.x * 0.03 : point.y * 0.15);
        params.bottomMargin = (int) (GlinkSdk.isOffline() ? point.x * 0.03 : point.y * 0.15);
        // The params object was changed in place rather than passed to setLayoutParams, so a new
        // layout pass has to be requested explicitly.
        view.requestLayout();

        // Runs last, after the base setup and sizing, and reads builder.
        setupViews(view);
    }

    private void
    setupViews(View view) {

        // One listener is shared by whichever close control is left visible.
        DismissClickListener dismissListener = new DismissClickListener() {

            @Override
            public void onClicked(View v) {
                dismiss();

            }
        };
        // TextUtils.isEmpty treats both null and "" as no title. Exactly one close control is
        // wired: dialog_close without a title, close inside the title bar with one.
        if (TextUtils.isEmpty(builder.title)) {
            view.findViewById(R.id.title_layout).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_close).setOnClickListener(dismissListener);
        } else {
            ((TextView) view.findViewById(R.id.title)).setText(builder.title);
            // Without an icon, title_drawable keeps the visibility the layout gives it.
            if (builder.icon != null) {
                ImageView drawableView = (ImageView) view.findViewById(R.id.title_drawable);
                drawableView.setImageDrawable(builder.icon);
                drawableView.setVisibility(View.VISIBLE);
            }
            view.findViewById(R.id.close).setOnClickListener(dismissListener);
            view.findViewById(R.id.dialog_close).setVisibility(View.GONE);
        }

        ListView listView = (ListView) view.findViewById(R.id.item_dialog_list);
        ItemAdapter adapter = new ItemAdapter();

        listView.setAdapter(adapter);
        // The position is an index into the full item list, sections included, and section rows
        // have no action, so clicking a header also posts a ClickEvent. For example, showItems
        // with ["A","B"] and a click on "B" posts position 1 and title "B". Both branches then
        // dismiss the dialog.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            Item item = adapter.getItemAt(position);
            if (item.action != null) {
                item.action.run();
            } else {
                // 동작이 없는 아이템은 클릭 이벤트로 알린다.
                EventBus2.post(new ClickEvent(getTag(), position, item.title));
            }
            dismiss();
        });
        // Paired with onWindowFocusChanged, which passes each focus change of the same dialog to
        // SystemUiHelper.
        SystemUiHelper.setUp(dialog);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUiHelper.onWindowFocusChanged(dialog, hasFocus);
    }

    /**
     * ListView requires each getItemViewType value to lie between 0 and getViewTypeCount() - 1.
     * The three TYPE_ constants (0, 1, 2) are both the Item types and the view types.
     */
    class ItemAdapter extends BaseAdapter {
        private static final int TYPE_SECTION = 0;
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_MORE = 2;

        private ItemAdapter() {}

        @Override
        public int getViewTypeCount() { return 3; }

        @Override
        public int getItemViewType(int position) { return getItemAt(position).type; }

        @Override
        public int getCount() {
            // Counts the builder's list at each call, so the row count follows that live list.
            return builder.items.size();
        }

        @NonNull
        public Item getItemAt(int position) {
            return builder.items.get(position);
        }

        @NonNull
        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return getViewForType(position, convertView, parent);
        }

        /**
         * ListView only hands back a convertView of the same view type, so a row is inflated only
         * when none is given. Item rows get the service theme once, at inflation.
         */
        private View getViewForType(int position, View convertView, ViewGroup parent) {
            switch (getItemViewType(position)) {
                case TYPE_SECTION: {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_items_dialog_section, parent, false);
                    }
                    bindView(convertView, getItemAt(position));
                    return convertView;
                }
                case TYPE_ITEM: {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_items_dialog_item, parent, false);
                        GlinkSdk.getServiceConfig().applyTheme(convertView);
                    }
                    bindView(convertView, getItemAt(position));
                    // Reset on every bind because a recycled row keeps its earlier state. With
                    // selectedPosition 2, a row reused for position 5 is set back to not
                    // activated.
                    convertView.setActivated(builder.selectedPosition == position);
                    return convertView;
                }
                case TYPE_MORE: {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_items_dialog_more, parent, false);
                    }
                    bindView(convertView, getItemAt(position));
                    return convertView;

                }
                default:
                    // Reached only if an Item carries a type other than the three constants.
                    throw new IllegalStateException("지원하지 않는 view type 입니다.");
            }

        }

        private void bindView(View view, Item item) {
            // -1 marks a row with no icon, as addAction passes; the icon view is then left
            // untouched.
            if (item.iconRes != -1) {
                ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(getResources().getDrawable(item.iconRes));
            }
            ((TextView) view.findViewById(R.id.name)).setText(item.title);
        }
    }

    /**
     * Immutable list entry. action is null for sections and for string-only items.
     */
    public static class Item {
        final int type;
        final String title;
        @DrawableRes
        final int iconRes;
        final Runnable action;
        Item(int type, String title, @DrawableRes int iconRes, Runnable action) {
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
            this.action = action;
        }
    }

    /**
     * Posted on EventBus2 only for rows without an action. position counts every entry in the
     * builder's list.
     */
    public static class ClickEvent extends BaseModel {
        public final int position;
        public final String title;
        public final String tag;
        ClickEvent(String tag, int position, String title) {
            this.tag = tag;
            this.position = position;
            this.title = title;
        }
    }

    /**
     * Collects the dialog's content. selectedPosition starts at -1, meaning no row is activated.
     */
    public static class Builder {
        private final String title;
        private final List<Item> items;
        private Drawable icon;
        private int selectedPosition;

        private Builder(String title) {
            this.title = title;
            this.items = new ArrayList<>();
            selectedPosition = -1;
        }

        /**
         * An index into the full item list, sections included; only TYPE_ITEM rows show it as
         * activated.
         */
        public Builder setSelected(int position) {
            this.selectedPosition = position;
            return this;
        }

        Builder setIcon(Drawable drawable) {
            this.icon = drawable;
            return this;
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Returns void, so it cannot be chained the way addAction can.
         */
        public void addSection(String title, @DrawableRes int iconRes) {
            addEntry(ItemAdapter.TYPE_SECTION, title, iconRes, null);
        }

        private void addEntry(int type, String title, @DrawableRes int iconRes, Runnable action) {
            items.add(new Item(type, title, iconRes, action));
        }

        /**
         * A null pair.second gives a row that posts a ClickEvent instead of running code.
         */
        public Builder addPair(Pair<String, Runnable> pair) {
            this.addAction(pair.first, pair.second);
            return this;
        }

        public Builder addPairs(List<Pair<String, Runnable>> pairs) {
            for (Pair<String, Runnable> pair : pairs) {
                addPair(pair);
            }
            return this;
        }

        public Builder addAction(String title, Runnable action) {
            addEntry(ItemAdapter.TYPE_ITEM, title, -1, action);
            return this;
        }

        /**
         * Returns void like addSection. A null action makes the row post a ClickEvent.
         */
        public void addMoreItem(String title, @DrawableRes int iconRes, Runnable action) {
            addEntry(ItemAdapter.TYPE_MORE, title, iconRes, action);
        }

        public void show(Context context) {
            show(context, null);
        }

        public void show(Context context, String tag) {
            ItemsDialogFragmentView view = new ItemsDialogFragmentView(context);
            // This builder is shared, not copied, so items added before the view is set up still
            // appear.
            view.builder = this;
            view.show(tag);
        }
    }
}

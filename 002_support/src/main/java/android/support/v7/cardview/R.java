package android.support.v7.cardview;

// Resource ids forwarded to com.dalvevo.support.R
public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static int Base_CardView = com.dalvevo.support.R.style.Base_CardView;
        public static int CardView = com.dalvevo.support.R.style.CardView;
        public static int CardView_Dark = com.dalvevo.support.R.style.CardView_Dark;
        public static int CardView_Light = com.dalvevo.support.R.style.CardView_Light;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int cardview_compat_inset_shadow = com.dalvevo.support.R.dimen.cardview_compat_inset_shadow;
        public static int cardview_default_elevation = com.dalvevo.support.R.dimen.cardview_default_elevation;
        public static int cardview_default_radius = com.dalvevo.support.R.dimen.cardview_default_radius;
    }

    public static final class color {
        private color() {
        }

        public static int cardview_dark_background = com.dalvevo.support.R.color.cardview_dark_background;
        public static int cardview_light_background = com.dalvevo.support.R.color.cardview_light_background;
        public static int cardview_shadow_end_color = com.dalvevo.support.R.color.cardview_shadow_end_color;
        public static int cardview_shadow_start_color = com.dalvevo.support.R.color.cardview_shadow_start_color;
    }

    public static final class attr {
        private attr() {
        }

        public static int cardBackgroundColor = com.dalvevo.support.R.attr.cardBackgroundColor;
        public static int cardCornerRadius = com.dalvevo.support.R.attr.cardCornerRadius;
        public static int cardElevation = com.dalvevo.support.R.attr.cardElevation;
        public static int cardMaxElevation = com.dalvevo.support.R.attr.cardMaxElevation;
        public static int cardPreventCornerOverlap = com.dalvevo.support.R.attr.cardPreventCornerOverlap;
        public static int cardUseCompatPadding = com.dalvevo.support.R.attr.cardUseCompatPadding;
        public static int cardViewStyle = com.dalvevo.support.R.attr.cardViewStyle;
        public static int contentPadding = com.dalvevo.support.R.attr.contentPadding;
        public static int contentPaddingBottom = com.dalvevo.support.R.attr.contentPaddingBottom;
        public static int contentPaddingLeft = com.dalvevo.support.R.attr.contentPaddingLeft;
        public static int contentPaddingRight = com.dalvevo.support.R.attr.contentPaddingRight;
        public static int contentPaddingTop = com.dalvevo.support.R.attr.contentPaddingTop;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] CardView = com.dalvevo.support.R.styleable.CardView;
        public static int CardView_android_minWidth = com.dalvevo.support.R.styleable.CardView_android_minWidth;
        public static int CardView_android_minHeight = com.dalvevo.support.R.styleable.CardView_android_minHeight;
        public static int CardView_cardBackgroundColor = com.dalvevo.support.R.styleable.CardView_cardBackgroundColor;
        public static int CardView_cardCornerRadius = com.dalvevo.support.R.styleable.CardView_cardCornerRadius;
        public static int CardView_cardElevation = com.dalvevo.support.R.styleable.CardView_cardElevation;
        public static int CardView_cardMaxElevation = com.dalvevo.support.R.styleable.CardView_cardMaxElevation;
        public static int CardView_cardUseCompatPadding = com.dalvevo.support.R.styleable.CardView_cardUseCompatPadding;
        public static int CardView_cardPreventCornerOverlap = com.dalvevo.support.R.styleable.CardView_cardPreventCornerOverlap;
        public static int CardView_contentPadding = com.dalvevo.support.R.styleable.CardView_contentPadding;
        public static int CardView_contentPaddingLeft = com.dalvevo.support.R.styleable.CardView_contentPaddingLeft;
        public static int CardView_contentPaddingRight = com.dalvevo.support.R.styleable.CardView_contentPaddingRight;
        public static int CardView_contentPaddingTop = com.dalvevo.support.R.styleable.CardView_contentPaddingTop;
        public static int CardView_contentPaddingBottom = com.dalvevo.support.R.styleable.CardView_contentPaddingBottom;
    }
}

package android.support.v7.appcompat;

/**
 * 资源类ID
 *
 */
public final class R {
	private R() {}

	public static final class attr {
		private attr() {
		}

		public static int actionBarDivider = com.dalvevo.support.R.attr.actionBarDivider;
		public static int actionBarItemBackground = com.dalvevo.support.R.attr.actionBarItemBackground;
		public static int actionBarPopupTheme = com.dalvevo.support.R.attr.actionBarPopupTheme;
		public static int actionBarSize = com.dalvevo.support.R.attr.actionBarSize;
		public static int actionBarSplitStyle = com.dalvevo.support.R.attr.actionBarSplitStyle;
		public static int actionBarStyle = com.dalvevo.support.R.attr.actionBarStyle;
		public static int actionBarTabBarStyle = com.dalvevo.support.R.attr.actionBarTabBarStyle;
		public static int actionBarTabStyle = com.dalvevo.support.R.attr.actionBarTabStyle;
		public static int actionBarTabTextStyle = com.dalvevo.support.R.attr.actionBarTabTextStyle;
		public static int actionBarTheme = com.dalvevo.support.R.attr.actionBarTheme;
		public static int actionBarWidgetTheme = com.dalvevo.support.R.attr.actionBarWidgetTheme;
		public static int actionButtonStyle = com.dalvevo.support.R.attr.actionButtonStyle;
		public static int actionDropDownStyle = com.dalvevo.support.R.attr.actionDropDownStyle;
		public static int actionLayout = com.dalvevo.support.R.attr.actionLayout;
		public static int actionMenuTextAppearance = com.dalvevo.support.R.attr.actionMenuTextAppearance;
		public static int actionMenuTextColor = com.dalvevo.support.R.attr.actionMenuTextColor;
		public static int actionModeBackground = com.dalvevo.support.R.attr.actionModeBackground;
		public static int actionModeCloseButtonStyle = com.dalvevo.support.R.attr.actionModeCloseButtonStyle;
		public static int actionModeCloseDrawable = com.dalvevo.support.R.attr.actionModeCloseDrawable;
		public static int actionModeCopyDrawable = com.dalvevo.support.R.attr.actionModeCopyDrawable;
		public static int actionModeCutDrawable = com.dalvevo.support.R.attr.actionModeCutDrawable;
		public static int actionModeFindDrawable = com.dalvevo.support.R.attr.actionModeFindDrawable;
		public static int actionModePasteDrawable = com.dalvevo.support.R.attr.actionModePasteDrawable;
		public static int actionModePopupWindowStyle = com.dalvevo.support.R.attr.actionModePopupWindowStyle;
		public static int actionModeSelectAllDrawable = com.dalvevo.support.R.attr.actionModeSelectAllDrawable;
		public static int actionModeShareDrawable = com.dalvevo.support.R.attr.actionModeShareDrawable;
		public static int actionModeSplitBackground = com.dalvevo.support.R.attr.actionModeSplitBackground;
		public static int actionModeStyle = com.dalvevo.support.R.attr.actionModeStyle;
		public static int actionModeWebSearchDrawable = com.dalvevo.support.R.attr.actionModeWebSearchDrawable;
		public static int actionOverflowButtonStyle = com.dalvevo.support.R.attr.actionOverflowButtonStyle;
		public static int actionOverflowMenuStyle = com.dalvevo.support.R.attr.actionOverflowMenuStyle;
		public static int actionProviderClass = com.dalvevo.support.R.attr.actionProviderClass;
		public static int actionViewClass = com.dalvevo.support.R.attr.actionViewClass;
		public static int activityChooserViewStyle = com.dalvevo.support.R.attr.activityChooserViewStyle;
		public static int alertDialogButtonGroupStyle = com.dalvevo.support.R.attr.alertDialogButtonGroupStyle;
		public static int alertDialogCenterButtons = com.dalvevo.support.R.attr.alertDialogCenterButtons;
		public static int alertDialogStyle = com.dalvevo.support.R.attr.alertDialogStyle;
		public static int alertDialogTheme = com.dalvevo.support.R.attr.alertDialogTheme;
		public static int allowStacking = com.dalvevo.support.R.attr.allowStacking;
		public static int alpha = com.dalvevo.support.R.attr.alpha;
		public static int alphabeticModifiers = com.dalvevo.support.R.attr.alphabeticModifiers;
		public static int arrowHeadLength = com.dalvevo.support.R.attr.arrowHeadLength;
		public static int arrowShaftLength = com.dalvevo.support.R.attr.arrowShaftLength;
		public static int autoCompleteTextViewStyle = com.dalvevo.support.R.attr.autoCompleteTextViewStyle;
		public static int autoSizeMaxTextSize = com.dalvevo.support.R.attr.autoSizeMaxTextSize;
		public static int autoSizeMinTextSize = com.dalvevo.support.R.attr.autoSizeMinTextSize;
		public static int autoSizePresetSizes = com.dalvevo.support.R.attr.autoSizePresetSizes;
		public static int autoSizeStepGranularity = com.dalvevo.support.R.attr.autoSizeStepGranularity;
		public static int autoSizeTextType = com.dalvevo.support.R.attr.autoSizeTextType;
		public static int background = com.dalvevo.support.R.attr.background;
		public static int backgroundSplit = com.dalvevo.support.R.attr.backgroundSplit;
		public static int backgroundStacked = com.dalvevo.support.R.attr.backgroundStacked;
		public static int backgroundTint = com.dalvevo.support.R.attr.backgroundTint;
		public static int backgroundTintMode = com.dalvevo.support.R.attr.backgroundTintMode;
		public static int barLength = com.dalvevo.support.R.attr.barLength;
		public static int borderlessButtonStyle = com.dalvevo.support.R.attr.borderlessButtonStyle;
		public static int buttonBarButtonStyle = com.dalvevo.support.R.attr.buttonBarButtonStyle;
		public static int buttonBarNegativeButtonStyle = com.dalvevo.support.R.attr.buttonBarNegativeButtonStyle;
		public static int buttonBarNeutralButtonStyle = com.dalvevo.support.R.attr.buttonBarNeutralButtonStyle;
		public static int buttonBarPositiveButtonStyle = com.dalvevo.support.R.attr.buttonBarPositiveButtonStyle;
		public static int buttonBarStyle = com.dalvevo.support.R.attr.buttonBarStyle;
		public static int buttonGravity = com.dalvevo.support.R.attr.buttonGravity;
		public static int buttonIconDimen = com.dalvevo.support.R.attr.buttonIconDimen;
		public static int buttonPanelSideLayout = com.dalvevo.support.R.attr.buttonPanelSideLayout;
		public static int buttonStyle = com.dalvevo.support.R.attr.buttonStyle;
		public static int buttonStyleSmall = com.dalvevo.support.R.attr.buttonStyleSmall;
		public static int buttonTint = com.dalvevo.support.R.attr.buttonTint;
		public static int buttonTintMode = com.dalvevo.support.R.attr.buttonTintMode;
		public static int checkboxStyle = com.dalvevo.support.R.attr.checkboxStyle;
		public static int checkedTextViewStyle = com.dalvevo.support.R.attr.checkedTextViewStyle;
		public static int closeIcon = com.dalvevo.support.R.attr.closeIcon;
		public static int closeItemLayout = com.dalvevo.support.R.attr.closeItemLayout;
		public static int collapseContentDescription = com.dalvevo.support.R.attr.collapseContentDescription;
		public static int collapseIcon = com.dalvevo.support.R.attr.collapseIcon;
		public static int color = com.dalvevo.support.R.attr.color;
		public static int colorAccent = com.dalvevo.support.R.attr.colorAccent;
		public static int colorBackgroundFloating = com.dalvevo.support.R.attr.colorBackgroundFloating;
		public static int colorButtonNormal = com.dalvevo.support.R.attr.colorButtonNormal;
		public static int colorControlActivated = com.dalvevo.support.R.attr.colorControlActivated;
		public static int colorControlHighlight = com.dalvevo.support.R.attr.colorControlHighlight;
		public static int colorControlNormal = com.dalvevo.support.R.attr.colorControlNormal;
		public static int colorError = com.dalvevo.support.R.attr.colorError;
		public static int colorPrimary = com.dalvevo.support.R.attr.colorPrimary;
		public static int colorPrimaryDark = com.dalvevo.support.R.attr.colorPrimaryDark;
		public static int colorSwitchThumbNormal = com.dalvevo.support.R.attr.colorSwitchThumbNormal;
		public static int commitIcon = com.dalvevo.support.R.attr.commitIcon;
		public static int contentDescription = com.dalvevo.support.R.attr.contentDescription;
		public static int contentInsetEnd = com.dalvevo.support.R.attr.contentInsetEnd;
		public static int contentInsetEndWithActions = com.dalvevo.support.R.attr.contentInsetEndWithActions;
		public static int contentInsetLeft = com.dalvevo.support.R.attr.contentInsetLeft;
		public static int contentInsetRight = com.dalvevo.support.R.attr.contentInsetRight;
		public static int contentInsetStart = com.dalvevo.support.R.attr.contentInsetStart;
		public static int contentInsetStartWithNavigation = com.dalvevo.support.R.attr.contentInsetStartWithNavigation;
		public static int controlBackground = com.dalvevo.support.R.attr.controlBackground;
		public static int coordinatorLayoutStyle = com.dalvevo.support.R.attr.coordinatorLayoutStyle;
		public static int customNavigationLayout = com.dalvevo.support.R.attr.customNavigationLayout;
		public static int defaultQueryHint = com.dalvevo.support.R.attr.defaultQueryHint;
		public static int dialogCornerRadius = com.dalvevo.support.R.attr.dialogCornerRadius;
		public static int dialogPreferredPadding = com.dalvevo.support.R.attr.dialogPreferredPadding;
		public static int dialogTheme = com.dalvevo.support.R.attr.dialogTheme;
		public static int displayOptions = com.dalvevo.support.R.attr.displayOptions;
		public static int divider = com.dalvevo.support.R.attr.divider;
		public static int dividerHorizontal = com.dalvevo.support.R.attr.dividerHorizontal;
		public static int dividerPadding = com.dalvevo.support.R.attr.dividerPadding;
		public static int dividerVertical = com.dalvevo.support.R.attr.dividerVertical;
		public static int drawableSize = com.dalvevo.support.R.attr.drawableSize;
		public static int drawerArrowStyle = com.dalvevo.support.R.attr.drawerArrowStyle;
		public static int dropDownListViewStyle = com.dalvevo.support.R.attr.dropDownListViewStyle;
		public static int dropdownListPreferredItemHeight = com.dalvevo.support.R.attr.dropdownListPreferredItemHeight;
		public static int editTextBackground = com.dalvevo.support.R.attr.editTextBackground;
		public static int editTextColor = com.dalvevo.support.R.attr.editTextColor;
		public static int editTextStyle = com.dalvevo.support.R.attr.editTextStyle;
		public static int elevation = com.dalvevo.support.R.attr.elevation;
		public static int expandActivityOverflowButtonDrawable = com.dalvevo.support.R.attr.expandActivityOverflowButtonDrawable;
		public static int firstBaselineToTopHeight = com.dalvevo.support.R.attr.firstBaselineToTopHeight;
		public static int font = com.dalvevo.support.R.attr.font;
		public static int fontFamily = com.dalvevo.support.R.attr.fontFamily;
		public static int fontProviderAuthority = com.dalvevo.support.R.attr.fontProviderAuthority;
		public static int fontProviderCerts = com.dalvevo.support.R.attr.fontProviderCerts;
		public static int fontProviderFetchStrategy = com.dalvevo.support.R.attr.fontProviderFetchStrategy;
		public static int fontProviderFetchTimeout = com.dalvevo.support.R.attr.fontProviderFetchTimeout;
		public static int fontProviderPackage = com.dalvevo.support.R.attr.fontProviderPackage;
		public static int fontProviderQuery = com.dalvevo.support.R.attr.fontProviderQuery;
		public static int fontStyle = com.dalvevo.support.R.attr.fontStyle;
		public static int fontVariationSettings = com.dalvevo.support.R.attr.fontVariationSettings;
		public static int fontWeight = com.dalvevo.support.R.attr.fontWeight;
		public static int gapBetweenBars = com.dalvevo.support.R.attr.gapBetweenBars;
		public static int goIcon = com.dalvevo.support.R.attr.goIcon;
		public static int height = com.dalvevo.support.R.attr.height;
		public static int hideOnContentScroll = com.dalvevo.support.R.attr.hideOnContentScroll;
		public static int homeAsUpIndicator = com.dalvevo.support.R.attr.homeAsUpIndicator;
		public static int homeLayout = com.dalvevo.support.R.attr.homeLayout;
		public static int icon = com.dalvevo.support.R.attr.icon;
		public static int iconTint = com.dalvevo.support.R.attr.iconTint;
		public static int iconTintMode = com.dalvevo.support.R.attr.iconTintMode;
		public static int iconifiedByDefault = com.dalvevo.support.R.attr.iconifiedByDefault;
		public static int imageButtonStyle = com.dalvevo.support.R.attr.imageButtonStyle;
		public static int indeterminateProgressStyle = com.dalvevo.support.R.attr.indeterminateProgressStyle;
		public static int initialActivityCount = com.dalvevo.support.R.attr.initialActivityCount;
		public static int isLightTheme = com.dalvevo.support.R.attr.isLightTheme;
		public static int itemPadding = com.dalvevo.support.R.attr.itemPadding;
		public static int keylines = com.dalvevo.support.R.attr.keylines;
		public static int lastBaselineToBottomHeight = com.dalvevo.support.R.attr.lastBaselineToBottomHeight;
		public static int layout = com.dalvevo.support.R.attr.layout;
		public static int layout_anchor = com.dalvevo.support.R.attr.layout_anchor;
		public static int layout_anchorGravity = com.dalvevo.support.R.attr.layout_anchorGravity;
		public static int layout_behavior = com.dalvevo.support.R.attr.layout_behavior;
		public static int layout_dodgeInsetEdges = com.dalvevo.support.R.attr.layout_dodgeInsetEdges;
		public static int layout_insetEdge = com.dalvevo.support.R.attr.layout_insetEdge;
		public static int layout_keyline = com.dalvevo.support.R.attr.layout_keyline;
		public static int lineHeight = com.dalvevo.support.R.attr.lineHeight;
		public static int listChoiceBackgroundIndicator = com.dalvevo.support.R.attr.listChoiceBackgroundIndicator;
		public static int listDividerAlertDialog = com.dalvevo.support.R.attr.listDividerAlertDialog;
		public static int listItemLayout = com.dalvevo.support.R.attr.listItemLayout;
		public static int listLayout = com.dalvevo.support.R.attr.listLayout;
		public static int listMenuViewStyle = com.dalvevo.support.R.attr.listMenuViewStyle;
		public static int listPopupWindowStyle = com.dalvevo.support.R.attr.listPopupWindowStyle;
		public static int listPreferredItemHeight = com.dalvevo.support.R.attr.listPreferredItemHeight;
		public static int listPreferredItemHeightLarge = com.dalvevo.support.R.attr.listPreferredItemHeightLarge;
		public static int listPreferredItemHeightSmall = com.dalvevo.support.R.attr.listPreferredItemHeightSmall;
		public static int listPreferredItemPaddingLeft = com.dalvevo.support.R.attr.listPreferredItemPaddingLeft;
		public static int listPreferredItemPaddingRight = com.dalvevo.support.R.attr.listPreferredItemPaddingRight;
		public static int logo = com.dalvevo.support.R.attr.logo;
		public static int logoDescription = com.dalvevo.support.R.attr.logoDescription;
		public static int maxButtonHeight = com.dalvevo.support.R.attr.maxButtonHeight;
		public static int measureWithLargestChild = com.dalvevo.support.R.attr.measureWithLargestChild;
		public static int multiChoiceItemLayout = com.dalvevo.support.R.attr.multiChoiceItemLayout;
		public static int navigationContentDescription = com.dalvevo.support.R.attr.navigationContentDescription;
		public static int navigationIcon = com.dalvevo.support.R.attr.navigationIcon;
		public static int navigationMode = com.dalvevo.support.R.attr.navigationMode;
		public static int numericModifiers = com.dalvevo.support.R.attr.numericModifiers;
		public static int overlapAnchor = com.dalvevo.support.R.attr.overlapAnchor;
		public static int paddingBottomNoButtons = com.dalvevo.support.R.attr.paddingBottomNoButtons;
		public static int paddingEnd = com.dalvevo.support.R.attr.paddingEnd;
		public static int paddingStart = com.dalvevo.support.R.attr.paddingStart;
		public static int paddingTopNoTitle = com.dalvevo.support.R.attr.paddingTopNoTitle;
		public static int panelBackground = com.dalvevo.support.R.attr.panelBackground;
		public static int panelMenuListTheme = com.dalvevo.support.R.attr.panelMenuListTheme;
		public static int panelMenuListWidth = com.dalvevo.support.R.attr.panelMenuListWidth;
		public static int popupMenuStyle = com.dalvevo.support.R.attr.popupMenuStyle;
		public static int popupTheme = com.dalvevo.support.R.attr.popupTheme;
		public static int popupWindowStyle = com.dalvevo.support.R.attr.popupWindowStyle;
		public static int preserveIconSpacing = com.dalvevo.support.R.attr.preserveIconSpacing;
		public static int progressBarPadding = com.dalvevo.support.R.attr.progressBarPadding;
		public static int progressBarStyle = com.dalvevo.support.R.attr.progressBarStyle;
		public static int queryBackground = com.dalvevo.support.R.attr.queryBackground;
		public static int queryHint = com.dalvevo.support.R.attr.queryHint;
		public static int radioButtonStyle = com.dalvevo.support.R.attr.radioButtonStyle;
		public static int ratingBarStyle = com.dalvevo.support.R.attr.ratingBarStyle;
		public static int ratingBarStyleIndicator = com.dalvevo.support.R.attr.ratingBarStyleIndicator;
		public static int ratingBarStyleSmall = com.dalvevo.support.R.attr.ratingBarStyleSmall;
		public static int searchHintIcon = com.dalvevo.support.R.attr.searchHintIcon;
		public static int searchIcon = com.dalvevo.support.R.attr.searchIcon;
		public static int searchViewStyle = com.dalvevo.support.R.attr.searchViewStyle;
		public static int seekBarStyle = com.dalvevo.support.R.attr.seekBarStyle;
		public static int selectableItemBackground = com.dalvevo.support.R.attr.selectableItemBackground;
		public static int selectableItemBackgroundBorderless = com.dalvevo.support.R.attr.selectableItemBackgroundBorderless;
		public static int showAsAction = com.dalvevo.support.R.attr.showAsAction;
		public static int showDividers = com.dalvevo.support.R.attr.showDividers;
		public static int showText = com.dalvevo.support.R.attr.showText;
		public static int showTitle = com.dalvevo.support.R.attr.showTitle;
		public static int singleChoiceItemLayout = com.dalvevo.support.R.attr.singleChoiceItemLayout;
		public static int spinBars = com.dalvevo.support.R.attr.spinBars;
		public static int spinnerDropDownItemStyle = com.dalvevo.support.R.attr.spinnerDropDownItemStyle;
		public static int spinnerStyle = com.dalvevo.support.R.attr.spinnerStyle;
		public static int splitTrack = com.dalvevo.support.R.attr.splitTrack;
		public static int srcCompat = com.dalvevo.support.R.attr.srcCompat;
		public static int state_above_anchor = com.dalvevo.support.R.attr.state_above_anchor;
		public static int statusBarBackground = com.dalvevo.support.R.attr.statusBarBackground;
    public static int subMenuArrow = com.dalvevo.support.R.attr.subMenuArrow;
    public static int submitBackground = com.dalvevo.support.R.attr.submitBackground;
    public static int subtitle = com.dalvevo.support.R.attr.subtitle;
    public static int subtitleTextAppearance = com.dalvevo.support.R.attr.subtitleTextAppearance;
    public static int subtitleTextColor = com.dalvevo.support.R.attr.subtitleTextColor;
    public static int subtitleTextStyle = com.dalvevo.support.R.attr.subtitleTextStyle;
    public static int suggestionRowLayout = com.dalvevo.support.R.attr.suggestionRowLayout;
    public static int switchMinWidth = com.dalvevo.support.R.attr.switchMinWidth;
    public static int switchPadding = com.dalvevo.support.R.attr.switchPadding;
    public static int switchStyle = com.dalvevo.support.R.attr.switchStyle;
    public static int switchTextAppearance = com.dalvevo.support.R.attr.switchTextAppearance;
    public static int textAllCaps = com.dalvevo.support.R.attr.textAllCaps;
    public static int textAppearanceLargePopupMenu = com.dalvevo.support.R.attr.textAppearanceLargePopupMenu;
    public static int textAppearanceListItem = com.dalvevo.support.R.attr.textAppearanceListItem;
    public static int textAppearanceListItemSecondary = com.dalvevo.support.R.attr.textAppearanceListItemSecondary;
    public static int textAppearanceListItemSmall = com.dalvevo.support.R.attr.textAppearanceListItemSmall;
    public static int textAppearancePopupMenuHeader = com.dalvevo.support.R.attr.textAppearancePopupMenuHeader;
    public static int textAppearanceSearchResultSubtitle = com.dalvevo.support.R.attr.textAppearanceSearchResultSubtitle;
    public static int textAppearanceSearchResultTitle = com.dalvevo.support.R.attr.textAppearanceSearchResultTitle;
    public static int textAppearanceSmallPopupMenu = com.dalvevo.support.R.attr.textAppearanceSmallPopupMenu;
    public static int textColorAlertDialogListItem = com.dalvevo.support.R.attr.textColorAlertDialogListItem;
    public static int textColorSearchUrl = com.dalvevo.support.R.attr.textColorSearchUrl;
    public static int theme = com.dalvevo.support.R.attr.theme;
    public static int thickness = com.dalvevo.support.R.attr.thickness;
    public static int thumbTextPadding = com.dalvevo.support.R.attr.thumbTextPadding;
    public static int thumbTint = com.dalvevo.support.R.attr.thumbTint;
    public static int thumbTintMode = com.dalvevo.support.R.attr.thumbTintMode;
    public static int tickMark = com.dalvevo.support.R.attr.tickMark;
    public static int tickMarkTint = com.dalvevo.support.R.attr.tickMarkTint;
    public static int tickMarkTintMode = com.dalvevo.support.R.attr.tickMarkTintMode;
    public static int tint = com.dalvevo.support.R.attr.tint;
    public static int tintMode = com.dalvevo.support.R.attr.tintMode;
    public static int title = com.dalvevo.support.R.attr.title;
    public static int titleMargin = com.dalvevo.support.R.attr.titleMargin;
    public static int titleMarginBottom = com.dalvevo.support.R.attr.titleMarginBottom;
    public static int titleMarginEnd = com.dalvevo.support.R.attr.titleMarginEnd;
    public static int titleMarginStart = com.dalvevo.support.R.attr.titleMarginStart;
    public static int titleMarginTop = com.dalvevo.support.R.attr.titleMarginTop;
    public static int titleMargins = com.dalvevo.support.R.attr.titleMargins;
    public static int titleTextAppearance = com.dalvevo.support.R.attr.titleTextAppearance;
    public static int titleTextColor = com.dalvevo.support.R.attr.titleTextColor;
    public static int titleTextStyle = com.dalvevo.support.R.attr.titleTextStyle;
    public static int toolbarNavigationButtonStyle = com.dalvevo.support.R.attr.toolbarNavigationButtonStyle;
    public static int toolbarStyle = com.dalvevo.support.R.attr.toolbarStyle;
    public static int tooltipForegroundColor = com.dalvevo.support.R.attr.tooltipForegroundColor;
    public static int tooltipFrameBackground = com.dalvevo.support.R.attr.tooltipFrameBackground;
    public static int tooltipText = com.dalvevo.support.R.attr.tooltipText;
    public static int track = com.dalvevo.support.R.attr.track;
    public static int trackTint = com.dalvevo.support.R.attr.trackTint;
    public static int trackTintMode = com.dalvevo.support.R.attr.trackTintMode;
    public static int ttcIndex = com.dalvevo.support.R.attr.ttcIndex;
    public static int viewInflaterClass = com.dalvevo.support.R.attr.viewInflaterClass;
    public static int voiceIcon = com.dalvevo.support.R.attr.voiceIcon;
    public static int windowActionBar = com.dalvevo.support.R.attr.windowActionBar;
    public static int windowActionBarOverlay = com.dalvevo.support.R.attr.windowActionBarOverlay;
    public static int windowActionModeOverlay = com.dalvevo.support.R.attr.windowActionModeOverlay;
    public static int windowFixedHeightMajor = com.dalvevo.support.R.attr.windowFixedHeightMajor;
    public static int windowFixedHeightMinor = com.dalvevo.support.R.attr.windowFixedHeightMinor;
    public static int windowFixedWidthMajor = com.dalvevo.support.R.attr.windowFixedWidthMajor;
    public static int windowFixedWidthMinor = com.dalvevo.support.R.attr.windowFixedWidthMinor;
    public static int windowMinWidthMajor = com.dalvevo.support.R.attr.windowMinWidthMajor;
    public static int windowMinWidthMinor = com.dalvevo.support.R.attr.windowMinWidthMinor;
    public static int windowNoTitle = com.dalvevo.support.R.attr.windowNoTitle;
	}

	public static final class anim {
		private anim() {
		}

		public static int abc_fade_in = com.dalvevo.support.R.anim.abc_fade_in;
		public static int abc_fade_out = com.dalvevo.support.R.anim.abc_fade_out;
		public static int abc_grow_fade_in_from_bottom = com.dalvevo.support.R.anim.abc_grow_fade_in_from_bottom;
		public static int abc_popup_enter = com.dalvevo.support.R.anim.abc_popup_enter;
		public static int abc_popup_exit = com.dalvevo.support.R.anim.abc_popup_exit;
		public static int abc_shrink_fade_out_from_bottom = com.dalvevo.support.R.anim.abc_shrink_fade_out_from_bottom;
		public static int abc_slide_in_bottom = com.dalvevo.support.R.anim.abc_slide_in_bottom;
		public static int abc_slide_in_top = com.dalvevo.support.R.anim.abc_slide_in_top;
		public static int abc_slide_out_bottom = com.dalvevo.support.R.anim.abc_slide_out_bottom;
		public static int abc_slide_out_top = com.dalvevo.support.R.anim.abc_slide_out_top;
		public static int abc_tooltip_enter = com.dalvevo.support.R.anim.abc_tooltip_enter;
		public static int abc_tooltip_exit = com.dalvevo.support.R.anim.abc_tooltip_exit;
	}


  public static final class bool {
    public static int abc_action_bar_embed_tabs = com.dalvevo.support.R.bool.abc_action_bar_embed_tabs;
    public static int abc_allow_stacked_button_bar = com.dalvevo.support.R.bool.abc_allow_stacked_button_bar;
    public static int abc_config_actionMenuItemAllCaps = com.dalvevo.support.R.bool.abc_config_actionMenuItemAllCaps;
    private bool() {}
  }

  public static final class color {
    public static int abc_background_cache_hint_selector_material_dark = com.dalvevo.support.R.color.abc_background_cache_hint_selector_material_dark;
    public static int abc_background_cache_hint_selector_material_light = com.dalvevo.support.R.color.abc_background_cache_hint_selector_material_light;
    public static int abc_btn_colored_borderless_text_material = com.dalvevo.support.R.color.abc_btn_colored_borderless_text_material;
    public static int abc_btn_colored_text_material = com.dalvevo.support.R.color.abc_btn_colored_text_material;
    public static int abc_color_highlight_material = com.dalvevo.support.R.color.abc_color_highlight_material;
    public static int abc_hint_foreground_material_dark = com.dalvevo.support.R.color.abc_hint_foreground_material_dark;
    public static int abc_hint_foreground_material_light = com.dalvevo.support.R.color.abc_hint_foreground_material_light;
    public static int abc_input_method_navigation_guard = com.dalvevo.support.R.color.abc_input_method_navigation_guard;
    public static int abc_primary_text_disable_only_material_dark = com.dalvevo.support.R.color.abc_primary_text_disable_only_material_dark;
    public static int abc_primary_text_disable_only_material_light = com.dalvevo.support.R.color.abc_primary_text_disable_only_material_light;
    public static int abc_primary_text_material_dark = com.dalvevo.support.R.color.abc_primary_text_material_dark;
    public static int abc_primary_text_material_light = com.dalvevo.support.R.color.abc_primary_text_material_light;
    public static int abc_search_url_text = com.dalvevo.support.R.color.abc_search_url_text;
    public static int abc_search_url_text_normal = com.dalvevo.support.R.color.abc_search_url_text_normal;
    public static int abc_search_url_text_pressed = com.dalvevo.support.R.color.abc_search_url_text_pressed;
    public static int abc_search_url_text_selected = com.dalvevo.support.R.color.abc_search_url_text_selected;
    public static int abc_secondary_text_material_dark = com.dalvevo.support.R.color.abc_secondary_text_material_dark;
    public static int abc_secondary_text_material_light = com.dalvevo.support.R.color.abc_secondary_text_material_light;
    public static int abc_tint_btn_checkable = com.dalvevo.support.R.color.abc_tint_btn_checkable;
    public static int abc_tint_default = com.dalvevo.support.R.color.abc_tint_default;
    public static int abc_tint_edittext = com.dalvevo.support.R.color.abc_tint_edittext;
    public static int abc_tint_seek_thumb = com.dalvevo.support.R.color.abc_tint_seek_thumb;
    public static int abc_tint_spinner = com.dalvevo.support.R.color.abc_tint_spinner;
    public static int abc_tint_switch_track = com.dalvevo.support.R.color.abc_tint_switch_track;
    public static int accent_material_dark = com.dalvevo.support.R.color.accent_material_dark;
    public static int accent_material_light = com.dalvevo.support.R.color.accent_material_light;
    public static int background_floating_material_dark = com.dalvevo.support.R.color.background_floating_material_dark;
    public static int background_floating_material_light = com.dalvevo.support.R.color.background_floating_material_light;
    public static int background_material_dark = com.dalvevo.support.R.color.background_material_dark;
    public static int background_material_light = com.dalvevo.support.R.color.background_material_light;
    public static int bright_foreground_disabled_material_dark = com.dalvevo.support.R.color.bright_foreground_disabled_material_dark;
    public static int bright_foreground_disabled_material_light = com.dalvevo.support.R.color.bright_foreground_disabled_material_light;
    public static int bright_foreground_inverse_material_dark = com.dalvevo.support.R.color.bright_foreground_inverse_material_dark;
    public static int bright_foreground_inverse_material_light = com.dalvevo.support.R.color.bright_foreground_inverse_material_light;
    public static int bright_foreground_material_dark = com.dalvevo.support.R.color.bright_foreground_material_dark;
    public static int bright_foreground_material_light = com.dalvevo.support.R.color.bright_foreground_material_light;
    public static int button_material_dark = com.dalvevo.support.R.color.button_material_dark;
    public static int button_material_light = com.dalvevo.support.R.color.button_material_light;
    public static int dim_foreground_disabled_material_dark = com.dalvevo.support.R.color.dim_foreground_disabled_material_dark;
    public static int dim_foreground_disabled_material_light = com.dalvevo.support.R.color.dim_foreground_disabled_material_light;
    public static int dim_foreground_material_dark = com.dalvevo.support.R.color.dim_foreground_material_dark;
    public static int dim_foreground_material_light = com.dalvevo.support.R.color.dim_foreground_material_light;
    public static int error_color_material_dark = com.dalvevo.support.R.color.error_color_material_dark;
    public static int error_color_material_light = com.dalvevo.support.R.color.error_color_material_light;
    public static int foreground_material_dark = com.dalvevo.support.R.color.foreground_material_dark;
    public static int foreground_material_light = com.dalvevo.support.R.color.foreground_material_light;
    public static int highlighted_text_material_dark = com.dalvevo.support.R.color.highlighted_text_material_dark;
    public static int highlighted_text_material_light = com.dalvevo.support.R.color.highlighted_text_material_light;
    public static int material_blue_grey_800 = com.dalvevo.support.R.color.material_blue_grey_800;
    public static int material_blue_grey_900 = com.dalvevo.support.R.color.material_blue_grey_900;
    public static int material_blue_grey_950 = com.dalvevo.support.R.color.material_blue_grey_950;
    public static int material_deep_teal_200 = com.dalvevo.support.R.color.material_deep_teal_200;
    public static int material_deep_teal_500 = com.dalvevo.support.R.color.material_deep_teal_500;
    public static int material_grey_100 = com.dalvevo.support.R.color.material_grey_100;
    public static int material_grey_300 = com.dalvevo.support.R.color.material_grey_300;
    public static int material_grey_50 = com.dalvevo.support.R.color.material_grey_50;
    public static int material_grey_600 = com.dalvevo.support.R.color.material_grey_600;
    public static int material_grey_800 = com.dalvevo.support.R.color.material_grey_800;
    public static int material_grey_850 = com.dalvevo.support.R.color.material_grey_850;
    public static int material_grey_900 = com.dalvevo.support.R.color.material_grey_900;
    public static int notification_action_color_filter = com.dalvevo.support.R.color.notification_action_color_filter;
    public static int notification_icon_bg_color = com.dalvevo.support.R.color.notification_icon_bg_color;
    public static int primary_dark_material_dark = com.dalvevo.support.R.color.primary_dark_material_dark;
    public static int primary_dark_material_light = com.dalvevo.support.R.color.primary_dark_material_light;
    public static int primary_material_dark = com.dalvevo.support.R.color.primary_material_dark;
    public static int primary_material_light = com.dalvevo.support.R.color.primary_material_light;
    public static int primary_text_default_material_dark = com.dalvevo.support.R.color.primary_text_default_material_dark;
    public static int primary_text_default_material_light = com.dalvevo.support.R.color.primary_text_default_material_light;
    public static int primary_text_disabled_material_dark = com.dalvevo.support.R.color.primary_text_disabled_material_dark;
    public static int primary_text_disabled_material_light = com.dalvevo.support.R.color.primary_text_disabled_material_light;
    public static int ripple_material_dark = com.dalvevo.support.R.color.ripple_material_dark;
    public static int ripple_material_light = com.dalvevo.support.R.color.ripple_material_light;
    public static int secondary_text_default_material_dark = com.dalvevo.support.R.color.secondary_text_default_material_dark;
    public static int secondary_text_default_material_light = com.dalvevo.support.R.color.secondary_text_default_material_light;
    public static int secondary_text_disabled_material_dark = com.dalvevo.support.R.color.secondary_text_disabled_material_dark;
    public static int secondary_text_disabled_material_light = com.dalvevo.support.R.color.secondary_text_disabled_material_light;
    public static int switch_thumb_disabled_material_dark = com.dalvevo.support.R.color.switch_thumb_disabled_material_dark;
    public static int switch_thumb_disabled_material_light = com.dalvevo.support.R.color.switch_thumb_disabled_material_light;
    public static int switch_thumb_material_dark = com.dalvevo.support.R.color.switch_thumb_material_dark;
    public static int switch_thumb_material_light = com.dalvevo.support.R.color.switch_thumb_material_light;
    public static int switch_thumb_normal_material_dark = com.dalvevo.support.R.color.switch_thumb_normal_material_dark;
    public static int switch_thumb_normal_material_light = com.dalvevo.support.R.color.switch_thumb_normal_material_light;
    public static int tooltip_background_dark = com.dalvevo.support.R.color.tooltip_background_dark;
    public static int tooltip_background_light = com.dalvevo.support.R.color.tooltip_background_light;
    private color() {}
  }

	public static final class drawable {
		public static int abc_ab_share_pack_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ab_share_pack_mtrl_alpha;
		public static int abc_action_bar_item_background_material
				= com.dalvevo.support.R.drawable.abc_action_bar_item_background_material;
		public static int abc_btn_borderless_material
				= com.dalvevo.support.R.drawable.abc_btn_borderless_material;
		public static int abc_btn_check_material
				= com.dalvevo.support.R.drawable.abc_btn_check_material;
		public static int abc_btn_check_to_on_mtrl_000
				= com.dalvevo.support.R.drawable.abc_btn_check_to_on_mtrl_000;
		public static int abc_btn_check_to_on_mtrl_015
				= com.dalvevo.support.R.drawable.abc_btn_check_to_on_mtrl_015;
		public static int abc_btn_colored_material
				= com.dalvevo.support.R.drawable.abc_btn_colored_material;
		public static int abc_btn_default_mtrl_shape
				= com.dalvevo.support.R.drawable.abc_btn_default_mtrl_shape;
		public static int abc_btn_radio_material
				= com.dalvevo.support.R.drawable.abc_btn_radio_material;
		public static int abc_btn_radio_to_on_mtrl_000
				= com.dalvevo.support.R.drawable.abc_btn_radio_to_on_mtrl_000;
		public static int abc_btn_radio_to_on_mtrl_015
				= com.dalvevo.support.R.drawable.abc_btn_radio_to_on_mtrl_015;
		public static int abc_btn_switch_to_on_mtrl_00001
				= com.dalvevo.support.R.drawable.abc_btn_switch_to_on_mtrl_00001;
		public static int abc_btn_switch_to_on_mtrl_00012
				= com.dalvevo.support.R.drawable.abc_btn_switch_to_on_mtrl_00012;
		public static int abc_cab_background_internal_bg
				= com.dalvevo.support.R.drawable.abc_cab_background_internal_bg;
		public static int abc_cab_background_top_material
				= com.dalvevo.support.R.drawable.abc_cab_background_top_material;
		public static int abc_cab_background_top_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_cab_background_top_mtrl_alpha;
		public static int abc_control_background_material
				= com.dalvevo.support.R.drawable.abc_control_background_material;
		public static int abc_dialog_material_background
				= com.dalvevo.support.R.drawable.abc_dialog_material_background;
		public static int abc_edit_text_material
				= com.dalvevo.support.R.drawable.abc_edit_text_material;
		public static int abc_ic_ab_back_material
				= com.dalvevo.support.R.drawable.abc_ic_ab_back_material;
		public static int abc_ic_arrow_drop_right_black_24dp
				= com.dalvevo.support.R.drawable.abc_ic_arrow_drop_right_black_24dp;
		public static int abc_ic_clear_material
				= com.dalvevo.support.R.drawable.abc_ic_clear_material;
		public static int abc_ic_commit_search_api_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
		public static int abc_ic_go_search_api_material
				= com.dalvevo.support.R.drawable.abc_ic_go_search_api_material;
		public static int abc_ic_menu_copy_mtrl_am_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
		public static int abc_ic_menu_cut_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_cut_mtrl_alpha;
		public static int abc_ic_menu_overflow_material
				= com.dalvevo.support.R.drawable.abc_ic_menu_overflow_material;
		public static int abc_ic_menu_paste_mtrl_am_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
		public static int abc_ic_menu_selectall_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
		public static int abc_ic_menu_share_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_ic_menu_share_mtrl_alpha;
		public static int abc_ic_search_api_material
				= com.dalvevo.support.R.drawable.abc_ic_search_api_material;
		public static int abc_ic_star_black_16dp
				= com.dalvevo.support.R.drawable.abc_ic_star_black_16dp;
		public static int abc_ic_star_black_36dp
				= com.dalvevo.support.R.drawable.abc_ic_star_black_36dp;
		public static int abc_ic_star_black_48dp
				= com.dalvevo.support.R.drawable.abc_ic_star_black_48dp;
		public static int abc_ic_star_half_black_16dp
				= com.dalvevo.support.R.drawable.abc_ic_star_half_black_16dp;
		public static int abc_ic_star_half_black_36dp
				= com.dalvevo.support.R.drawable.abc_ic_star_half_black_36dp;
		public static int abc_ic_star_half_black_48dp
				= com.dalvevo.support.R.drawable.abc_ic_star_half_black_48dp;
		public static int abc_ic_voice_search_api_material
				= com.dalvevo.support.R.drawable.abc_ic_voice_search_api_material;
		public static int abc_item_background_holo_dark
				= com.dalvevo.support.R.drawable.abc_item_background_holo_dark;
		public static int abc_item_background_holo_light
				= com.dalvevo.support.R.drawable.abc_item_background_holo_light;
		public static int abc_list_divider_material
				= com.dalvevo.support.R.drawable.abc_list_divider_material;
		public static int abc_list_divider_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_list_divider_mtrl_alpha;
		public static int abc_list_focused_holo
				= com.dalvevo.support.R.drawable.abc_list_focused_holo;
		public static int abc_list_longpressed_holo
				= com.dalvevo.support.R.drawable.abc_list_longpressed_holo;
		public static int abc_list_pressed_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_pressed_holo_dark;
		public static int abc_list_pressed_holo_light
				= com.dalvevo.support.R.drawable.abc_list_pressed_holo_light;
		public static int abc_list_selector_background_transition_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_selector_background_transition_holo_dark;
		public static int abc_list_selector_background_transition_holo_light
				= com.dalvevo.support.R.drawable.abc_list_selector_background_transition_holo_light;
		public static int abc_list_selector_disabled_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_selector_disabled_holo_dark;
		public static int abc_list_selector_disabled_holo_light
				= com.dalvevo.support.R.drawable.abc_list_selector_disabled_holo_light;
		public static int abc_list_selector_holo_dark
				= com.dalvevo.support.R.drawable.abc_list_selector_holo_dark;
		public static int abc_list_selector_holo_light
				= com.dalvevo.support.R.drawable.abc_list_selector_holo_light;
		public static int abc_menu_hardkey_panel_mtrl_mult
				= com.dalvevo.support.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
		public static int abc_popup_background_mtrl_mult
				= com.dalvevo.support.R.drawable.abc_popup_background_mtrl_mult;
		public static int abc_ratingbar_indicator_material
				= com.dalvevo.support.R.drawable.abc_ratingbar_indicator_material;
		public static int abc_ratingbar_material
				= com.dalvevo.support.R.drawable.abc_ratingbar_material;
		public static int abc_ratingbar_small_material
				= com.dalvevo.support.R.drawable.abc_ratingbar_small_material;
		public static int abc_scrubber_control_off_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_scrubber_control_off_mtrl_alpha;
		public static int abc_scrubber_control_to_pressed_mtrl_000
				= com.dalvevo.support.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
		public static int abc_scrubber_control_to_pressed_mtrl_005
				= com.dalvevo.support.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
		public static int abc_scrubber_primary_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_scrubber_primary_mtrl_alpha;
		public static int abc_scrubber_track_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_scrubber_track_mtrl_alpha;
		public static int abc_seekbar_thumb_material
				= com.dalvevo.support.R.drawable.abc_seekbar_thumb_material;
		public static int abc_seekbar_tick_mark_material
				= com.dalvevo.support.R.drawable.abc_seekbar_tick_mark_material;
		public static int abc_seekbar_track_material
				= com.dalvevo.support.R.drawable.abc_seekbar_track_material;
		public static int abc_spinner_mtrl_am_alpha
				= com.dalvevo.support.R.drawable.abc_spinner_mtrl_am_alpha;
		public static int abc_spinner_textfield_background_material
				= com.dalvevo.support.R.drawable.abc_spinner_textfield_background_material;
		public static int abc_switch_thumb_material
				= com.dalvevo.support.R.drawable.abc_switch_thumb_material;
		public static int abc_switch_track_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_switch_track_mtrl_alpha;
		public static int abc_tab_indicator_material
				= com.dalvevo.support.R.drawable.abc_tab_indicator_material;
		public static int abc_tab_indicator_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_tab_indicator_mtrl_alpha;
		public static int abc_text_cursor_material
				= com.dalvevo.support.R.drawable.abc_text_cursor_material;
		public static int abc_text_select_handle_left_mtrl_dark
				= com.dalvevo.support.R.drawable.abc_text_select_handle_left_mtrl_dark;
		public static int abc_text_select_handle_left_mtrl_light
				= com.dalvevo.support.R.drawable.abc_text_select_handle_left_mtrl_light;
		public static int abc_text_select_handle_middle_mtrl_dark
				= com.dalvevo.support.R.drawable.abc_text_select_handle_middle_mtrl_dark;
		public static int abc_text_select_handle_middle_mtrl_light
				= com.dalvevo.support.R.drawable.abc_text_select_handle_middle_mtrl_light;
		public static int abc_text_select_handle_right_mtrl_dark
				= com.dalvevo.support.R.drawable.abc_text_select_handle_right_mtrl_dark;
		public static int abc_text_select_handle_right_mtrl_light
				= com.dalvevo.support.R.drawable.abc_text_select_handle_right_mtrl_light;
		public static int abc_textfield_activated_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_activated_mtrl_alpha;
		public static int abc_textfield_default_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_default_mtrl_alpha;
		public static int abc_textfield_search_activated_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_search_activated_mtrl_alpha;
		public static int abc_textfield_search_default_mtrl_alpha
				= com.dalvevo.support.R.drawable.abc_textfield_search_default_mtrl_alpha;
		public static int abc_textfield_search_material
				= com.dalvevo.support.R.drawable.abc_textfield_search_material;
		public static int abc_vector_test
				= com.dalvevo.support.R.drawable.abc_vector_test;
		public static int notification_action_background
				= com.dalvevo.support.R.drawable.notification_action_background;
		public static int notification_bg
				= com.dalvevo.support.R.drawable.notification_bg;
		public static int notification_bg_low
				= com.dalvevo.support.R.drawable.notification_bg_low;
		public static int notification_bg_low_normal
				= com.dalvevo.support.R.drawable.notification_bg_low_normal;
		public static int notification_bg_low_pressed
				= com.dalvevo.support.R.drawable.notification_bg_low_pressed;
		public static int notification_bg_normal
				= com.dalvevo.support.R.drawable.notification_bg_normal;
		public static int notification_bg_normal_pressed
				= com.dalvevo.support.R.drawable.notification_bg_normal_pressed;
		public static int notification_icon_background
				= com.dalvevo.support.R.drawable.notification_icon_background;
		public static int notification_template_icon_bg
				= com.dalvevo.support.R.drawable.notification_template_icon_bg;
		public static int notification_template_icon_low_bg
				= com.dalvevo.support.R.drawable.notification_template_icon_low_bg;
		public static int notification_tile_bg
				= com.dalvevo.support.R.drawable.notification_tile_bg;
		public static int notify_panel_notification_icon_bg
				= com.dalvevo.support.R.drawable.notify_panel_notification_icon_bg;
		public static int tooltip_frame_dark
				= com.dalvevo.support.R.drawable.tooltip_frame_dark;
		public static int tooltip_frame_light
				= com.dalvevo.support.R.drawable.tooltip_frame_light;

		private drawable() {
		}
	}

	public static final class id {
		public static int action_bar
				= com.dalvevo.support.R.id.action_bar;
		public static int action_bar_activity_content
				= com.dalvevo.support.R.id.action_bar_activity_content;
		public static int action_bar_container
				= com.dalvevo.support.R.id.action_bar_container;
		public static int action_bar_root
				= com.dalvevo.support.R.id.action_bar_root;
		public static int action_bar_spinner
				= com.dalvevo.support.R.id.action_bar_spinner;
		public static int action_bar_subtitle
				= com.dalvevo.support.R.id.action_bar_subtitle;
		public static int action_bar_title
				= com.dalvevo.support.R.id.action_bar_title;
		public static int action_container
				= com.dalvevo.support.R.id.action_container;
		public static int action_context_bar
				= com.dalvevo.support.R.id.action_context_bar;
		public static int action_divider
				= com.dalvevo.support.R.id.action_divider;
		public static int action_image
				= com.dalvevo.support.R.id.action_image;
		public static int action_menu_divider
				= com.dalvevo.support.R.id.action_menu_divider;
		public static int action_menu_presenter
				= com.dalvevo.support.R.id.action_menu_presenter;
		public static int action_mode_bar
				= com.dalvevo.support.R.id.action_mode_bar;
		public static int action_mode_bar_stub
				= com.dalvevo.support.R.id.action_mode_bar_stub;
		public static int action_mode_close_button
				= com.dalvevo.support.R.id.action_mode_close_button;
		public static int action_text
				= com.dalvevo.support.R.id.action_text;
		public static int actions
				= com.dalvevo.support.R.id.actions;
		public static int activity_chooser_view_content
				= com.dalvevo.support.R.id.activity_chooser_view_content;
		public static int add
				= com.dalvevo.support.R.id.add;
		public static int alertTitle
				= com.dalvevo.support.R.id.alertTitle;
		public static int async
				= com.dalvevo.support.R.id.async;
		public static int blocking
				= com.dalvevo.support.R.id.blocking;
		public static int bottom
				= com.dalvevo.support.R.id.bottom;
		public static int buttonPanel
				= com.dalvevo.support.R.id.buttonPanel;
		public static int checkbox
				= com.dalvevo.support.R.id.checkbox;
		public static int chronometer
				= com.dalvevo.support.R.id.chronometer;
		public static int content
				= com.dalvevo.support.R.id.content;
		public static int contentPanel
				= com.dalvevo.support.R.id.contentPanel;
		public static int custom
				= com.dalvevo.support.R.id.custom;
		public static int customPanel
				= com.dalvevo.support.R.id.customPanel;
		public static int decor_content_parent
				= com.dalvevo.support.R.id.decor_content_parent;
		public static int default_activity_button
				= com.dalvevo.support.R.id.default_activity_button;
		public static int edit_query
				= com.dalvevo.support.R.id.edit_query;
		public static int end
				= com.dalvevo.support.R.id.end;
		public static int expand_activities_button
				= com.dalvevo.support.R.id.expand_activities_button;
		public static int expanded_menu
				= com.dalvevo.support.R.id.expanded_menu;
		public static int forever
				= com.dalvevo.support.R.id.forever;
		public static int group_divider
				= com.dalvevo.support.R.id.group_divider;
		public static int home
				= com.dalvevo.support.R.id.home;
		public static int icon
				= com.dalvevo.support.R.id.icon;
		public static int icon_group
				= com.dalvevo.support.R.id.icon_group;
		public static int image
				= com.dalvevo.support.R.id.image;
		public static int info
				= com.dalvevo.support.R.id.info;
		public static int italic
				= com.dalvevo.support.R.id.italic;
		public static int left
				= com.dalvevo.support.R.id.left;
		public static int line1
				= com.dalvevo.support.R.id.line1;
		public static int line3
				= com.dalvevo.support.R.id.line3;
		public static int listMode
				= com.dalvevo.support.R.id.listMode;
		public static int list_item
				= com.dalvevo.support.R.id.list_item;
		public static int message
				= com.dalvevo.support.R.id.message;
		public static int multiply
				= com.dalvevo.support.R.id.multiply;
		public static int none
				= com.dalvevo.support.R.id.none;
		public static int normal
				= com.dalvevo.support.R.id.normal;
		public static int notification_background
				= com.dalvevo.support.R.id.notification_background;
		public static int notification_main_column
				= com.dalvevo.support.R.id.notification_main_column;
		public static int notification_main_column_container
				= com.dalvevo.support.R.id.notification_main_column_container;
		public static int parentPanel
				= com.dalvevo.support.R.id.parentPanel;
		public static int progress_circular
				= com.dalvevo.support.R.id.progress_circular;
		public static int progress_horizontal
				= com.dalvevo.support.R.id.progress_horizontal;
		public static int radio
				= com.dalvevo.support.R.id.radio;
		public static int right
				= com.dalvevo.support.R.id.right;
		public static int right_icon
				= com.dalvevo.support.R.id.right_icon;
		public static int right_side
				= com.dalvevo.support.R.id.right_side;
		public static int screen
				= com.dalvevo.support.R.id.screen;
		public static int scrollIndicatorDown
				= com.dalvevo.support.R.id.scrollIndicatorDown;
		public static int scrollIndicatorUp
				= com.dalvevo.support.R.id.scrollIndicatorUp;
		public static int scrollView
				= com.dalvevo.support.R.id.scrollView;
		public static int search_badge
				= com.dalvevo.support.R.id.search_badge;
		public static int search_bar
				= com.dalvevo.support.R.id.search_bar;
		public static int search_button
				= com.dalvevo.support.R.id.search_button;
		public static int search_close_btn
				= com.dalvevo.support.R.id.search_close_btn;
		public static int search_edit_frame
				= com.dalvevo.support.R.id.search_edit_frame;
		public static int search_go_btn
				= com.dalvevo.support.R.id.search_go_btn;
		public static int search_mag_icon
				= com.dalvevo.support.R.id.search_mag_icon;
		public static int search_plate
				= com.dalvevo.support.R.id.search_plate;
		public static int search_src_text
				= com.dalvevo.support.R.id.search_src_text;
		public static int search_voice_btn
				= com.dalvevo.support.R.id.search_voice_btn;
		public static int select_dialog_listview
				= com.dalvevo.support.R.id.select_dialog_listview;
		public static int shortcut
				= com.dalvevo.support.R.id.shortcut;
		public static int spacer
				= com.dalvevo.support.R.id.spacer;
		public static int split_action_bar
				= com.dalvevo.support.R.id.split_action_bar;
		public static int src_atop
				= com.dalvevo.support.R.id.src_atop;
		public static int src_in
				= com.dalvevo.support.R.id.src_in;
		public static int src_over
				= com.dalvevo.support.R.id.src_over;
		public static int start
				= com.dalvevo.support.R.id.start;
		public static int submenuarrow
				= com.dalvevo.support.R.id.submenuarrow;
		public static int submit_area
				= com.dalvevo.support.R.id.submit_area;
		public static int tabMode
				= com.dalvevo.support.R.id.tabMode;
		public static int tag_transition_group
				= com.dalvevo.support.R.id.tag_transition_group;
		public static int tag_unhandled_key_event_manager
				= com.dalvevo.support.R.id.tag_unhandled_key_event_manager;
		public static int tag_unhandled_key_listeners
				= com.dalvevo.support.R.id.tag_unhandled_key_listeners;
		public static int text
				= com.dalvevo.support.R.id.text;
		public static int text2
				= com.dalvevo.support.R.id.text2;
		public static int textSpacerNoButtons
				= com.dalvevo.support.R.id.textSpacerNoButtons;
		public static int textSpacerNoTitle
				= com.dalvevo.support.R.id.textSpacerNoTitle;
		public static int time
				= com.dalvevo.support.R.id.time;
		public static int title
				= com.dalvevo.support.R.id.title;
		public static int titleDividerNoCustom
				= com.dalvevo.support.R.id.titleDividerNoCustom;
		public static int title_template
				= com.dalvevo.support.R.id.title_template;
		public static int top
				= com.dalvevo.support.R.id.top;
		public static int topPanel
				= com.dalvevo.support.R.id.topPanel;
		public static int uniform
				= com.dalvevo.support.R.id.uniform;
		public static int up
				= com.dalvevo.support.R.id.up;
		public static int wrap_content
				= com.dalvevo.support.R.id.wrap_content;

		private id() {
		}
	}
    public static final class style {
    	public static int Platform_AppCompat = com.dalvevo.support.R.style.Platform_AppCompat;
    	public static int Base_V21_Theme_AppCompat_Dialog = com.dalvevo.support.R.style.Base_V21_Theme_AppCompat_Dialog;
    	public static int RtlUnderlay_Widget_AppCompat_ActionButton = com.dalvevo.support.R.style.RtlUnderlay_Widget_AppCompat_ActionButton;
    	public static int Base_V7_ThemeOverlay_AppCompat_Dialog = com.dalvevo.support.R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
    	public static int Base_Widget_AppCompat_DrawerArrowToggle = com.dalvevo.support.R.style.Base_Widget_AppCompat_DrawerArrowToggle;
    	public static int Base_Widget_AppCompat_CompoundButton_CheckBox = com.dalvevo.support.R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
    	public static int Base_Widget_AppCompat_ProgressBar_Horizontal = com.dalvevo.support.R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;
    	public static int Base_Theme_AppCompat_Light_Dialog_Alert = com.dalvevo.support.R.style.Base_Theme_AppCompat_Light_Dialog_Alert;
    	public static int Base_Theme_AppCompat_Light_Dialog = com.dalvevo.support.R.style.Base_Theme_AppCompat_Light_Dialog;
    	public static int Base_Widget_AppCompat_ActivityChooserView = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActivityChooserView;
    	public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = com.dalvevo.support.R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;
    	public static int Base_V7_Theme_AppCompat_Dialog = com.dalvevo.support.R.style.Base_V7_Theme_AppCompat_Dialog;
    	public static int Base_Widget_AppCompat_ActionBar_Solid = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionBar_Solid;
    	public static int Base_Widget_AppCompat_ListPopupWindow = com.dalvevo.support.R.style.Base_Widget_AppCompat_ListPopupWindow;
    	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;
    	public static int Base_V7_Widget_AppCompat_Toolbar = com.dalvevo.support.R.style.Base_V7_Widget_AppCompat_Toolbar;
    	public static int Base_Widget_AppCompat_Button_Colored = com.dalvevo.support.R.style.Base_Widget_AppCompat_Button_Colored;
    	public static int Base_V22_Theme_AppCompat_Light = com.dalvevo.support.R.style.Base_V22_Theme_AppCompat_Light;
    	public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = com.dalvevo.support.R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;
    	public static int Base_V21_ThemeOverlay_AppCompat_Dialog = com.dalvevo.support.R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
    	public static int Base_Widget_AppCompat_RatingBar_Indicator = com.dalvevo.support.R.style.Base_Widget_AppCompat_RatingBar_Indicator;
    	public static int Base_V26_Widget_AppCompat_Toolbar = com.dalvevo.support.R.style.Base_V26_Widget_AppCompat_Toolbar;
    	public static int Platform_V21_AppCompat = com.dalvevo.support.R.style.Platform_V21_AppCompat;
    	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;
    	public static int Base_Widget_AppCompat_DropDownItem_Spinner = com.dalvevo.support.R.style.Base_Widget_AppCompat_DropDownItem_Spinner;
    	public static int Base_V7_Theme_AppCompat_Light_Dialog = com.dalvevo.support.R.style.Base_V7_Theme_AppCompat_Light_Dialog;
    	public static int Base_Widget_AppCompat_ButtonBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_ButtonBar;
    	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut;
    	public static int Base_Widget_AppCompat_ActionBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionBar;
    	public static int Platform_ThemeOverlay_AppCompat_Dark = com.dalvevo.support.R.style.Platform_ThemeOverlay_AppCompat_Dark;
    	public static int Base_Widget_AppCompat_CompoundButton_Switch = com.dalvevo.support.R.style.Base_Widget_AppCompat_CompoundButton_Switch;
    	public static int Platform_V21_AppCompat_Light = com.dalvevo.support.R.style.Platform_V21_AppCompat_Light;
    	public static int Base_Widget_AppCompat_Button_Small = com.dalvevo.support.R.style.Base_Widget_AppCompat_Button_Small;
    	public static int Base_Widget_AppCompat_RatingBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_RatingBar;
    	public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = com.dalvevo.support.R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
    	public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;
    	public static int Base_Theme_AppCompat_Dialog_Alert = com.dalvevo.support.R.style.Base_Theme_AppCompat_Dialog_Alert;
    	public static int Base_Widget_AppCompat_Button_Borderless = com.dalvevo.support.R.style.Base_Widget_AppCompat_Button_Borderless;
    	public static int Base_V28_Theme_AppCompat = com.dalvevo.support.R.style.Base_V28_Theme_AppCompat;
    	public static int Base_V7_Theme_AppCompat_Light = com.dalvevo.support.R.style.Base_V7_Theme_AppCompat_Light;
    	public static int Platform_Widget_AppCompat_Spinner = com.dalvevo.support.R.style.Platform_Widget_AppCompat_Spinner;
    	public static int Base_Widget_AppCompat_Light_ActionBar_TabText = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;
    	public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = com.dalvevo.support.R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
    	public static int Base_Widget_AppCompat_ActionBar_TabView = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionBar_TabView;
    	public static int Base_Widget_AppCompat_Light_ActionBar_Solid = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;
    	public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;
    	public static int Base_Widget_AppCompat_Light_ActionBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_ActionBar;
    	public static int Base_Widget_AppCompat_Spinner_Underlined = com.dalvevo.support.R.style.Base_Widget_AppCompat_Spinner_Underlined;
    	public static int Base_Widget_AppCompat_ActionBar_TabBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionBar_TabBar;
    	public static int Base_Widget_AppCompat_PopupMenu_Overflow = com.dalvevo.support.R.style.Base_Widget_AppCompat_PopupMenu_Overflow;
    	public static int Base_Widget_AppCompat_Toolbar = com.dalvevo.support.R.style.Base_Widget_AppCompat_Toolbar;
    	public static int Base_Widget_AppCompat_ListMenuView = com.dalvevo.support.R.style.Base_Widget_AppCompat_ListMenuView;
    	public static int Base_V7_Theme_AppCompat = com.dalvevo.support.R.style.Base_V7_Theme_AppCompat;
    	public static int TextAppearance_AppCompat_Large = com.dalvevo.support.R.style.TextAppearance_AppCompat_Large;
    	public static int Base_Theme_AppCompat_Light = com.dalvevo.support.R.style.Base_Theme_AppCompat_Light;
    	public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;
    	public static int TextAppearance_AppCompat_Body2 = com.dalvevo.support.R.style.TextAppearance_AppCompat_Body2;
    	public static int Base_Widget_AppCompat_ActionButton_CloseMode = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionButton_CloseMode;
    	public static int Base_Widget_AppCompat_EditText = com.dalvevo.support.R.style.Base_Widget_AppCompat_EditText;
    	public static int Base_V7_Widget_AppCompat_EditText = com.dalvevo.support.R.style.Base_V7_Widget_AppCompat_EditText;
    	public static int Base_Widget_AppCompat_PopupWindow = com.dalvevo.support.R.style.Base_Widget_AppCompat_PopupWindow;
    	public static int RtlOverlay_DialogWindowTitle_AppCompat = com.dalvevo.support.R.style.RtlOverlay_DialogWindowTitle_AppCompat;
    	public static int Base_Theme_AppCompat_DialogWhenLarge = com.dalvevo.support.R.style.Base_Theme_AppCompat_DialogWhenLarge;
    	public static int TextAppearance_AppCompat_Display1 = com.dalvevo.support.R.style.TextAppearance_AppCompat_Display1;
    	public static int Platform_V25_AppCompat = com.dalvevo.support.R.style.Platform_V25_AppCompat;
    	public static int Base_Widget_AppCompat_Spinner = com.dalvevo.support.R.style.Base_Widget_AppCompat_Spinner;
    	public static int TextAppearance_AppCompat_Caption = com.dalvevo.support.R.style.TextAppearance_AppCompat_Caption;
    	public static int Base_Widget_AppCompat_ImageButton = com.dalvevo.support.R.style.Base_Widget_AppCompat_ImageButton;
    	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;
    	public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;
    	public static int Platform_V25_AppCompat_Light = com.dalvevo.support.R.style.Platform_V25_AppCompat_Light;
    	public static int Base_Widget_AppCompat_SeekBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_SeekBar;
    	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Title;
    	public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = com.dalvevo.support.R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
    	public static int Base_Widget_AppCompat_CompoundButton_RadioButton = com.dalvevo.support.R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;
    	public static int Base_V21_Theme_AppCompat = com.dalvevo.support.R.style.Base_V21_Theme_AppCompat;
    	public static int Base_V23_Theme_AppCompat_Light = com.dalvevo.support.R.style.Base_V23_Theme_AppCompat_Light;
    	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;
    	public static int Platform_ThemeOverlay_AppCompat_Light = com.dalvevo.support.R.style.Platform_ThemeOverlay_AppCompat_Light;
    	public static int Base_Widget_AppCompat_Light_PopupMenu = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_PopupMenu;
    	public static int Platform_AppCompat_Light = com.dalvevo.support.R.style.Platform_AppCompat_Light;
    	public static int Base_Theme_AppCompat_CompactMenu = com.dalvevo.support.R.style.Base_Theme_AppCompat_CompactMenu;
    	public static int Platform_ThemeOverlay_AppCompat = com.dalvevo.support.R.style.Platform_ThemeOverlay_AppCompat;
    	public static int Base_V28_Theme_AppCompat_Light = com.dalvevo.support.R.style.Base_V28_Theme_AppCompat_Light;
    	public static int Base_Theme_AppCompat_Dialog_FixedSize = com.dalvevo.support.R.style.Base_Theme_AppCompat_Dialog_FixedSize;
    	public static int Base_V22_Theme_AppCompat = com.dalvevo.support.R.style.Base_V22_Theme_AppCompat;
    	public static int Base_Widget_AppCompat_AutoCompleteTextView = com.dalvevo.support.R.style.Base_Widget_AppCompat_AutoCompleteTextView;
    	public static int Base_Widget_AppCompat_SeekBar_Discrete = com.dalvevo.support.R.style.Base_Widget_AppCompat_SeekBar_Discrete;
    	public static int Base_Widget_AppCompat_Button = com.dalvevo.support.R.style.Base_Widget_AppCompat_Button;
    	public static int Base_Theme_AppCompat_Dialog = com.dalvevo.support.R.style.Base_Theme_AppCompat_Dialog;
    	public static int TextAppearance_AppCompat_Body1 = com.dalvevo.support.R.style.TextAppearance_AppCompat_Body1;
    	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;
    	public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow;
    	public static int TextAppearance_AppCompat_Display4 = com.dalvevo.support.R.style.TextAppearance_AppCompat_Display4;
    	public static int Base_Widget_AppCompat_Button_Borderless_Colored = com.dalvevo.support.R.style.Base_Widget_AppCompat_Button_Borderless_Colored;
    	public static int Base_Widget_AppCompat_ProgressBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_ProgressBar;
    	public static int TextAppearance_AppCompat_Display3 = com.dalvevo.support.R.style.TextAppearance_AppCompat_Display3;
    	public static int Base_V26_Theme_AppCompat_Light = com.dalvevo.support.R.style.Base_V26_Theme_AppCompat_Light;
    	public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.dalvevo.support.R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
    	public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.dalvevo.support.R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
    	public static int TextAppearance_AppCompat_Button = com.dalvevo.support.R.style.TextAppearance_AppCompat_Button;
    	public static int Base_Widget_AppCompat_PopupMenu = com.dalvevo.support.R.style.Base_Widget_AppCompat_PopupMenu;
    	public static int Base_Widget_AppCompat_ActionMode = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionMode;
    	public static int Base_Widget_AppCompat_RatingBar_Small = com.dalvevo.support.R.style.Base_Widget_AppCompat_RatingBar_Small;
    	public static int Base_V26_Theme_AppCompat = com.dalvevo.support.R.style.Base_V26_Theme_AppCompat;
    	public static int Base_Widget_AppCompat_ActionButton = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionButton;
    	public static int Base_Widget_AppCompat_SearchView_ActionBar = com.dalvevo.support.R.style.Base_Widget_AppCompat_SearchView_ActionBar;
    	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;
    	public static int TextAppearance_AppCompat_Headline = com.dalvevo.support.R.style.TextAppearance_AppCompat_Headline;
    	public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;
    	public static int TextAppearance_AppCompat_Display2 = com.dalvevo.support.R.style.TextAppearance_AppCompat_Display2;
    	public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;
    	public static int Base_V21_Theme_AppCompat_Light_Dialog = com.dalvevo.support.R.style.Base_V21_Theme_AppCompat_Light_Dialog;
    	public static int Base_Widget_AppCompat_ListView = com.dalvevo.support.R.style.Base_Widget_AppCompat_ListView;
    	public static int Base_V21_Theme_AppCompat_Light = com.dalvevo.support.R.style.Base_V21_Theme_AppCompat_Light;
    	public static int Base_Widget_AppCompat_SearchView = com.dalvevo.support.R.style.Base_Widget_AppCompat_SearchView;
    	public static int TextAppearance_AppCompat_Inverse = com.dalvevo.support.R.style.TextAppearance_AppCompat_Inverse;
    	public static int Base_Widget_AppCompat_ActionButton_Overflow = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionButton_Overflow;
    	public static int TextAppearance_AppCompat = com.dalvevo.support.R.style.TextAppearance_AppCompat;
    	public static int Base_Theme_AppCompat_Dialog_MinWidth = com.dalvevo.support.R.style.Base_Theme_AppCompat_Dialog_MinWidth;
    	public static int Base_Theme_AppCompat_Light_DarkActionBar = com.dalvevo.support.R.style.Base_Theme_AppCompat_Light_DarkActionBar;
    	public static int Base_Theme_AppCompat_Light_DialogWhenLarge = com.dalvevo.support.R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
    	public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = com.dalvevo.support.R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
    	public static int Base_V23_Theme_AppCompat = com.dalvevo.support.R.style.Base_V23_Theme_AppCompat;
    	public static int Base_Widget_AppCompat_ActionBar_TabText = com.dalvevo.support.R.style.Base_Widget_AppCompat_ActionBar_TabText;
    	public static int Base_Widget_AppCompat_Light_ActionBar_TabView = com.dalvevo.support.R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;
    	public static int Base_Widget_AppCompat_ListView_DropDown = com.dalvevo.support.R.style.Base_Widget_AppCompat_ListView_DropDown;
    	public static int Base_Widget_AppCompat_ListView_Menu = com.dalvevo.support.R.style.Base_Widget_AppCompat_ListView_Menu;
    	public static int Base_Widget_AppCompat_TextView_SpinnerItem = com.dalvevo.support.R.style.Base_Widget_AppCompat_TextView_SpinnerItem;
    	public static int RtlOverlay_Widget_AppCompat_Search_DropDown = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;
    	public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = com.dalvevo.support.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;
    }
	// Fields copy the styleable constants from the support library's R class.
	public static final class styleable {
		public static int LinearLayoutCompat_showDividers=com.dalvevo.support.R.styleable.LinearLayoutCompat_showDividers;
		public static int LinearLayoutCompat_android_weightSum=com.dalvevo.support.R.styleable.LinearLayoutCompat_android_weightSum;
		public static int LinearLayoutCompat_android_baselineAligned=com.dalvevo.support.R.styleable.LinearLayoutCompat_android_baselineAligned;
		public static int LinearLayoutCompat_android_orientation=com.dalvevo.support.R.styleable.LinearLayoutCompat_android_orientation;
		public static int LinearLayoutCompat_android_gravity=com.dalvevo.support.R.styleable.LinearLayoutCompat_android_gravity;
		public static int LinearLayoutCompat_android_baselineAlignedChildIndex=com.dalvevo.support.R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;
		public static int LinearLayoutCompat_dividerPadding=com.dalvevo.support.R.styleable.LinearLayoutCompat_dividerPadding;
		public static int LinearLayoutCompat_divider=com.dalvevo.support.R.styleable.LinearLayoutCompat_divider;
		public static int LinearLayoutCompat_measureWithLargestChild=com.dalvevo.support.R.styleable.LinearLayoutCompat_measureWithLargestChild;
		public static int[] LinearLayoutCompat_Layout=com.dalvevo.support.R.styleable.LinearLayoutCompat_Layout;
		public static int LinearLayoutCompat_Layout_android_layout_gravity=com.dalvevo.support.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
		public static int LinearLayoutCompat_Layout_android_layout_height=com.dalvevo.support.R.styleable.LinearLayoutCompat_Layout_android_layout_height;
		public static int LinearLayoutCompat_Layout_android_layout_weight=com.dalvevo.support.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
		public static int LinearLayoutCompat_Layout_android_layout_width=com.dalvevo.support.R.styleable.LinearLayoutCompat_Layout_android_layout_width;
		public static int[] ListPopupWindow=com.dalvevo.support.R.styleable.ListPopupWindow;
		public static int ListPopupWindow_android_dropDownVerticalOffset=com.dalvevo.support.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;
		public static int ListPopupWindow_android_dropDownHorizontalOffset=com.dalvevo.support.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
		public static int[] MenuGroup=com.dalvevo.support.R.styleable.MenuGroup;
		public static int MenuGroup_android_enabled=com.dalvevo.support.R.styleable.MenuGroup_android_enabled;
		public static int MenuGroup_android_id=com.dalvevo.support.R.styleable.MenuGroup_android_id;
		public static int MenuGroup_android_visible=com.dalvevo.support.R.styleable.MenuGroup_android_visible;
		public static int MenuGroup_android_menuCategory=com.dalvevo.support.R.styleable.MenuGroup_android_menuCategory;
		public static int MenuGroup_android_orderInCategory=com.dalvevo.support.R.styleable.MenuGroup_android_orderInCategory;
		public static int MenuGroup_android_checkableBehavior=com.dalvevo.support.R.styleable.MenuGroup_android_checkableBehavior;
		public static int[] MenuItem=com.dalvevo.support.R.styleable.MenuItem;
		public static int MenuItem_android_icon=com.dalvevo.support.R.styleable.MenuItem_android_icon;
		public static int MenuItem_android_enabled=com.dalvevo.support.R.styleable.MenuItem_android_enabled;
		public static int MenuItem_android_id=com.dalvevo.support.R.styleable.MenuItem_android_id;
		public static int MenuItem_android_checked=com.dalvevo.support.R.styleable.MenuItem_android_checked;
		public static int MenuItem_android_visible=com.dalvevo.support.R.styleable.MenuItem_android_visible;
		public static int MenuItem_android_menuCategory=com.dalvevo.support.R.styleable.MenuItem_android_menuCategory;
		public static int MenuItem_android_orderInCategory=com.dalvevo.support.R.styleable.MenuItem_android_orderInCategory;
		public static int MenuItem_android_title=com.dalvevo.support.R.styleable.MenuItem_android_title;
		public static int MenuItem_android_titleCondensed=com.dalvevo.support.R.styleable.MenuItem_android_titleCondensed;
		public static int MenuItem_android_alphabeticShortcut=com.dalvevo.support.R.styleable.MenuItem_android_alphabeticShortcut;
		public static int MenuItem_android_numericShortcut=com.dalvevo.support.R.styleable.MenuItem_android_numericShortcut;
		public static int MenuItem_android_checkable=com.dalvevo.support.R.styleable.MenuItem_android_checkable;
		public static int MenuItem_android_onClick=com.dalvevo.support.R.styleable.MenuItem_android_onClick;
		public static int MenuItem_showAsAction=com.dalvevo.support.R.styleable.MenuItem_showAsAction;
		public static int MenuItem_actionLayout=com.dalvevo.support.R.styleable.MenuItem_actionLayout;
		public static int MenuItem_actionViewClass=com.dalvevo.support.R.styleable.MenuItem_actionViewClass;
		public static int MenuItem_actionProviderClass=com.dalvevo.support.R.styleable.MenuItem_actionProviderClass;
		public static int MenuItem_contentDescription=com.dalvevo.support.R.styleable.MenuItem_contentDescription;
		public static int MenuItem_tooltipText=com.dalvevo.support.R.styleable.MenuItem_tooltipText;
		public static int MenuItem_iconTint=com.dalvevo.support.R.styleable.MenuItem_iconTint;
		public static int MenuItem_iconTintMode=com.dalvevo.support.R.styleable.MenuItem_iconTintMode;
		public static int MenuItem_numericModifiers=com.dalvevo.support.R.styleable.MenuItem_numericModifiers;
		public static int MenuItem_alphabeticModifiers=com.dalvevo.support.R.styleable.MenuItem_alphabeticModifiers;
		public static int[] MenuView=com.dalvevo.support.R.styleable.MenuView;
		public static int MenuView_android_windowAnimationStyle=com.dalvevo.support.R.styleable.MenuView_android_windowAnimationStyle;
		public static int MenuView_android_itemTextAppearance=com.dalvevo.support.R.styleable.MenuView_android_itemTextAppearance;
		public static int MenuView_android_horizontalDivider=com.dalvevo.support.R.styleable.MenuView_android_horizontalDivider;
		public static int MenuView_android_verticalDivider=com.dalvevo.support.R.styleable.MenuView_android_verticalDivider;
		public static int MenuView_android_headerBackground=com.dalvevo.support.R.styleable.MenuView_android_headerBackground;
		public static int MenuView_android_itemBackground=com.dalvevo.support.R.styleable.MenuView_android_itemBackground;
		public static int MenuView_android_itemIconDisabledAlpha=com.dalvevo.support.R.styleable.MenuView_android_itemIconDisabledAlpha;
		public static int MenuView_preserveIconSpacing=com.dalvevo.support.R.styleable.MenuView_preserveIconSpacing;
		public static int MenuView_subMenuArrow=com.dalvevo.support.R.styleable.MenuView_subMenuArrow;
		public static int[] PopupWindow=com.dalvevo.support.R.styleable.PopupWindow;
		public static int PopupWindow_android_popupBackground=com.dalvevo.support.R.styleable.PopupWindow_android_popupBackground;
		public static int PopupWindow_android_popupAnimationStyle=com.dalvevo.support.R.styleable.PopupWindow_android_popupAnimationStyle;
		public static int PopupWindow_overlapAnchor=com.dalvevo.support.R.styleable.PopupWindow_overlapAnchor;
		public static int[] PopupWindowBackgroundState=com.dalvevo.support.R.styleable.PopupWindowBackgroundState;
		public static int PopupWindowBackgroundState_state_above_anchor=com.dalvevo.support.R.styleable.PopupWindowBackgroundState_state_above_anchor;
		public static int[] RecycleListView=com.dalvevo.support.R.styleable.RecycleListView;
		public static int RecycleListView_paddingBottomNoButtons=com.dalvevo.support.R.styleable.RecycleListView_paddingBottomNoButtons;
		public static int RecycleListView_paddingTopNoTitle=com.dalvevo.support.R.styleable.RecycleListView_paddingTopNoTitle;
		public static int[] SearchView=com.dalvevo.support.R.styleable.SearchView;
		public static int SearchView_android_focusable=com.dalvevo.support.R.styleable.SearchView_android_focusable;
		public static int SearchView_android_maxWidth=com.dalvevo.support.R.styleable.SearchView_android_maxWidth;
		public static int SearchView_android_inputType=com.dalvevo.support.R.styleable.SearchView_android_inputType;
		public static int SearchView_android_imeOptions=com.dalvevo.support.R.styleable.SearchView_android_imeOptions;
		public static int SearchView_layout=com.dalvevo.support.R.styleable.SearchView_layout;
		public static int SearchView_iconifiedByDefault=com.dalvevo.support.R.styleable.SearchView_iconifiedByDefault;
		public static int SearchView_queryHint=com.dalvevo.support.R.styleable.SearchView_queryHint;
		public static int SearchView_defaultQueryHint=com.dalvevo.support.R.styleable.SearchView_defaultQueryHint;
		public static int SearchView_closeIcon=com.dalvevo.support.R.styleable.SearchView_closeIcon;
		public static int SearchView_goIcon=com.dalvevo.support.R.styleable.SearchView_goIcon;
		public static int SearchView_searchIcon=com.dalvevo.support.R.styleable.SearchView_searchIcon;
		public static int SearchView_searchHintIcon=com.dalvevo.support.R.styleable.SearchView_searchHintIcon;
		public static int SearchView_voiceIcon=com.dalvevo.support.R.styleable.SearchView_voiceIcon;
		public static int SearchView_commitIcon=com.dalvevo.support.R.styleable.SearchView_commitIcon;
		public static int SearchView_suggestionRowLayout=com.dalvevo.support.R.styleable.SearchView_suggestionRowLayout;
		public static int SearchView_queryBackground=com.dalvevo.support.R.styleable.SearchView_queryBackground;
		public static int SearchView_submitBackground=com.dalvevo.support.R.styleable.SearchView_submitBackground;
		public static int[] Spinner=com.dalvevo.support.R.styleable.Spinner;
		public static int Spinner_android_entries=com.dalvevo.support.R.styleable.Spinner_android_entries;
		public static int Spinner_android_popupBackground=com.dalvevo.support.R.styleable.Spinner_android_popupBackground;
		public static int Spinner_android_prompt=com.dalvevo.support.R.styleable.Spinner_android_prompt;
		public static int Spinner_android_dropDownWidth=com.dalvevo.support.R.styleable.Spinner_android_dropDownWidth;
		public static int Spinner_popupTheme=com.dalvevo.support.R.styleable.Spinner_popupTheme;
		public static int[] StateListDrawable=com.dalvevo.support.R.styleable.StateListDrawable;
		public static int StateListDrawable_android_visible=com.dalvevo.support.R.styleable.StateListDrawable_android_visible;
		public static int StateListDrawable_android_variablePadding=com.dalvevo.support.R.styleable.StateListDrawable_android_variablePadding;
		public static int StateListDrawable_android_constantSize=com.dalvevo.support.R.styleable.StateListDrawable_android_constantSize;
		public static int StateListDrawable_android_dither=com.dalvevo.support.R.styleable.StateListDrawable_android_dither;
		public static int StateListDrawable_android_enterFadeDuration=com.dalvevo.support.R.styleable.StateListDrawable_android_enterFadeDuration;
		public static int StateListDrawable_android_exitFadeDuration=com.dalvevo.support.R.styleable.StateListDrawable_android_exitFadeDuration;
		public static int[] StateListDrawableItem=com.dalvevo.support.R.styleable.StateListDrawableItem;
		public static int StateListDrawableItem_android_drawable=com.dalvevo.support.R.styleable.StateListDrawableItem_android_drawable;
		public static int[] SwitchCompat=com.dalvevo.support.R.styleable.SwitchCompat;
		public static int SwitchCompat_android_textOn=com.dalvevo.support.R.styleable.SwitchCompat_android_textOn;
		public static int SwitchCompat_android_textOff=com.dalvevo.support.R.styleable.SwitchCompat_android_textOff;
		public static int SwitchCompat_android_thumb=com.dalvevo.support.R.styleable.SwitchCompat_android_thumb;
		public static int SwitchCompat_showText=com.dalvevo.support.R.styleable.SwitchCompat_showText;
		public static int SwitchCompat_splitTrack=com.dalvevo.support.R.styleable.SwitchCompat_splitTrack;
		public static int SwitchCompat_switchMinWidth=com.dalvevo.support.R.styleable.SwitchCompat_switchMinWidth;
		public static int SwitchCompat_switchPadding=com.dalvevo.support.R.styleable.SwitchCompat_switchPadding;
		public static int SwitchCompat_switchTextAppearance=com.dalvevo.support.R.styleable.SwitchCompat_switchTextAppearance;
		public static int SwitchCompat_thumbTextPadding=com.dalvevo.support.R.styleable.SwitchCompat_thumbTextPadding;
		public static int SwitchCompat_thumbTint=com.dalvevo.support.R.styleable.SwitchCompat_thumbTint;
		public static int SwitchCompat_thumbTintMode=com.dalvevo.support.R.styleable.SwitchCompat_thumbTintMode;
		public static int SwitchCompat_track=com.dalvevo.support.R.styleable.SwitchCompat_track;
		public static int SwitchCompat_trackTint=com.dalvevo.support.R.styleable.SwitchCompat_trackTint;
		public static int SwitchCompat_trackTintMode=com.dalvevo.support.R.styleable.SwitchCompat_trackTintMode;
		public static int[] TextAppearance=com.dalvevo.support.R.styleable.TextAppearance;
		public static int TextAppearance_android_textColor=com.dalvevo.support.R.styleable.TextAppearance_android_textColor;
		public static int TextAppearance_android_textColorHint=com.dalvevo.support.R.styleable.TextAppearance_android_textColorHint;
		public static int TextAppearance_android_textColorLink=com.dalvevo.support.R.styleable.TextAppearance_android_textColorLink;
		public static int TextAppearance_android_textSize=com.dalvevo.support.R.styleable.TextAppearance_android_textSize;
		public static int TextAppearance_android_typeface=com.dalvevo.support.R.styleable.TextAppearance_android_typeface;
		public static int TextAppearance_android_textStyle=com.dalvevo.support.R.styleable.TextAppearance_android_textStyle;
		public static int TextAppearance_android_shadowColor=com.dalvevo.support.R.styleable.TextAppearance_android_shadowColor;
		public static int TextAppearance_android_shadowDx=com.dalvevo.support.R.styleable.TextAppearance_android_shadowDx;
		public static int TextAppearance_android_shadowDy=com.dalvevo.support.R.styleable.TextAppearance_android_shadowDy;
		public static int TextAppearance_android_shadowRadius=com.dalvevo.support.R.styleable.TextAppearance_android_shadowRadius;
		public static int TextAppearance_android_fontFamily=com.dalvevo.support.R.styleable.TextAppearance_android_fontFamily;
		public static int TextAppearance_fontFamily=com.dalvevo.support.R.styleable.TextAppearance_fontFamily;
		public static int TextAppearance_textAllCaps=com.dalvevo.support.R.styleable.TextAppearance_textAllCaps;
		public static int[] Toolbar=com.dalvevo.support.R.styleable.Toolbar;
		public static int Toolbar_android_gravity=com.dalvevo.support.R.styleable.Toolbar_android_gravity;
		public static int Toolbar_android_minHeight=com.dalvevo.support.R.styleable.Toolbar_android_minHeight;
		public static int Toolbar_contentInsetStart=com.dalvevo.support.R.styleable.Toolbar_contentInsetStart;
		public static int Toolbar_contentInsetEnd=com.dalvevo.support.R.styleable.Toolbar_contentInsetEnd;
		public static int Toolbar_contentInsetLeft=com.dalvevo.support.R.styleable.Toolbar_contentInsetLeft;
		public static int Toolbar_contentInsetRight=com.dalvevo.support.R.styleable.Toolbar_contentInsetRight;
		public static int Toolbar_contentInsetStartWithNavigation=com.dalvevo.support.R.styleable.Toolbar_contentInsetStartWithNavigation;
		public static int Toolbar_contentInsetEndWithActions=com.dalvevo.support.R.styleable.Toolbar_contentInsetEndWithActions;
		public static int Toolbar_popupTheme=com.dalvevo.support.R.styleable.Toolbar_popupTheme;
		public static int Toolbar_title=com.dalvevo.support.R.styleable.Toolbar_title;
		public static int Toolbar_subtitle=com.dalvevo.support.R.styleable.Toolbar_subtitle;
		public static int Toolbar_titleTextAppearance=com.dalvevo.support.R.styleable.Toolbar_titleTextAppearance;
		public static int Toolbar_subtitleTextAppearance=com.dalvevo.support.R.styleable.Toolbar_subtitleTextAppearance;
		public static int Toolbar_titleMargin=com.dalvevo.support.R.styleable.Toolbar_titleMargin;
		public static int Toolbar_titleMargins=com.dalvevo.support.R.styleable.Toolbar_titleMargins;
		public static int Toolbar_titleMarginStart=com.dalvevo.support.R.styleable.Toolbar_titleMarginStart;
		public static int Toolbar_titleMarginEnd=com.dalvevo.support.R.styleable.Toolbar_titleMarginEnd;
		public static int Toolbar_titleMarginTop=com.dalvevo.support.R.styleable.Toolbar_titleMarginTop;
		public static int Toolbar_titleMarginBottom=com.dalvevo.support.R.styleable.Toolbar_titleMarginBottom;
		public static int Toolbar_maxButtonHeight=com.dalvevo.support.R.styleable.Toolbar_maxButtonHeight;
		public static int Toolbar_buttonGravity=com.dalvevo.support.R.styleable.Toolbar_buttonGravity;
		public static int Toolbar_collapseIcon=com.dalvevo.support.R.styleable.Toolbar_collapseIcon;
		public static int Toolbar_collapseContentDescription=com.dalvevo.support.R.styleable.Toolbar_collapseContentDescription;
		public static int Toolbar_navigationIcon=com.dalvevo.support.R.styleable.Toolbar_navigationIcon;
		public static int Toolbar_navigationContentDescription=com.dalvevo.support.R.styleable.Toolbar_navigationContentDescription;
		public static int Toolbar_logo=com.dalvevo.support.R.styleable.Toolbar_logo;
		public static int Toolbar_logoDescription=com.dalvevo.support.R.styleable.Toolbar_logoDescription;
		public static int Toolbar_titleTextColor=com.dalvevo.support.R.styleable.Toolbar_titleTextColor;
		public static int Toolbar_subtitleTextColor=com.dalvevo.support.R.styleable.Toolbar_subtitleTextColor;
		public static int[] View=com.dalvevo.support.R.styleable.View;
		public static int View_android_theme=com.dalvevo.support.R.styleable.View_android_theme;
		public static int View_android_focusable=com.dalvevo.support.R.styleable.View_android_focusable;
		public static int View_paddingStart=com.dalvevo.support.R.styleable.View_paddingStart;
		public static int View_paddingEnd=com.dalvevo.support.R.styleable.View_paddingEnd;
		public static int View_theme=com.dalvevo.support.R.styleable.View_theme;
		public static int[] ViewBackgroundHelper=com.dalvevo.support.R.styleable.ViewBackgroundHelper;
		public static int ViewBackgroundHelper_android_background=com.dalvevo.support.R.styleable.ViewBackgroundHelper_android_background;
		public static int ViewBackgroundHelper_backgroundTint=com.dalvevo.support.R.styleable.ViewBackgroundHelper_backgroundTint;
		public static int ViewBackgroundHelper_backgroundTintMode=com.dalvevo.support.R.styleable.ViewBackgroundHelper_backgroundTintMode;
		public static int[] ViewStubCompat=com.dalvevo.support.R.styleable.ViewStubCompat;
		public static int ViewStubCompat_android_id=com.dalvevo.support.R.styleable.ViewStubCompat_android_id;
		public static int ViewStubCompat_android_layout=com.dalvevo.support.R.styleable.ViewStubCompat_android_layout;
		public static int ViewStubCompat_android_inflatedId=com.dalvevo.support.R.styleable.ViewStubCompat_android_inflatedId;
	}
}

package com.talnora.basesdk.gameexit;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static int efun_gameexit_bg = 2131230959;
		public static int efun_gameexit_dialog_style = 2131230960;
		public static int efun_gameexit_logo = 2131230961;
		public static int efun_gameexit_logout = 2131230962;
		public static int efun_gameexit_logout_click = 2131230963;
		public static int efun_gameexit_logout_normol = 2131230964;
		public static int efun_gameexit_play = 2131230965;
		public static int efun_gameexit_play_click = 2131230966;
		public static int efun_gameexit_play_normol = 2131230967;
	}

	public static final class string {
		private string() {
		}

		public static int efun_eplay_default_website = 2131689664;
		public static int efun_gameexit_play_unable = 2131689666;
	}

	public static final class style {
		private style() {
		}

		public static int efun_gameexit_transparentDialog = 2131755381;
	}
}

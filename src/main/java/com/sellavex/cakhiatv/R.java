package com.sellavex.cakhiatv;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951698;
        public static final int network_text = 2131951887;
        public static final int tai_ban_moi = 2131951895;
        public static final int text_noti = 2131951896;
        public static final int title_home = 2131951897;

        private string() {
        }
    }

    public static final class layout {
        public static final int activity_ban_moi = 2131558428;
        public static final int activity_full_match = 2131558429;
        public static final int activity_main = 2131558430;
        public static final int activity_match = 2131558431;
        public static final int activity_splash = 2131558432;
        public static final int match_controller = 2131558478;

        private layout() {
        }
    }

    public static final class id {
        public static final int bg_player_fullscreen = 2131361958;
        public static final int btnCapNhat = 2131361965;
        public static final int btnThuLai = 2131361966;
        public static final int imgBot = 2131362147;
        public static final int imgBtnBack = 2131362148;
        public static final int imgNetwork = 2131362149;
        public static final int img_open_full = 2131362150;
        public static final int img_reload = 2131362151;
        public static final int layout_ads = 2131362166;
        public static final int layout_network = 2131362167;
        public static final int loading = 2131362178;
        public static final int loadingNetwork = 2131362179;
        public static final int playerView = 2131362284;
        public static final int progress_video = 2131362290;
        public static final int progress_webview = 2131362291;
        public static final int splash_logo = 2131362350;
        public static final int swipeRefreshLayout = 2131362375;
        public static final int toolbar = 2131362413;
        public static final int tvBanMoi = 2131362425;
        public static final int tvNetwork = 2131362426;
        public static final int tvNoti = 2131362427;
        public static final int tvTitle = 2131362428;
        public static final int wvChatBox = 2131362453;
        public static final int wvGetMatch = 2131362454;
        public static final int wvHome = 2131362455;

        private id() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131165309;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bot = 2131230974;
        public static final int ic_back = 2131231088;
        public static final int ic_close_full = 2131231090;
        public static final int ic_error = 2131231091;
        public static final int ic_launcher_background = 2131231093;
        public static final int ic_launcher_foreground = 2131231094;
        public static final int ic_open_full = 2131231102;
        public static final int ic_reload = 2131231103;
        public static final int logo = 2131231104;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_background = 2131755009;
        public static final int ic_launcher_foreground = 2131755010;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class color {
        public static final int bg_red = 2131099711;
        public static final int black = 2131099712;
        public static final int colorPrimary = 2131099725;
        public static final int purple_200 = 2131100290;
        public static final int purple_500 = 2131100291;
        public static final int purple_700 = 2131100292;
        public static final int red = 2131100293;
        public static final int teal_200 = 2131100306;
        public static final int teal_700 = 2131100307;
        public static final int white = 2131100310;

        private color() {
        }
    }

    public static final class style {
        public static final int Theme_Cakhiatv = 2132017731;

        private style() {
        }
    }
}

package com.umeng.socialize.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }
        
        public static int umeng_socialize_menu_default = 2131231322;
        public static int umeng_socialize_copy = 2131231317;
        public static int umeng_socialize_share_web = 2131231328;
        public static int umeng_socialize_more = 2131231323;
        public static int umeng_socialize_copyurl = 2131231318;
        public static int umeng_socialize_delete = 2131231319;
        public static int umeng_socialize_edit_bg = 2131231320;
        public static int umeng_socialize_btn_bg = 2131231316;
        public static int umeng_socialize_back_icon = 2131231315;
        public static int umeng_socialize_share_music = 2131231326;
        public static int umeng_socialize_share_video = 2131231327;
    }

    public static final class id {
        private id() {
        }
        
        public static int umeng_socialize_share_titlebar = 2131297508;
        public static int umeng_image_edge = 2131297501;
        public static int umeng_del = 2131297500;
        public static int umeng_share_icon = 2131297503;
        public static int umeng_socialize_follow_check = 2131297505;
        public static int umeng_socialize_share_word_num = 2131297509;
        public static int umeng_socialize_follow = 2131297504;
        public static int root = 2131297237;
        public static int progress_bar_parent = 2131297110;
        public static int umeng_socialize_share_bottom_area = 2131297506;
        public static int umeng_socialize_titlebar = 2131297510;
        public static int socialize_image_view = 2131297313;
        public static int umeng_title = 2131297511;
        public static int socialize_text_view = 2131297314;
        public static int umeng_web_title = 2131297512;
        public static int umeng_back = 2131297499;
        public static int webView = 2131297562;
        public static int umeng_socialize_share_edittext = 2131297507;
        public static int umeng_share_btn = 2131297502;
    }

    public static final class layout {
        private layout() {
        }
        
        public static int umeng_socialize_share = 2131493190;
        public static int umeng_socialize_oauth_dialog = 2131493189;
        public static int socialize_share_menu_item = 2131493172;
    }

    public static final class string {
        private string() {
        }
        
        public static int umeng_socialize_sharetotencent = 2131887090;
        public static int umeng_socialize_sharetodouban = 2131887086;
        public static int umeng_socialize_sharetorenren = 2131887088;
        public static int umeng_socialize_sharetosina = 2131887089;
        public static int umeng_socialize_sharetotwitter = 2131887091;
        public static int umeng_socialize_sharetolinkin = 2131887087;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_UMDefault = 2131952306;
        public static int umeng_socialize_popup_dialog = 2131952839;
    }
}

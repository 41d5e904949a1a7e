package org.fenvevel.android.client;

public final class R {
    private R() {
    }

    public static final class id {

        public static final int btnConnection = 2131361920;
        public static final int customLytParent = 2131361986;
        public static final int loadingMsg = 2131362199;
        public static final int progressBar1 = 2131362309;
        public static final int webView = 2131362523;
        private id(){}
    }

    public static final class layout {

        public static final int activity_connection = 2131558431;
        public static final int main_custome_layout = 2131558477;
        public static final int progressdialog = 2131558537;
        private layout() {}
    }

    public static final class string {

        public static final int activity_name = 2131886107;
        public static final int app_name = 2131886109;
        public static final int connected_server_state = 2131886143;
        public static final int launcher_name = 2131886167;
        public static final int reconnecting_server_state = 2131886275;
        public static final int server_default_name_outline = 2131886285;
        private string(){}
    }

    public static final class style {

        public static final int Theme_AppCompat_Translucent = 2131952116;
        private style(){}
    }

    public static final class drawable {

        public static final int small_icon = 2131231066;
        private drawable() {

        }
    }

    public static final class color {

        public static final int colorprogress = 2131099704;
        public static final int popupbtn = 2131100237;
        private color(){ }
    }

    public  static final class array {

        public static final int reserved_bypass_subnets = 2130903041;
        private array() { }
    }

    public static final class xml {

        public static final int config = 2132082688;
        private xml(){}
    }
}

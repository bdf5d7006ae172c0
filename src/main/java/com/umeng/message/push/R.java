package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int notification_bar_image = 2131165428;
        public static final int u_push_notification_banner_image = 2131165573;
        public static final int u_push_notification_content = 2131165574;
        public static final int u_push_notification_icon = 2131165575;
        public static final int u_push_notification_title = 2131165576;
        public static final int u_push_notification_top = 2131165577;
    }

    public static final class layout {
        private layout() {
        }

        public static final int upush_bar_image_notification = 2131361845;
        public static final int upush_notification_banner = 2131361846;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131558428;
    }
}

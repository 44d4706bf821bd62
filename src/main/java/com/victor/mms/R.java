package com.victor.mms;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int file = 0x7f0800a9;
        public static final int folder = 0x7f0800aa;
    }

    public static final class id {
        private id() {}

        public static final int file_picker_image = 0x7f0a00d0;
        public static final int file_picker_text = 0x7f0a00d1;
    }

    public static final class layout {
        private layout() {}

        public static final int file_picker_empty_view = 0x7f0d0060;
        public static final int file_picker_list_item = 0x7f0d0061;
    }

    public static final class string {
        private string() {}

        public static final int auto_select_apn = 0x7f100024;
        public static final int auto_select_failed = 0x7f100025;
        public static final int auto_select_multiple_apns = 0x7f100026;
        public static final int dl_failure_notification = 0x7f100062;
        public static final int download_later = 0x7f100063;
        public static final int invalid_destination = 0x7f10007e;
        public static final int message_queued = 0x7f100087;
        public static final int no_apn = 0x7f1000ae;
        public static final int no_subject = 0x7f1000af;
        public static final int ok = 0x7f1000b4;
        public static final int service_message_not_found = 0x7f1000d1;
        public static final int service_network_problem = 0x7f1000d2;
        public static final int service_not_activated = 0x7f1000d3;
        public static final int unknown_sender = 0x7f1000fd;
    }

    public static final class xml {
        private xml() {}

        public static final int apns = 0x7f130000;
        public static final int mms_config = 0x7f130002;
    }
}

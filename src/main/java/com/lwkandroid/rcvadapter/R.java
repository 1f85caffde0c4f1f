package com.lwkandroid.rcvadapter;

public final class R {

    public static final class attr {

        public static final int layoutManager = 2130968933;

        public static final int reverseLayout = 2130969074;

        public static final int spanCount = 2130969120;

        public static final int stackFromEnd = 2130969192;
    }


    public static final class dimen {

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165413;
    }


    public static final class drawable {

        public static final int loadmore_fail = 2131230974;

        public static final int loadmore_success = 2131230975;

        public static final int rcvadapter_progressbar_circle = 2131231039;
    }


    public static final class id {

        public static final int fl_rcv_loadmore_status = 2131296485;

        public static final int img_rcv_loadmore_status = 2131296522;

        public static final int item_touch_helper_previous_elevation = 2131296532;

        public static final int ll_rcv_loadmore_content = 2131296649;

        public static final int pgb_rcv_loadmore_loading = 2131296760;

        public static final int tv_rcv_loadmore_status = 2131297362;
    }


    public static final class layout {

        public static final int layout_rcvadapter_loadmore = 2131493158;
    }


    public static final class string {

        public static final int rcv_loadmore_fail = 2131755511;

        public static final int rcv_loadmore_init = 2131755512;

        public static final int rcv_loadmore_loading = 2131755513;

        public static final int rcv_loadmore_nomoredata = 2131755514;

        public static final int rcv_loadmore_success = 2131755515;
    }


    public static final class styleable {

        public static final int[] RecyclerView = {16842948, 16842993, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968933, 2130969074, 2130969120, 2130969192};

        public static final int RecyclerView_android_descendantFocusability = 1;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 2;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

        public static final int RecyclerView_layoutManager = 7;

        public static final int RecyclerView_reverseLayout = 8;

        public static final int RecyclerView_spanCount = 9;

        public static final int RecyclerView_stackFromEnd = 10;
    }
}

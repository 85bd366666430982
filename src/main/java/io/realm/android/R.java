package io.realm.android;

public final class R {
    public static final class styleable {
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321};
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131689480;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361975;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361976;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361977;
    }

    public static final class attr {
        public static final int layoutManager = 2130772313;
        public static final int reverseLayout = 2130772315;
        public static final int spanCount = 2130772314;
        public static final int stackFromEnd = 2130772316;
    }
}

package com.brasafen.plugin.xgpush;

public final class R {
 
    public static final class string {
        public static final int app_name = 2131165240;
        public static final int xgpush_access_id = 2131166302;
        public static final int xgpush_access_key = 2131166303;
    }
    
    public static final class layout {
		public static final int splash_full_screen = 2130903281;
		public static final int splash_screen = 2130903282;
	}
	
	public static final class id {
		public static final int splash = 2131624788;
		public static final int splash_img_full = 2131624789;
		public static final int splash_img_1 = 2131624790;
	}
}

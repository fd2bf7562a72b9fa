package com.brinovel.InterestingOfScience;

public final class R {
    public static final class anim {
        public static final int activity_close=0x7f040000;
        public static final int in_from_down=0x7f040001;
        public static final int out_from_down=0x7f040002;
        public static final int out_to_up=0x7f040003;
        public static final int slide_bottom_in=0x7f040004;
        public static final int slide_bottom_out=0x7f040005;
        public static final int slide_top_in=0x7f040006;
        public static final int slide_top_out=0x7f040007;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int activity_background=0x7f060002;
        public static final int default_bg=0x7f060003;
        public static final int gc_black=0x7f060008;
        public static final int gc_gray=0x7f060007;
        public static final int gc_green=0x7f060004;
        public static final int gc_light_green=0x7f060005;
        public static final int gc_white=0x7f060006;
        public static final int greeting_background=0x7f060001;
        public static final int transparent_background=0x7f060000;
    }
    public static final class dimen {
        public static final int add_webview_layout_marginBottom=0x7f070003;
        public static final int add_webview_layout_marginLeft=0x7f070002;
        public static final int add_webview_layout_marginRight=0x7f070001;
        public static final int add_webview_layout_marginTop=0x7f070000;
    }
    public static final class drawable {
        public static final int advideo_btn_clouse_normal=0x7f020000;
        public static final int advideo_btn_clouse_pressed=0x7f020001;
        public static final int advideo_btn_downlod_normal=0x7f020002;
        public static final int advideo_btn_downlod_pressed=0x7f020003;
        public static final int alpha1=0x7f020004;
        public static final int bg_advideo_bubble=0x7f020005;
        public static final int board_iphone_ad=0x7f020006;
        public static final int btn_ad_close=0x7f020007;
        public static final int btn_ad_close_pressed=0x7f020008;
        public static final int btn_closed=0x7f020009;
        public static final int btn_clouse_normal=0x7f02000a;
        public static final int btn_clouse_pressed=0x7f02000b;
        public static final int btn_clouse_recommend=0x7f02000c;
        public static final int btn_ok=0x7f02000d;
        public static final int closed_btn=0x7f02000e;
        public static final int gc_anim_title=0x7f02000f;
        public static final int gc_arrow_big=0x7f020010;
        public static final int gc_arrow_little=0x7f020011;
        public static final int gc_arrow_text=0x7f020012;
        public static final int gc_center_about=0x7f020013;
        public static final int gc_center_edit=0x7f020014;
        public static final int gc_center_gameshare=0x7f020015;
        public static final int gc_center_help=0x7f020016;
        public static final int gc_center_look=0x7f020017;
        public static final int gc_center_online_service=0x7f020018;
        public static final int gc_center_recharge=0x7f020019;
        public static final int gc_center_safely=0x7f02001a;
        public static final int gc_center_save=0x7f02001b;
        public static final int gc_center_transaction_details=0x7f02001c;
        public static final int gc_contract_press=0x7f02001d;
        public static final int gc_default_icon=0x7f02001e;
        public static final int gc_drag_hide=0x7f02001f;
        public static final int gc_edit_del=0x7f020020;
        public static final int gc_exit_share=0x7f020021;
        public static final int gc_game_service_tel=0x7f020022;
        public static final int gc_gamehall=0x7f020023;
        public static final int gc_icon_extend=0x7f020024;
        public static final int gc_icon_shrink=0x7f020025;
        public static final int gc_member_green=0x7f020026;
        public static final int gc_member_yellow=0x7f020027;
        public static final int gc_more_game=0x7f020028;
        public static final int gc_notification_icon=0x7f020029;
        public static final int gc_online_service_logo=0x7f02002a;
        public static final int gc_piccode=0x7f02002b;
        public static final int gc_piccode_refresh=0x7f02002c;
        public static final int gc_recharge_sale=0x7f02002d;
        public static final int gc_recommend_flow_two=0x7f02002e;
        public static final int gc_recommend_hall=0x7f02002f;
        public static final int gc_share_qq=0x7f020030;
        public static final int gc_share_sina=0x7f020031;
        public static final int gc_share_sms=0x7f020032;
        public static final int gc_share_weixin_timeline=0x7f020033;
        public static final int gc_share_weixinfriend=0x7f020034;
        public static final int gc_sound_off=0x7f020035;
        public static final int gc_sound_on=0x7f020036;
        public static final int gc_start_cmcc=0x7f020037;
        public static final int gc_start_game=0x7f020038;
        public static final int gc_start_login=0x7f020039;
        public static final int gc_start_logo=0x7f02003a;
        public static final int gc_step_focused=0x7f02003b;
        public static final int gc_step_unfocus=0x7f02003c;
        public static final int gc_title_arrow=0x7f02003d;
        public static final int gc_title_exit=0x7f02003e;
        public static final int gc_title_logo=0x7f02003f;
        public static final int gc_user_center=0x7f020040;
        public static final int gc_window=0x7f020041;
        public static final int icon=0x7f020042;
        public static final int logo=0x7f020043;
        public static final int shape=0x7f020044;
        public static final int weibosdk_bg_btn=0x7f020045;
        public static final int weibosdk_bg_content=0x7f020046;
        public static final int weibosdk_bg_delwords=0x7f020047;
        public static final int weibosdk_bg_delwords_nor=0x7f020048;
        public static final int weibosdk_bg_delwords_sel=0x7f020049;
        public static final int weibosdk_bg_title=0x7f02004a;
        public static final int weibosdk_del_pic=0x7f02004b;
        public static final int weibosdk_icon_delwords=0x7f02004c;
        public static final int weibosdk_image_background=0x7f02004d;
    }
    public static final class id {
        public static final int adall=0x7f0a0001;
        public static final int adddall=0x7f0a0000;
        public static final int board_iphone_ad=0x7f0a0004;
        public static final int btn_ad_diemss=0x7f0a0007;
        public static final int btn_ok=0x7f0a0006;
        public static final int btn_rec_play=0x7f0a0005;
        public static final int closed_btn=0x7f0a0003;
        public static final int downall=0x7f0a0008;
        public static final int laodingweb=0x7f0a0002;
        public static final int web=0x7f0a0009;
        public static final int weibosdk_btnClose=0x7f0a000b;
        public static final int weibosdk_btnPhoto=0x7f0a000c;
        public static final int weibosdk_btnSend=0x7f0a000d;
        public static final int weibosdk_etEdit=0x7f0a0015;
        public static final int weibosdk_flPic=0x7f0a0012;
        public static final int weibosdk_ivDelPic=0x7f0a0014;
        public static final int weibosdk_ivImage=0x7f0a0013;
        public static final int weibosdk_llImage=0x7f0a000e;
        public static final int weibosdk_ll_text_limit_unit=0x7f0a0010;
        public static final int weibosdk_rlTitle=0x7f0a000a;
        public static final int weibosdk_rlTotal=0x7f0a000f;
        public static final int weibosdk_tv_text_limit=0x7f0a0011;
    }
    public static final class layout {
        public static final int add=0x7f030000;
        public static final int adpopupwindow=0x7f030001;
        public static final int downmain=0x7f030002;
        public static final int recommend=0x7f030003;
        public static final int weibosdk_share_mblog_view=0x7f030004;
    }
    public static final class raw {
        public static final int ad=0x7f050000;
        public static final int opening_sound=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int back_exit=0x7f080018;
        public static final int g_class_name=0x7f080019;
        public static final int loading_tip=0x7f080017;
        public static final int login_tip=0x7f080015;
        public static final int menu_settings=0x7f080001;
        public static final int telephone_unknown_number=0x7f080016;
        public static final int testcontent=0x7f080013;
        public static final int title_activity_main=0x7f080002;
        public static final int title_tip=0x7f080014;
        public static final int weibosdk_app_name=0x7f080007;
        public static final int weibosdk_attention=0x7f080003;
        public static final int weibosdk_cancel=0x7f080006;
        public static final int weibosdk_close=0x7f08000a;
        public static final int weibosdk_comment=0x7f080010;
        public static final int weibosdk_del_pic=0x7f08000f;
        public static final int weibosdk_delete_all=0x7f080004;
        public static final int weibosdk_fav=0x7f080012;
        public static final int weibosdk_forward=0x7f080011;
        public static final int weibosdk_ok=0x7f080005;
        public static final int weibosdk_photo=0x7f080009;
        public static final int weibosdk_please_login=0x7f08000c;
        public static final int weibosdk_send=0x7f080008;
        public static final int weibosdk_send_failed=0x7f08000e;
        public static final int weibosdk_send_sucess=0x7f08000d;
        public static final int weibosdk_share_dialog_title=0x7f08000b;
    }
    public static final class style {
        public static final int AnimationActivity=0x7f090004;
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int MyDialogStyle=0x7f090007;
        public static final int Translucent_NoTitle1=0x7f090002;
        public static final int Transparent=0x7f090005;
        public static final int default_animation=0x7f090006;
        public static final int loginBackGround=0x7f090003;
    }
}

package cn.com.ralvazo.widget;

public final class R
{
  public static final class anim {
    public static final int frag_enter = 2130771979;
    public static final int frag_exit = 2130771980;
  }

  public static final class attr {
    public static final int BottomLine = 2130837504;
    public static final int IndicatorColor = 2130837505;
    public static final int IndicatorTextSize = 2130837506;
    public static final int IndicatorTypeface = 2130837507;
    public static final int LineAnim = 2130837508;
    public static final int NormalColor = 2130837509;
    public static final int NormalTextSize = 2130837510;
    public static final int NormalTypeface = 2130837511;
    public static final int TabSpace = 2130837512;
    public static final int TextAnim = 2130837513;
    public static final int border = 2130837572;
    public static final int borderColor = 2130837573;
    public static final int checkedColor = 2130837589;
    public static final int focusPosition = 2130837644;
    public static final int gravity = 2130837658;
    public static final int horizontalSpacing = 2130837663;
    public static final int imageRadius = 2130837669;
    public static final int percentWeight = 2130837758;
    public static final int ptr_content = 2130837765;
    public static final int ptr_duration_to_close = 2130837766;
    public static final int ptr_duration_to_close_header = 2130837767;
    public static final int ptr_header = 2130837768;
    public static final int ptr_keep_header_when_refresh = 2130837769;
    public static final int ptr_pull_to_fresh = 2130837770;
    public static final int ptr_ratio_of_header_height_to_refresh = 2130837771;
    public static final int ptr_resistance = 2130837772;
    public static final int ptr_rotate_ani_time = 2130837773;
    public static final int radius = 2130837777;
    public static final int radiusType = 2130837778;
    public static final int ready_video_layout_id = 2130837782;
    public static final int roundType = 2130837784;
    public static final int textColor = 2130837824;
    public static final int textSize = 2130837827;
    public static final int unCheckedColor = 2130837856;
    public static final int verticalSpacing = 2130837857;
    public static final int videoScale = 2130837858;
    public static final int viewState = 2130837859;
  }

  public static final class color {
    public static final int common_blue = 2130968675;
    public static final int dark_gray = 2130968676;
    public static final int gray = 2130968686;
    public static final int gray_lighter = 2130968687;
    public static final int letter_index_color = 2130968705;
    public static final int popup_window_border_color = 2130968741;
  }

  public static final class drawable {
    public static final int album_check = 2131099740;
    public static final int album_check_select = 2131099741;
    public static final int icon_material_del = 2131099936;
    public static final int img_btn_add = 2131100004;
    public static final int img_check_btn = 2131100005;
    public static final int popup_rv_background = 2131100099;
    public static final int popup_window_nav_down = 2131100100;
    public static final int popup_window_nav_up = 2131100101;
    public static final int ptr_rotate_arrow = 2131100106;
  }

  public static final class id {
    public static final int all = 2131165225;
    public static final int bold = 2131165243;
    public static final int bottom = 2131165244;
    public static final int cb_img_check = 2131165284;
    public static final int center_horizontal = 2131165286;
    public static final int circle = 2131165298;
    public static final int en_progress_video_loading = 2131165317;
    public static final int en_video_bottom_layout = 2131165318;
    public static final int en_video_fullscreen = 2131165319;
    public static final int en_video_played_duration = 2131165320;
    public static final int en_video_progress = 2131165321;
    public static final int en_video_ready_play = 2131165322;
    public static final int en_video_ready_view = 2131165323;
    public static final int en_video_start = 2131165324;
    public static final int en_video_top_layout = 2131165325;
    public static final int en_video_total_duration = 2131165326;
    public static final int iv_cur_dot = 2131165459;
    public static final int iv_del = 2131165461;
    public static final int iv_img = 2131165489;
    public static final int iv_nav_down = 2131165508;
    public static final int iv_nav_up = 2131165509;
    public static final int left = 2131165589;
    public static final int left_bottom = 2131165590;
    public static final int left_right = 2131165591;
    public static final int left_right_bottom = 2131165592;
    public static final int left_top = 2131165593;
    public static final int left_top_bottom = 2131165594;
    public static final int left_top_right = 2131165595;
    public static final int line_contain_dot = 2131165612;
    public static final int line_horizontal_btns = 2131165619;
    public static final int loadmore_default_footer_progressbar = 2131165686;
    public static final int loadmore_default_footer_tv = 2131165687;
    public static final int normal = 2131165734;
    public static final int ptr_classic_header_rotate_view = 2131165755;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131165756;
    public static final int ptr_classic_header_rotate_view_header_text = 2131165757;
    public static final int ptr_classic_header_rotate_view_header_title = 2131165758;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131165759;
    public static final int rela_dot = 2131165771;
    public static final int right = 2131165791;
    public static final int right_bottom = 2131165792;
    public static final int right_top = 2131165795;
    public static final int rigth = 2131165796;
    public static final int rv_popup_item = 2131165846;
    public static final int surface_container = 2131165890;
    public static final int top = 2131165912;
    public static final int top_bottom = 2131165914;
    public static final int top_right_bottom = 2131165915;
    public static final int underline_layout = 2131166162;
    public static final int video = 2131166177;
    public static final int view_header = 2131166180;
    public static final int view_header_top = 2131166181;
    public static final int vp_contain_dot = 2131166188;
    public static final int web = 2131166192;
  }

  public static final class layout {
    public static final int cube_ptr_classic_default_header = 2131296399;
    public static final int horizontal_btns = 2131296457;
    public static final int item_add_btn = 2131296462;
    public static final int item_img = 2131296479;
    public static final int item_img_contain_check_btn = 2131296480;
    public static final int layout_view_pager_contain_dot = 2131296542;
    public static final int loadmore_default_footer = 2131296584;
    public static final int popup_window_contain_nav = 2131296600;
  }

  public static final class string {
    public static final int cube_ptr_hours_ago = 2131492981;
    public static final int cube_ptr_last_update = 2131492982;
    public static final int cube_ptr_minutes_ago = 2131492983;
    public static final int cube_ptr_pull_down = 2131492984;
    public static final int cube_ptr_pull_down_to_refresh = 2131492985;
    public static final int cube_ptr_refresh_complete = 2131492986;
    public static final int cube_ptr_refreshing = 2131492987;
    public static final int cube_ptr_release_to_refresh = 2131492988;
    public static final int cube_ptr_seconds_ago = 2131492989;
  }

  public static final class styleable {
    public static final int[] ColorIndicator = { 2130837504, 2130837505, 2130837506, 2130837507, 2130837508, 2130837509, 2130837510, 2130837511, 2130837512, 2130837513 };
    public static final int ColorIndicator_BottomLine = 0;
    public static final int ColorIndicator_IndicatorColor = 1;
    public static final int ColorIndicator_IndicatorTextSize = 2;
    public static final int ColorIndicator_IndicatorTypeface = 3;
    public static final int ColorIndicator_LineAnim = 4;
    public static final int ColorIndicator_NormalColor = 5;
    public static final int ColorIndicator_NormalTextSize = 6;
    public static final int ColorIndicator_NormalTypeface = 7;
    public static final int ColorIndicator_TabSpace = 8;
    public static final int ColorIndicator_TextAnim = 9;
    public static final int[] ENVideoReadyView = { 2130837782 };
    public static final int ENVideoReadyView_ready_video_layout_id = 0;
    public static final int[] EnableSimpleChangeBtnGroup = { 2130837572, 2130837573, 2130837589, 2130837644, 2130837758, 2130837777, 2130837778, 2130837827, 2130837856 };
    public static final int EnableSimpleChangeBtnGroup_border = 0;
    public static final int EnableSimpleChangeBtnGroup_borderColor = 1;
    public static final int EnableSimpleChangeBtnGroup_checkedColor = 2;
    public static final int EnableSimpleChangeBtnGroup_focusPosition = 3;
    public static final int EnableSimpleChangeBtnGroup_percentWeight = 4;
    public static final int EnableSimpleChangeBtnGroup_radius = 5;
    public static final int EnableSimpleChangeBtnGroup_radiusType = 6;
    public static final int EnableSimpleChangeBtnGroup_textSize = 7;
    public static final int EnableSimpleChangeBtnGroup_unCheckedColor = 8;
    public static final int[] LettersSlideBar = { 2130837824, 2130837827 };
    public static final int LettersSlideBar_textColor = 0;
    public static final int LettersSlideBar_textSize = 1;
    public static final int[] PtrClassicHeader = { 2130837773 };
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    public static final int[] PtrFrameLayout = { 2130837765, 2130837766, 2130837767, 2130837768, 2130837769, 2130837770, 2130837771, 2130837772 };
    public static final int PtrFrameLayout_ptr_content = 0;
    public static final int PtrFrameLayout_ptr_duration_to_close = 1;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 2;
    public static final int PtrFrameLayout_ptr_header = 3;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 4;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 5;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 6;
    public static final int PtrFrameLayout_ptr_resistance = 7;
    public static final int[] RecyclerViewMultiHeader = { 2130837858, 2130837859 };
    public static final int RecyclerViewMultiHeader_videoScale = 0;
    public static final int RecyclerViewMultiHeader_viewState = 1;
    public static final int[] RoundRectImageView = { 2130837669, 2130837784 };
    public static final int RoundRectImageView_imageRadius = 0;
    public static final int RoundRectImageView_roundType = 1;
    public static final int[] WordWrapLayout = { 2130837658, 2130837663, 2130837857 };
    public static final int WordWrapLayout_gravity = 0;
    public static final int WordWrapLayout_horizontalSpacing = 1;
    public static final int WordWrapLayout_verticalSpacing = 2;
  }
}

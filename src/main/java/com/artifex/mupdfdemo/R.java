package com.artifex.mupdfdemo;

public final class R {

public static final class id {

  public static final int info = 2131689879;

  public static final int docNameText = 2131689846;

  public static final int linkButton = 2131689847;

  public static final int reflowButton = 2131689848;

  public static final int outlineButton = 2131689849;

  public static final int searchButton = 2131689850;

  public static final int moreButton = 2131689851;

  public static final int pageSlider = 2131689877;

  public static final int pageNumber = 2131689878;

  public static final int topBar0Main = 2131689845;

  public static final int topBar1Search = 2131689852;

  public static final int searchBack = 2131689855;

  public static final int searchForward = 2131689856;

  public static final int searchText = 2131689854;

  public static final int cancelSearch = 2131689853;

  public static final int topBar2Annot = 2131689857;

  public static final int highlightButton = 2131689859;

  public static final int underlineButton = 2131689860;

  public static final int strikeOutButton = 2131689861;

  public static final int inkButton = 2131689862;

  public static final int cancelAnnotButton = 2131689858;

  public static final int topBar3Delete = 2131689863;

  public static final int deleteLabel = 2131689865;

  public static final int deleteButton = 2131689866;

  public static final int cancelDeleteButton = 2131689864;

  public static final int topBar4More = 2131689867;

  public static final int printButton = 2131689869;

  public static final int copyTextButton = 2131689870;

  public static final int cancelMoreButton = 2131689868;

  public static final int topBar5Accept = 2131689872;

  public static final int editAnnotButton = 2131689871;

  public static final int acceptButton = 2131689875;

  public static final int cancelAcceptButton = 2131689873;

  public static final int annotType = 2131689874;

  public static final int lowerButtons = 2131689876;

  public static final int switcher = 2131689844;

  public static final int icon = 2131689564;

  public static final int name = 2131690095;

  public static final int webview = 2131690167;

  public static final int page = 2131690162;

  public static final int title = 2131689565;
}

public static final class string {

  public static final int no_media_warning = 2131296305;

  public static final int version = 2131296436;

  public static final int app_name = 2131296278;

  public static final int toggle_reflow_mode = 2131296376;

  public static final int entering_reflow_mode = 2131296295;

  public static final int format_currently_not_supported = 2131296297;

  public static final int not_supported = 2131296307;

  public static final int searching_ = 2131296320;

  public static final int no_further_occurrences_found = 2131296303;

  public static final int text_not_found = 2131296324;

  public static final int document_has_changes_save_them_ = 2131296291;

  public static final int yes = 2131296327;

  public static final int no = 2131296302;

  public static final int picker_title_App_Ver_Dir = 2131296312;

  public static final int parent_directory = 2131296311;

  public static final int cancel = 2131296279;

  public static final int dismiss = 2131296290;

  public static final int enter_password = 2131296294;

  public static final int print_failed = 2131296314;

  public static final int okay = 2131296309;

  public static final int delete = 2131296289;

  public static final int leaving_reflow_mode = 2131296300;

  public static final int fill_out_text_field = 2131296296;

  public static final int choose_value = 2131296284;

  public static final int cannot_open_document = 2131296281;

  public static final int copy_text_to_the_clipboard = 2131296288;

  public static final int no_text_selected = 2131296306;

  public static final int select_text = 2131296322;

  public static final int copy_text = 2131296287;

  public static final int copied_to_clipboard = 2131296285;

  public static final int draw_annotation = 2131296292;

  public static final int nothing_to_save = 2131296308;

  public static final int strike_out = 2131296323;

  public static final int underline = 2131296326;

  public static final int highlight = 2131296298;

  public static final int ink = 2131296299;

  public static final int edit_annotations = 2131296293;

  public static final int print = 2131296313;

  public static final int search = 2131296316;

  public static final int search_backwards = 2131296317;

  public static final int search_forwards = 2131296319;

  public static final int search_document = 2131296318;

  public static final int toggle_links = 2131296325;

  public static final int accept = 2131296277;

  public static final int copy = 2131296286;

  public static final int more = 2131296301;

  public static final int select = 2131296321;

  public static final int cannot_open_buffer = 2131296280;

  public static final int cannot_open_file_Path = 2131296283;

  public static final int no_media_hint = 2131296304;

  public static final int outline_title = 2131296310;

  public static final int save = 2131296315;

  public static final int cannot_open_document_Reason = 2131296282;
}

public static final class style {

  public static final int AppTheme = 2131427495;
}

public static final class drawable {

  public static final int icon = 2130837812;

  public static final int ic_more = 2130837741;

  public static final int ic_share = 2130837780;

  public static final int ic_trash = 2130837792;

  public static final int ic_check = 2130837674;

  public static final int ic_cancel = 2130837673;

  public static final int ic_select = 2130837778;

  public static final int ic_clipboard = 2130837677;

  public static final int ic_link = 2130837721;

  public static final int ic_magnifying_glass = 2130837727;

  public static final int ic_arrow_left = 2130837667;

  public static final int ic_arrow_right = 2130837668;

  public static final int ic_arrow_up = 2130837669;

  public static final int ic_list = 2130837722;

  public static final int ic_highlight = 2130837698;

  public static final int ic_strike = 2130837784;

  public static final int ic_annot = 2130837665;

  public static final int ic_underline = 2130837793;

  public static final int ic_annotation = 2130837666;

  public static final int ic_print = 2130837758;

  public static final int ic_pen = 2130837754;

  public static final int ic_reflow = 2130837770;

  public static final int ic_launcher = 2130837719;

  public static final int ic_dir = 2130837684;

  public static final int ic_doc = 2130837685;

  public static final int ic_updir = 2130837794;

  public static final int page_num = 2130837862;

  public static final int search = 2130837871;

  public static final int busy = 2130837619;

  public static final int button = 2130837620;

  public static final int darkdenim3 = 2130837637;

  public static final int seek_progress = 2130837872;

  public static final int seek_thumb = 2130837873;

  public static final int tiled_background = 2130837930;
}

public static final class layout {

  public static final int main = 2130968787;

  public static final int textentry = 2130968820;

  public static final int picker_entry = 2130968805;

  public static final int outline_entry = 2130968803;

  public static final int buttons = 2130968671;

  public static final int print_dialog = 2130968808;
}

public static final class color {

  public static final int toolbar = 2131624052;

  public static final int seek_progress = 2131624014;

  public static final int seek_thumb = 2131624015;

  public static final int busy_indicator = 2131623954;

  public static final int button_normal = 2131623957;

  public static final int button_pressed = 2131623958;

  public static final int canvas = 2131623959;

  public static final int page_indicator = 2131623999;

  public static final int text_normal = 2131624046;

  public static final int text_pressed = 2131624047;

  public static final int text_border_normal = 2131624044;

  public static final int text_border_focused = 2131624043;

  public static final int text_border_pressed = 2131624045;
}

public static final class animator {

  public static final int info = 2131099649;
}
}

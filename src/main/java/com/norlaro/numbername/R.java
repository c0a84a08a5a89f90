package com.norlaro.numbername;

public final class R {

    public static final class anim {
        public static int anim_move_button_1_down = 2130771980;
        public static int anim_move_button_1_up = 2130771981;
        public static int anim_move_button_2_down = 2130771982;
        public static int anim_move_button_2_up = 2130771983;
        public static int anim_move_button_straight = 2130771984;
        public static int fade_buttton = 2130772001;
        public static int hint_anim_shake = 2130772003;
        public static int rotating_continous = 2130772019;
        public static int slide_left = 2130772020;
        public static int slide_right = 2130772021;

        private anim() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131034159;
        public static int colorPrimary = 2131034160;
        public static int colorPrimaryDark = 2131034161;

        private color() {
        }
    }

    public static final class drawable {
        public static int category_number_count_easy_bird = 2131165314;
        public static int category_number_count_easy_camel = 2131165315;
        public static int category_number_count_easy_dog = 2131165316;
        public static int category_number_count_easy_fish = 2131165317;
        public static int category_number_count_easy_grasshopper = 2131165318;
        public static int category_number_count_easy_monkey = 2131165319;
        public static int category_number_count_easy_penguine = 2131165320;
        public static int category_number_count_easy_seal = 2131165321;
        public static int category_number_count_easy_snake = 2131165322;
        public static int category_number_count_easy_squrrel = 2131165323;
        public static int connect_number_background = 2131165324;
        public static int connect_number_background_heading = 2131165325;
        public static int connect_number_cone_shape = 2131165326;
        public static int connect_number_kite_shape = 2131165327;
        public static int connect_number_rectangle_shape = 2131165328;
        public static int connect_number_square_shape = 2131165329;
        public static int connect_number_triangle_shape = 2131165330;
        public static int find_ball_baseball = 2131165336;
        public static int find_ball_baseball_paint = 2131165337;
        public static int find_ball_basketball = 2131165338;
        public static int find_ball_basketball_paint = 2131165339;
        public static int find_ball_rugby = 2131165340;
        public static int find_ball_rugby_paint = 2131165341;
        public static int find_ball_soccer = 2131165342;
        public static int find_ball_soccer_paint = 2131165343;
        public static int find_ball_volleyball = 2131165344;
        public static int find_ball_volleyball_paint = 2131165345;
        public static int find_the_ball_background = 2131165346;
        public static int find_the_ball_board = 2131165347;
        public static int ic_button_close = 2131165349;
        public static int ic_button_hint = 2131165350;
        public static int ic_button_home = 2131165351;
        public static int ic_button_more_apps = 2131165352;
        public static int ic_button_next = 2131165353;
        public static int ic_button_rate_us = 2131165354;
        public static int ic_button_setting = 2131165355;
        public static int ic_button_share = 2131165356;
        public static int ic_button_sound = 2131165357;
        public static int ic_button_sound_close = 2131165358;
        public static int ic_dialog_background = 2131165367;
        public static int ic_fan_blade = 2131165368;
        public static int ic_fan_body = 2131165369;
        public static int ic_launcher_background = 2131165371;
        public static int ic_launcher_foreground = 2131165372;
        public static int lest_match_10_num = 2131165382;
        public static int lest_match_10_word = 2131165383;
        public static int lest_match_1_num = 2131165384;
        public static int lest_match_1_word = 2131165385;
        public static int lest_match_2_num = 2131165386;
        public static int lest_match_2_word = 2131165387;
        public static int lest_match_3_num = 2131165388;
        public static int lest_match_3_word = 2131165389;
        public static int lest_match_4_num = 2131165390;
        public static int lest_match_4_word = 2131165391;
        public static int lest_match_5_num = 2131165392;
        public static int lest_match_5_word = 2131165393;
        public static int lest_match_6_num = 2131165394;
        public static int lest_match_6_word = 2131165395;
        public static int lest_match_7_num = 2131165396;
        public static int lest_match_7_word = 2131165397;
        public static int lest_match_8_num = 2131165398;
        public static int lest_match_8_word = 2131165399;
        public static int lest_match_9_num = 2131165400;
        public static int lest_match_9_word = 2131165401;
        public static int main_background_first = 2131165413;
        public static int main_home_sky = 2131165414;
        public static int main_home_water = 2131165415;
        public static int main_option_button_choose_ball = 2131165416;
        public static int main_option_button_connect_number = 2131165417;
        public static int main_option_button_let_match = 2131165418;
        public static int main_option_button_number_name = 2131165419;
        public static int main_option_button_number_name_easy = 2131165420;
        public static int main_option_button_number_name_hard = 2131165421;
        public static int main_option_button_number_name_medium = 2131165422;
        public static int match_number_background = 2131165423;
        public static int number_name_cat_list_bord = 2131165485;
        public static int number_name_cat_list_easy_background = 2131165486;
        public static int number_name_cat_list_easy_button_blue = 2131165487;
        public static int number_name_cat_list_easy_button_green = 2131165488;
        public static int number_name_cat_list_easy_button_red = 2131165489;
        public static int number_name_cat_list_hard_background = 2131165490;
        public static int number_name_cat_list_header = 2131165491;
        public static int number_name_cat_list_medium_background = 2131165492;
        public static int number_name_cat_right_dialog = 2131165493;
        public static int number_names_bg_image = 2131165494;
        public static int popup_android = 2131165495;
        public static int square = 2131165496;

        private drawable() {
        }
    }

    public static final class id {
        public static int RelativeLayout = 2131230727;
        public static int dialog_rate_layout = 2131230874;
        public static int dialog_share_layout = 2131230875;
        public static int i_answer_1 = 2131230942;
        public static int i_answer_2 = 2131230943;
        public static int i_answer_3 = 2131230944;
        public static int i_question_1 = 2131230945;
        public static int i_question_2 = 2131230946;
        public static int i_question_3 = 2131230947;
        public static int id_choose_the_ball_image = 2131230950;
        public static int id_connect_the_numbers = 2131230951;
        public static int id_dialog_rate_button = 2131230952;
        public static int id_dialog_rate_text = 2131230953;
        public static int id_dialog_share_button = 2131230954;
        public static int id_dialog_share_text = 2131230955;
        public static int id_dialog_text_number_name = 2131230956;
        public static int id_dialog_text_number_word = 2131230957;
        public static int id_fan_blade_image = 2131230958;
        public static int id_lets_match = 2131230959;
        public static int id_main_home_button = 2131230960;
        public static int id_main_layout_dialog_right = 2131230961;
        public static int id_main_more_apps_button = 2131230962;
        public static int id_main_next_button = 2131230963;
        public static int id_main_setting_button = 2131230964;
        public static int id_main_sound_button = 2131230965;
        public static int id_number_name_easy = 2131230966;
        public static int id_number_name_hard = 2131230967;
        public static int id_number_name_image = 2131230968;
        public static int id_number_name_medium = 2131230969;
        public static int main_cat_head_text = 2131230995;
        public static int main_cat_hint_button = 2131230996;
        public static int main_cat_home_button = 2131230997;
        public static int main_cat_next_button = 2131230998;
        public static int main_cat_question_image = 2131230999;
        public static int main_cat_question_layout = 2131231000;
        public static int main_cat_question_text = 2131231001;
        public static int main_image_1 = 2131231002;
        public static int main_image_10 = 2131231003;
        public static int main_image_2 = 2131231004;
        public static int main_image_3 = 2131231005;
        public static int main_image_4 = 2131231006;
        public static int main_image_5 = 2131231007;
        public static int main_image_6 = 2131231008;
        public static int main_image_7 = 2131231009;
        public static int main_image_8 = 2131231010;
        public static int main_image_9 = 2131231011;
        public static int main_image_shape = 2131231012;
        public static int main_option_one_button = 2131231013;
        public static int main_option_three_button = 2131231014;
        public static int main_option_two_button = 2131231015;
        public static int popup_image = 2131231125;
        public static int rel_splash = 2131231134;
        public static int rl_popup = 2131231141;
        public static int videoView = 2131231261;
        public static int water_background_image = 2131231270;

        private id() {
        }
    }

    public static final class layout {
        public static int connect_the_number_cone = 2131427356;
        public static int connect_the_number_kite = 2131427357;
        public static int connect_the_number_rectangle = 2131427358;
        public static int connect_the_number_square = 2131427359;
        public static int connect_the_number_triangle = 2131427360;
        public static int find_the_ball = 2131427377;
        public static int home_screen = 2131427378;
        public static int lets_match_activity_1 = 2131427381;
        public static int lets_match_activity_2 = 2131427382;
        public static int lets_match_activity_3 = 2131427383;
        public static int lets_match_activity_4 = 2131427384;
        public static int number_name_category_dialog = 2131427442;
        public static int number_name_category_list = 2131427443;
        public static int number_name_category_list_easy = 2131427444;
        public static int number_name_category_list_hard = 2131427445;
        public static int number_name_category_list_medium = 2131427446;
        public static int number_name_category_right_dialog = 2131427447;
        public static int popup_more_app = 2131427448;
        public static int splash_screen_activity = 2131427452;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int bg_sound = 2131689472;
        public static int connect_number_cone = 2131689473;
        public static int connect_number_kite = 2131689474;
        public static int connect_number_rectangle = 2131689475;
        public static int connect_number_square = 2131689476;
        public static int connect_number_triangle = 2131689477;
        public static int find_the_10_ball = 2131689478;
        public static int find_the_1_ball = 2131689479;
        public static int find_the_2_ball = 2131689480;
        public static int find_the_3_ball = 2131689481;
        public static int find_the_4_ball = 2131689482;
        public static int find_the_5_ball = 2131689483;
        public static int find_the_6_ball = 2131689484;
        public static int find_the_7_ball = 2131689485;
        public static int find_the_8_ball = 2131689486;
        public static int find_the_9_ball = 2131689487;
        public static int number_1 = 2131689488;
        public static int number_10 = 2131689489;
        public static int number_100 = 2131689490;
        public static int number_11 = 2131689491;
        public static int number_12 = 2131689492;
        public static int number_13 = 2131689493;
        public static int number_14 = 2131689494;
        public static int number_15 = 2131689495;
        public static int number_16 = 2131689496;
        public static int number_17 = 2131689497;
        public static int number_18 = 2131689498;
        public static int number_19 = 2131689499;
        public static int number_2 = 2131689500;
        public static int number_20 = 2131689501;
        public static int number_21 = 2131689502;
        public static int number_22 = 2131689503;
        public static int number_23 = 2131689504;
        public static int number_24 = 2131689505;
        public static int number_25 = 2131689506;
        public static int number_26 = 2131689507;
        public static int number_27 = 2131689508;
        public static int number_28 = 2131689509;
        public static int number_29 = 2131689510;
        public static int number_3 = 2131689511;
        public static int number_30 = 2131689512;
        public static int number_31 = 2131689513;
        public static int number_32 = 2131689514;
        public static int number_33 = 2131689515;
        public static int number_34 = 2131689516;
        public static int number_35 = 2131689517;
        public static int number_36 = 2131689518;
        public static int number_37 = 2131689519;
        public static int number_38 = 2131689520;
        public static int number_39 = 2131689521;
        public static int number_4 = 2131689522;
        public static int number_40 = 2131689523;
        public static int number_41 = 2131689524;
        public static int number_42 = 2131689525;
        public static int number_43 = 2131689526;
        public static int number_44 = 2131689527;
        public static int number_45 = 2131689528;
        public static int number_46 = 2131689529;
        public static int number_47 = 2131689530;
        public static int number_48 = 2131689531;
        public static int number_49 = 2131689532;
        public static int number_5 = 2131689533;
        public static int number_50 = 2131689534;
        public static int number_51 = 2131689535;
        public static int number_52 = 2131689536;
        public static int number_53 = 2131689537;
        public static int number_54 = 2131689538;
        public static int number_55 = 2131689539;
        public static int number_56 = 2131689540;
        public static int number_57 = 2131689541;
        public static int number_58 = 2131689542;
        public static int number_59 = 2131689543;
        public static int number_6 = 2131689544;
        public static int number_60 = 2131689545;
        public static int number_61 = 2131689546;
        public static int number_62 = 2131689547;
        public static int number_63 = 2131689548;
        public static int number_64 = 2131689549;
        public static int number_65 = 2131689550;
        public static int number_66 = 2131689551;
        public static int number_67 = 2131689552;
        public static int number_68 = 2131689553;
        public static int number_69 = 2131689554;
        public static int number_7 = 2131689555;
        public static int number_70 = 2131689556;
        public static int number_71 = 2131689557;
        public static int number_72 = 2131689558;
        public static int number_73 = 2131689559;
        public static int number_74 = 2131689560;
        public static int number_75 = 2131689561;
        public static int number_76 = 2131689562;
        public static int number_77 = 2131689563;
        public static int number_78 = 2131689564;
        public static int number_79 = 2131689565;
        public static int number_8 = 2131689566;
        public static int number_80 = 2131689567;
        public static int number_81 = 2131689568;
        public static int number_82 = 2131689569;
        public static int number_83 = 2131689570;
        public static int number_84 = 2131689571;
        public static int number_85 = 2131689572;
        public static int number_86 = 2131689573;
        public static int number_87 = 2131689574;
        public static int number_88 = 2131689575;
        public static int number_89 = 2131689576;
        public static int number_9 = 2131689577;
        public static int number_90 = 2131689578;
        public static int number_91 = 2131689579;
        public static int number_92 = 2131689580;
        public static int number_93 = 2131689581;
        public static int number_94 = 2131689582;
        public static int number_95 = 2131689583;
        public static int number_96 = 2131689584;
        public static int number_97 = 2131689585;
        public static int number_98 = 2131689586;
        public static int number_99 = 2131689587;
        public static int number_names_animal_birds = 2131689588;
        public static int number_names_animal_camels = 2131689589;
        public static int number_names_animal_dog = 2131689590;
        public static int number_names_animal_fishes = 2131689591;
        public static int number_names_animal_grass_hoppers = 2131689592;
        public static int number_names_animal_monkeys = 2131689593;
        public static int number_names_animal_penguins = 2131689594;
        public static int number_names_animal_seals = 2131689595;
        public static int number_names_animal_snakes = 2131689596;
        public static int number_names_animal_squirrels = 2131689597;
        public static int number_names_count_the = 2131689598;
        public static int number_names_easy_button = 2131689599;
        public static int number_names_hard_button = 2131689600;
        public static int number_names_medium_button = 2131689601;
        public static int number_names_well_done = 2131689602;
        public static int number_quiz_oo_try_again = 2131689603;
        public static int sound_main_choose_the_ball = 2131689604;
        public static int sound_main_connect_the_number = 2131689605;
        public static int sound_main_lets_match = 2131689606;
        public static int sound_main_number_names_button = 2131689607;
        public static int splash_screen_video = 2131689608;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int MyMaterialTheme = 2131820855;
        public static int MyMaterialTheme_Base = 2131820856;

        private style() {
        }
    }

    private R() {
    }
}

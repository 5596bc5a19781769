package ru.meltalio.propishi;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 0x7f050035;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_foreground = 0x7f07005d;

    public static int icon = 0x7f07005e;

    public static int pet_kistochka = 0x7f07006c;

    public static int pet_lumi = 0x7f07006d;

    public static int pet_pixel = 0x7f07006e;

    public static int shop_ball_1 = 0x7f07006f;

    public static int shop_blocks_1 = 0x7f070070;

    public static int shop_carpet_1 = 0x7f070071;

    public static int shop_glasses_1 = 0x7f070072;

    public static int shop_hat_1 = 0x7f070073;

    public static int shop_lamp_1 = 0x7f070074;

    public static int shop_scarf_1 = 0x7f070075;

    public static int shop_wallpaper_1 = 0x7f070076;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;

    public static int ic_launcher_foreground = 0x7f0c0001;

    public static int ic_launcher_round = 0x7f0c0002;
  }

  public static final class raw {
    private raw() {}

    public static int error = 0x7f0d0000;

    public static int pet_happy = 0x7f0d0001;

    public static int reward = 0x7f0d0002;

    public static int success = 0x7f0d0003;

    public static int tap = 0x7f0d0004;

    public static int victory = 0x7f0d0005;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0e001c;

    public static int buy = 0x7f0e0021;

    public static int currency_earned = 0x7f0e002c;

    public static int currency_pens = 0x7f0e002d;

    public static int currency_tooltip = 0x7f0e002e;

    public static int error_almost = 0x7f0e0052;

    public static int error_too_fast = 0x7f0e0053;

    public static int hint_closer = 0x7f0e0055;

    public static int hint_follow_dotted = 0x7f0e0056;

    public static int hint_slower = 0x7f0e0057;

    public static int home_clean_action = 0x7f0e0058;

    public static int home_decorations = 0x7f0e0059;

    public static int home_pet_action = 0x7f0e005a;

    public static int home_slot_accessory = 0x7f0e005b;

    public static int home_slot_carpet = 0x7f0e005c;

    public static int home_slot_hat = 0x7f0e005d;

    public static int home_toy_action = 0x7f0e005e;

    public static int level1_success_1 = 0x7f0e0061;

    public static int level1_success_2 = 0x7f0e0062;

    public static int level2_success = 0x7f0e0063;

    public static int level_1_title = 0x7f0e0064;

    public static int level_2_title = 0x7f0e0065;

    public static int level_3_title = 0x7f0e0066;

    public static int level_4_title = 0x7f0e0067;

    public static int level_5_title = 0x7f0e0068;

    public static int level_locked = 0x7f0e0069;

    public static int nav_home = 0x7f0e006b;

    public static int nav_lessons = 0x7f0e006c;

    public static int nav_shop = 0x7f0e006d;

    public static int next = 0x7f0e006f;

    public static int onboarding_kistochka = 0x7f0e0073;

    public static int onboarding_lumi = 0x7f0e0074;

    public static int onboarding_pixel = 0x7f0e0075;

    public static int parent_zone_password_hint = 0x7f0e0076;

    public static int parent_zone_purchases = 0x7f0e0077;

    public static int parent_zone_reset_progress = 0x7f0e0078;

    public static int parent_zone_title = 0x7f0e0079;

    public static int pet_kistochka_home = 0x7f0e007a;

    public static int pet_kistochka_name = 0x7f0e007b;

    public static int pet_kistochka_phrase = 0x7f0e007c;

    public static int pet_kistochka_trait1 = 0x7f0e007d;

    public static int pet_kistochka_trait2 = 0x7f0e007e;

    public static int pet_lumi_home = 0x7f0e007f;

    public static int pet_lumi_name = 0x7f0e0080;

    public static int pet_lumi_phrase = 0x7f0e0081;

    public static int pet_lumi_trait1 = 0x7f0e0082;

    public static int pet_lumi_trait2 = 0x7f0e0083;

    public static int pet_pixel_home = 0x7f0e0084;

    public static int pet_pixel_name = 0x7f0e0085;

    public static int pet_pixel_phrase = 0x7f0e0086;

    public static int pet_pixel_trait1 = 0x7f0e0087;

    public static int pet_pixel_trait2 = 0x7f0e0088;

    public static int play = 0x7f0e0089;

    public static int repeat_instruction = 0x7f0e008c;

    public static int select = 0x7f0e008f;

    public static int shop_category_clothes = 0x7f0e0091;

    public static int shop_category_home = 0x7f0e0092;

    public static int shop_category_toys = 0x7f0e0093;

    public static int shop_not_enough_pens = 0x7f0e0094;

    public static int shop_parent_shelf = 0x7f0e0095;

    public static int start = 0x7f0e0097;

    public static int to_shop = 0x7f0e00a9;

    public static int try_on = 0x7f0e00ac;

    public static int understood = 0x7f0e00ad;
  }

  public static final class style {
    private style() {}

    public static int Theme_ProPishi = 0x7f0f010d;
  }
}

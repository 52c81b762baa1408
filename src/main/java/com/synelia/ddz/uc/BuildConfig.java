package com.synelia.ddz.uc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.synelia.pdk.uc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ucpdk";
  public static final int VERSION_CODE = 4820;
  public static final String VERSION_NAME = "4.8.2.0";
  public static final String GG_APPQQID = "YOUR_QQ_APP_ID";
  public static final String GG_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String GG_IMAGE = "ddz";
  public static final String GG_TDSTRING = "alpdk";
  public static final String ALI_URL = "http://pay.example/payment/ucpdk/callback";
  public static final int ALI_GAME_ID = 819812;
}

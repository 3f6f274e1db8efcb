/*
 * Defines shared constants: a page size of 10, string keys, three distinct request codes for
 * camera and image picking, and an appcode value, all implicitly public static final as interface
 * fields.
 */
package com.zalbezo.wcyc.finals;

public interface ProjectConstant {

    int PAGE_SIZE = 10;

    String KEY_LOCALE = "key_locale";

    String KEY_USERINFO = "key_userinfo";

    String KEY_FRAGMENT_INVISIBLE = "key_fragment_invisible";

    String KEY_IS_FIRST = "key_is_first";

    String KEY_First_LOGIN = "key_is_frist_login";

    String KEY_IS_SHOW = "key_is_show";

    String FINISH_BIND = "finish_bind";

    String KEY_LAST_PHONE = "key_LAST_PHONE";


    /** 相机 */
    public static final int CAMERA_WITH_DATA = 7;
    /** 原生选择图片 */
    public static final int PHOTO_PICKED_WITH_DATA = 9;
    /** 选择图片 */
    public static final int SELECT_WITH_DATA = 8;


    String appcode = "hbpx";

}

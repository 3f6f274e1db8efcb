/*
 * Integer ids starting at 0x100 (256) and spaced by 10: restart preview 266, decode 276, decode
 * failed 286, decode success 296, quit 306.
 */
package com.zalbezo.wcyc.qr.decode;

public class Constants {
    /** 开始 */
    public static final  int ID_START = 0x100;
    /** 重新预览 */
    public static final  int ID_RESTART_PREVIEW = ID_START + 10;
    /** 解码 */
    public static final  int ID_DECODE = ID_START + 20;
    /** 解码失败 */
    public static final  int ID_DECODE_FAILED = ID_START + 30;
    /** 解码成功 */
    public static final  int ID_DECODE_SUCCESS = ID_START + 40;
    /** 退出 */
    public static final  int ID_QUIT = ID_START + 50;


}

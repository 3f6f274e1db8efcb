/*
 * js_getPhoto parses this from page JSON: mode "1" selects the camera and any other value the
 * album, and iscompress "1" turns compression on.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class GetPhotoObj implements Serializable {
    public String mode;//1-相机 2-相册
    public String iscompress;//1-压缩 0-不压缩

    public String getIscompress() {
        return iscompress;
    }

    public void setIscompress(String iscompress) {
        this.iscompress = iscompress;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}

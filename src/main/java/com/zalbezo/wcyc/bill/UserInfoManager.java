/*
 * Lazily created singleton that stores the current UserObj in shared storage under key_userinfo
 * via SPUtil, reads it back on each getNowUser call and maps the user's role type to an identity
 * tag.
 */
package com.zalbezo.wcyc.bill;

import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.utils.SPUtil;

/**
 *  get userinfo
 */
public class UserInfoManager {

    private static UserInfoManager manager;

    public static UserInfoManager getInstance() {

        if (manager==null)  manager = new UserInfoManager();

        return  manager;
    }

    public UserObj getNowUser() {

        UserObj obj = (UserObj) SPUtil.getObjectFromShare("key_userinfo");
        if (obj == null) {
            obj = null;
        }

        return obj;
    }

    public UserObj setNowUser(UserObj obj) {

        SPUtil.saveObjectToShare("key_userinfo",obj);
        return obj;
    }


    public String getTag() {
        String tag = "";

        if (getNowUser() != null) {
            // Roles "1", "2" and "3" map to identity_student, identity_headmaster and
            // identity_teacher; any other value, or no saved user, leaves the empty tag.
            switch (getNowUser().getCurrentroletype()) {
                case "1": {//学生
                    tag = "identity_student";
                    break;
                }
                case "2": {//班主任
                    tag = "identity_headmaster";
                    break;
                }
                case "3": {//老师
                    tag = "identity_teacher";
                }
                break;
            }
        }

        return tag;
    }
}

/*
 * Static accessors on the private SharedPreferences file "wcyc_sp", obtained through the
 * BaseApplication singleton, so they work only once that instance exists. Objects are stored as
 * Java-serialized bytes in a Base64 string, and getObjectFromShare returns them uncast. Writes use
 * apply: they are visible in memory at once while the disk write happens asynchronously.
 */
package com.zalbezo.wcyc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalbezo.wcyc.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SPUtil {

    private static final String SP_NAME = "wcyc_sp";

    private static SharedPreferences getSP() {
        return BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getSP().getBoolean(key, false);
    }

    public static void saveboolean(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        getSP().edit().putInt(key, value).apply();
    }

    /** 序列化对象后以Base64保存，obj为null时删除 */
    public static void saveObjectToShare(String key, Serializable obj) {
        if (obj == null) {
            getSP().edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the object stream, so toByteArray sees the complete serialized form.
            oos.close();
            String str = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            getSP().edit().putString(key, str).apply();
        } catch (Exception e) {
            // A serialization failure is printed and leaves any earlier stored value unchanged.
            e.printStackTrace();
        }
    }

    /** 读取保存的对象，没有或失败返回null */
    public static Object getObjectFromShare(String key) {
        String str = getSP().getString(key, null);
        if (str == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            // Corrupt data, or a stored class that no longer matches, yields null.
            e.printStackTrace();
            return null;
        }
    }
}

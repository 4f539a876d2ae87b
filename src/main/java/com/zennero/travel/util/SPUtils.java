/*
 * Wraps SharedPreferences: each method names the preferences file to use, values are stored and
 * read by their runtime type, and every write goes through SharedPreferencesCompat, which prefers
 * the asynchronous apply and falls back to commit. Most methods take a Context, while the
 * three-argument get and contains use App.getContext(). getCacheSize measures the XML files of the
 * data and temp stores on disk and formats the total with getFileSize.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennero.travel.App;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.UUID;

public class SPUtils {
    
    public static final String TEMP_FILE = "share_temp";
    public static final String CONFIG_FILE = "share_config";
    public static final String MEMBER_FILE = "share_member";
    public static final String ANONYMOUS_FILE = "share_anonymous";
    public static final String DATA_FILE = "share_data";
    
    /** 
     * 随机生成key并保存数据
     */
    public static String put(String file, Context context, Object object) {
        // The generated key is returned because it is the only way to read the value back.
        String key = UUID.randomUUID().toString();
        put(file, context, key, object);
        return key;
    }

    /** 
     * 保存数据
     */
    public static void put(String file, Context context, String key, Object object) {
        
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The first matching type picks the typed setter; any other object is stored as its
        // toString text, so it reads back only as a String, and a null object throws
        // NullPointerException there.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /** 
     * 获取数据
     */
    public static Object get(String file, String key, Object defaultObject) {
        SharedPreferences sp = App.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        // The default's runtime type picks which getter runs and so the type returned; a default
        // of any other type, or null, yields null without reading. If the stored value has a
        // different type, the SharedPreferences getter throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 获取数据
     */
    public static Object get(String file, Context context, String key, Object defaultObject) {
        // Same dispatch as the overload above, but reading through the given Context instead of
        // the application context.
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /** 
     * 移除数据
     */
    public static void remove(String file, Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /** 
     * 清除所有数据
     */
    public static void clear(String file, Context context) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor); 
    }

    /** 
     * 查询KEY值是否存在
     */
    public static boolean contains(String file, String key) {
        SharedPreferences sp = App.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /** 
     * 返回所有键值对
     */
    public static Map<String, ?> getAll(String file, Context context) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * apply兼容版本
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used; null when Editor has no apply
         * method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /** 
         * 反射查找apply的方法
         */
        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /** 
         * 如果找到则使用apply执行，否则用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // Invocation failures are swallowed so that control reaches the commit below.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Also reached when apply is unavailable; commit writes synchronously and its boolean
            // result is ignored.
            editor.commit();
        }
    }
    
    /** 
     * 获取缓存数据大小
     */
    public static String getCacheSize() {
        // shared_prefs lives beside the files dir in the app data directory
        String DIR_SHARED_PREFS = App.getContext().getFilesDir().getParent() + "/shared_prefs/";
        // Only the data and temp stores are counted; the config, member and anonymous files are
        // left out, and a missing file adds 0.
        File dfile = new File(DIR_SHARED_PREFS + SPUtils.DATA_FILE + ".xml");
        File tfile = new File(DIR_SHARED_PREFS + SPUtils.TEMP_FILE + ".xml");
        long blockSize = 0;
        blockSize += getFileLength(dfile);
        blockSize += getFileLength(tfile);
        return getFileSize(blockSize);
    }

    /** 
     * 获取文件大小
     */
    private static long getFileLength(File file) {
        long blockSize = 0;
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return blockSize;
    }
    
    /** 
     * 调用此方法转换字节的大小
     */
    private static String getFileSize(long size) {
        // Picks the largest unit the size reaches, dividing by 1024, 1024² or 1024³, and prints
        // two decimals: 500 gives "500.00BT", and 1536 is 1.5 KB, so it gives "1.50KB". Zero is
        // handled separately as "0BT".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size == 0) {
            fileSizeString = "0BT";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "BT";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

}

/*
 * Reads, writes and removes single SharedPreferences entries in private preference files, choosing
 * the typed putter or getter from the runtime type of the value or default. The App-context
 * wrappers and the share_temp shortcuts all end in putValue, getValue or one of the two remove
 * methods. Writes and removeValue go through EditorApplyCompat, which calls apply() when
 * reflection finds it and commit() otherwise; removeValueNow always commits synchronously.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennero.travel.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings({"deprecation", "unused"})
public class PreferenceUtils {

    @SuppressWarnings("unchecked")
    public static void putValue(String fileName, Context context, String key, Object value) {
        // A null value is ignored, not treated as a removal; removeValue is the way to delete a
        // key.
        if (value == null) {
            return;
        }

        SharedPreferences sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPrefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String)value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, for example a Double 1.5, is stored as its toString "1.5" and has to
            // be read back with a String default.
            editor.putString(key, value.toString());
        }
        EditorApplyCompat.applyOrCommit(editor);
    }

    public static void putAppPreference(String fileName, String key, Object value) {
        putValue(fileName, App.getContext(), key, value);
    }

    public static void putTempValue(String key, Object value) {
        putAppPreference("share_temp", key, value);
    }

    public static Object getAppPreference(String fileName, String key, Object defValue) {
        return getValue(fileName, App.getContext(), key, defValue);
    }

    public static Object getTempValue(String key, Object defValue) {
        return getValue("share_temp", App.getContext(), key, defValue);
    }

    @SuppressWarnings("unchecked")
    public static Object getValue(String fileName, Context context, String key, Object defValue) {
        SharedPreferences sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The default's type picks the getter, so it must match how the key was written;
        // SharedPreferences throws ClassCastException when the stored type differs. A null default
        // reaches the last branch and reads a String with a null default.
        if (defValue instanceof String) {
            return sPrefs.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sPrefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sPrefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sPrefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sPrefs.getLong(key, (Long) defValue);
        } else {
            // A non-null default of any type other than the five checked above fails this String
            // cast.
            return sPrefs.getString(key, (String) defValue);
        }
    }

    public static void removeValue(String fileName, Context context, String key) {
        SharedPreferences sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPrefs.edit();
        editor.remove(key);
        EditorApplyCompat.applyOrCommit(editor);
    }

    public static void removeValueNow(String fileName, Context context, String key) {
        SharedPreferences sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPrefs.edit();
        editor.remove(key);
        // commit() writes synchronously before returning, unlike apply(), so the removal has been
        // persisted when this method ends.
        editor.commit();
    }

    public static void removeAppPreference(String fileName, String key) {
        removeValue(fileName, App.getContext(), key);
    }

    public static void removeAppPreferenceNow(String fileName, String key) {
        removeValueNow(fileName, App.getContext(), key);
    }

    private static class EditorApplyCompat {
        /**
         * Looked up once at class initialization; null when the Editor class has no apply method.
         */
        private static final Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch ( NoSuchMethodException unused ) {
                return null;
            }
        }

        /**
         * Reflection failures while invoking apply fall through to commit below, so the edit is
         * still saved.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                // Try to call the apply() method of the editor
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
            // Fall back to commit()
            editor.commit();
        }
    }
}

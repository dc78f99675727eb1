/*
 * Stores app settings in the private SharedPreferences file "vtorch_pref": a language code, an ads
 * flag, a first-user flag, a long under free_trial, and two torch flags. Each setter opens the
 * file, writes one key and commits. Each getter reads one key and falls back to a default when
 * that key was never written. A setter and its getter must use the same key literal, since nothing
 * else ties them together.
 */
package com.dordelia.torch.flashlight.easy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordelia.torch.flashlight.easy.TorchApplication;

public class Prefs {

    public static void setLanguage(Context context, String val){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", val);
        // commit writes to disk before it returns, on the calling thread.
        editor.commit();
    }

    public static String getLanguage(Context context){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        // Until setLanguage stores a value, the answer is whatever
        // TorchApplication.getLanguageCode returns at read time.
        return prefs.getString("language",TorchApplication.getLanguageCode());
    }

    public static void setAdsNeedToShow(Context context, boolean val){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_ads_needs_to_show", val);
        editor.commit();
    }

    public static boolean isAdsNeedToShow(Context context){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        // Defaults to true, so ads count as needed until setAdsNeedToShow(false) is stored.
        return prefs.getBoolean("is_ads_needs_to_show",true);
    }

    public static void setFirstUser(Context context, boolean val){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_first_user", val);
        editor.commit();
    }

    public static boolean isFirstUser(Context context){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        // True on a fresh install until setFirstUser(false) is stored.
        return prefs.getBoolean("is_first_user",true);
    }

    public static void setFreeTrial(Context context, long val){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("free_trial", val);
        editor.commit();
    }

    public static long getFreeTrial(Context context){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        // Returns 0 when free_trial was never set.
        return prefs.getLong("free_trial",0);
    }

    public static void setBackgroundOnTorch(Context context, boolean val){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("background_on_torch", val);
        editor.commit();
    }

    public static boolean isBackgroundOnTorch(Context context){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        // False until setBackgroundOnTorch(true) is stored.
        return prefs.getBoolean("background_on_torch",false);
    }

    public static void setDefaultOnTorch(Context context, boolean val){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("default_on_torch", val);
        editor.commit();
    }

    public static boolean isDefaultOnTorch(Context context){
        SharedPreferences prefs = context.getSharedPreferences("vtorch_pref", Context.MODE_PRIVATE);
        // False until setDefaultOnTorch(true) is stored.
        return prefs.getBoolean("default_on_torch",false);
    }

}

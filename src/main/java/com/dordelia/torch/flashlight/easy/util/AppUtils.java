/*
 * Static helpers that act on a given Context: testing whether a package is installed, picking an
 * email-shaped account name, switching the app resources to another language, and opening a URL in
 * whichever activity handles it. isPackageInstalled, setLocale and openUrl catch their own
 * exceptions and answer with false, a debug log line or a printed stack trace instead of throwing.
 */
package com.dordelia.torch.flashlight.easy.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Patterns;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtils {
    final private static Calendar calendar = Calendar.getInstance();

    private static AlarmManager alarmManager = null;

    public static boolean isPackageInstalled(Context context, String applicationPackage){
        if(context!=null){
            PackageManager pm = context.getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed;
                // the catch turns that, and any other exception, into false.
                pm.getPackageInfo(applicationPackage,
                        PackageManager.GET_ACTIVITIES);
                return true;
            } catch (Exception e) {
                return false;
            }

        }else{
            return false;
        }
    }

    public static String getAccountEmail(Context context){
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(context).getAccounts();
        String email = "";
        // A later match overwrites an earlier one, so the last email-shaped account name wins;
        // with no match the initial empty string is returned.
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                email = account.name;
            }
        }
        return email;
    }

    public static void setLocale(Context context, String languageCode){
        try{
            // A null language code makes the Locale constructor throw, which lands in the catch
            // and is logged.
            Locale locale = new Locale(languageCode);
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            // "zh" becomes Locale.SIMPLIFIED_CHINESE, which also carries a country; any other code
            // stays a language-only Locale.
            if(languageCode.equals("zh")){
                locale = Locale.SIMPLIFIED_CHINESE;
            }
            conf.locale = locale;
            // Only resources fetched after this call use the new locale.
            res.updateConfiguration(conf, dm);
        }catch(Exception ex){
            Logger.logDebug("setLocale ERR-->"+ex.getMessage());
        }
    }

    public static void openUrl(Context context, String url){
        try{
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse(url));
            // When no app can view the URI, startActivity throws ActivityNotFoundException, and
            // the catch prints it.
            context.startActivity(sendIntent);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}

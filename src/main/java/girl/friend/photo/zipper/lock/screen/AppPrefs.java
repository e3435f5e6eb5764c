/*
 * Reads and writes lock-screen settings through static helpers over a private preference file
 * named after the package. Each setter uses commit(), which writes synchronously, so the value is
 * stored before the setter returns. When a key is absent, the getters return fixed defaults: white
 * for the colours, 1 for the tune position, 0 for the background, false for the flags and "John"
 * for the user name.
 */
package girl.friend.photo.zipper.lock.screen;

import android.content.Context;
import android.graphics.Color;

public class AppPrefs {
    /**
     * These key strings are what is stored in the file. Renaming one makes any value saved under
     * the old key unreadable and brings back the default.
     */
    private static String watchColorKey="watchcolor";
    private static String dateColorKey="bgcolorsd";
    private static String watchSizeKey="watchsizedd";
    private static String watchPositionKey="watchpositionsss";
    private static String backgroundKey="backgroundsss";
    private static String activeLockKey="activelocksss";
    private static String tuneKey="tunesssd";
    private static String vibrateActiveKey="activevibratesdd";
    private static String tunePositionKey="tunepositions";
    private static String userNameKey="mynamesss";
    private static String nameColorKey="mynamesscolors";
    private static String lockEnabledKey;
    
  public static int getWatchColor(Context context){
      // Colours are stored as packed ARGB ints. A colour that was never set reads as Color.WHITE.
      return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getInt(watchColorKey, Color.WHITE);  
  }
  public static void setWatchColor(Context context, int color){
      context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit().putInt(watchColorKey, color).commit();	  
  }
  
  public static int getDateColor(Context context){
      return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getInt(dateColorKey, Color.WHITE);  
  }
  public static void setDateColor(Context context, int color){
      context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit().putInt(dateColorKey, color).commit();	  
  }
  
  public static int getNameColor(Context context){
      return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getInt(nameColorKey, Color.WHITE);  
  }
  public static void setNameColor(Context context, int color){
      context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit().putInt(nameColorKey, color).commit();	  
  }
  
  public static int getTunePosition(Context context){
      // An unset tune position reads as 1, not 0.
      return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getInt(tunePositionKey,1);	  
  }
  
  public static void setTunePosition(Context context,int value){
      context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit().putInt(tunePositionKey, value).commit();	  
  }
  
  /**
   * getBoolean returns a primitive that is boxed here, so callers never receive null. This class
   * has no setter for activeLockKey or vibrateActiveKey.
   */
  public static Boolean isLockEnabled(Context context){
	    return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getBoolean(activeLockKey, false);
  }
  
  /**
   * An unset tune flag reads as false.
   */
  public static Boolean isTuneEnabled(Context context){
	    return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getBoolean(tuneKey, false);
  }
  public static void setTuneEnabled(Context context, Boolean value){
	     context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit().putBoolean(tuneKey, value).commit();  
  }
  
  /**
   * An unset background reads as 0.
   */
  public static int getBackground(Context context){
	  return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getInt(backgroundKey, 0);	  
  }
  
  public static void setBackground(Context context, int value){
	  context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit().putInt(backgroundKey, value).commit();  
  }
  
  /**
   * An unset vibrate flag reads as false.
   */
  public static Boolean isVibrateActive(Context context){
	  return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getBoolean(vibrateActiveKey, false);  
  }
  
  /**
   * Passing null for userName removes the key, so getUserName then returns "John" again.
   */
  public static void setUserName(Context context,String userName){
	  context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).edit().putString(userNameKey, userName).commit();  
  }
  
  public static String getUserName(Context context){
	  return context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE).getString(userNameKey, "John");  
  }
	
}

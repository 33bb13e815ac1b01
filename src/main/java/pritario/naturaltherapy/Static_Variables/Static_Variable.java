package pritario.naturaltherapy.Static_Variables;

import android.app.Activity;
import android.content.Context;

/**
 * State that the screens share: the current screen, the count of topics opened since the
 * interstitial last showed, and the text that the next screen shows.
 */
public class Static_Variable {
    public static Context curr_context;
    public static Activity curr_activity;
    public static int totalCount;
    public static String header, details;
    public static boolean is_upchar;
}

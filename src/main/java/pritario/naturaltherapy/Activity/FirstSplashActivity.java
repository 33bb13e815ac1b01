/*
 * Splash screen that registers itself as the shared current activity and starts the interstitial
 * load through Static_ads. After a 1500 ms delay it launches SplashActivity.
 */
package pritario.naturaltherapy.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import pritario.naturaltherapy.R;
import pritario.naturaltherapy.Static_Variables.Static_Variable;
import pritario.naturaltherapy.Static_Variables.Static_ads;

public class FirstSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_splash);
        Static_Variable.curr_context = this;
        Static_Variable.curr_activity = this;
        Static_ads.load_interstitial();

        // The Handler is created on the main thread in onCreate, so the Runnable runs there; this
        // activity does not finish itself when SplashActivity starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                        Intent i=new Intent(FirstSplashActivity.this,SplashActivity.class);
                        startActivity(i);
            }
        }, 1500);
    }
}

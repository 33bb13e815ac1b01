/*
 * Shows the splash layout and records itself as the current screen in Static_Variable. It then
 * posts a task to the main thread that opens MainActivity after 1500 ms.
 */
package pritario.naturaltherapy.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import pritario.naturaltherapy.R;
import pritario.naturaltherapy.Static_Variables.Static_Variable;

/**
 * The second splash, opened by FirstSplashActivity. Opens MainActivity after 1.5 s and finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Static_ads.load_interstitial builds its ad on curr_context, so each screen sets it as it
        // opens.
        Static_Variable.curr_context = this;
        Static_Variable.curr_activity = this;

        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing here keeps the splash off the back stack, so back from MainActivity
                // cannot return to it.
                finish();
            }
        }, 1500);
    }
}

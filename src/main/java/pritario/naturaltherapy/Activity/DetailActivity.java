/*
 * Shows a header and an HTML body, both taken from shared Static_Variable fields that the
 * launching screen fills, in asset fonts beneath a banner ad. A pinch on the body goes to a
 * ScaleGestureDetector. Its listener resizes the text, but only inside a pixel range that checkDPI
 * works out from the screen density, so checkDPI must run after details is bound. The ad view is
 * paused, resumed and destroyed along with the activity, and Back opens a new MainActivity.
 */
package pritario.naturaltherapy.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pritario.naturaltherapy.R;
import pritario.naturaltherapy.Static_Variables.Static_Variable;

public class DetailActivity extends Activity {

    TextView details,head;
    private PublisherAdView mAdView;
    /**
     * Pixel change of the last computed pinch step; onScale ignores a step whose change is 3 px or
     * more.
     */
    private float safe;
    /**
     * Pixel bounds for the body text, set once by checkDPI; onScale keeps the size strictly
     * between them.
     */
    private float maxTextSize, minTextSize;
    ScaleGestureDetector scaleGestureDetector;
    private int densityDpi;
    /**
     * Size and density of the default display, captured in onCreate; they are static, so every
     * instance shares them.
     */
    static Point size;
    static float density;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Registers this activity as the shared current context and activity, which other screens
        // use when they build intents.
        Static_Variable.curr_context = this;
        Static_Variable.curr_activity = this;

        Display display = getWindowManager().getDefaultDisplay();
        size = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        density = dm.density;
        display.getSize(size);

        mAdView = findViewById(R.id.ad_view);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        head=findViewById(R.id.header);
        details=findViewById(R.id.details);

        // The launching screen must set both strings before this activity starts; Html.fromHtml
        // renders their markup.
        details.setText(Html.fromHtml(Static_Variable.details));
        head.setText(Html.fromHtml(Static_Variable.header));
        head.setTextColor(Color.rgb(97, 0, 0));

        Typeface font = Typeface.createFromAsset(getAssets(), "laila_r.ttf");
        Typeface h_font = Typeface.createFromAsset(getAssets(), "laila_b.ttf");

        details.setTypeface(font);
        head.setTypeface(h_font);
        details.setLineSpacing(0, 1);
        details.setTextSize(20.05f);

        scaleGestureDetector = new ScaleGestureDetector(this,new simpleOnScaleGestureListener());
        // checkDPI needs details bound, and it replaces the 20.05 sp size set above with its
        // minimum pixel size.
        checkDPI();

        details.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Single-finger events skip the detector but still return true below, so this view
                // consumes every touch it receives.
                if(event.getPointerCount()!=1)
                    switch (event.getActionMasked())
                    {
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // Stops the parent from intercepting, so a scrolling parent cannot
                            // take over the pinch partway through.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            scaleGestureDetector.onTouchEvent(event);
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Gives touch handling back to the parent once a finger lifts.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            scaleGestureDetector.onTouchEvent(event);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            scaleGestureDetector.onTouchEvent(event);
                            break;
                    }
                return true;
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // MainActivity finishes itself when it opens this screen, so a new one is started here
        // before this one finishes.
        Intent i=new Intent(DetailActivity.this,MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * The ad pauses before the superclass pauses and resumes after it resumes, so it runs only
     * while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void checkDPI(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        densityDpi = dm.densityDpi;
        Log.i("Ravi", "DPI = " + densityDpi);
        float minFontSize = 30;
        float maxFontSize = 60;
        int stdres = 240;
        // scale the allowed font range relative to a 240 dpi screen
        float factor = (float) densityDpi / stdres;
        // Example: at 480 dpi the factor is 480/240 = 2.0, giving 60 to 120 px; at 240 dpi the
        // range is 30 to 60 px.
        minTextSize = factor * minFontSize;
        maxTextSize = factor * maxFontSize;
        details.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }

    public class simpleOnScaleGestureListener extends  ScaleGestureDetector.SimpleOnScaleGestureListener{

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float f=details.getTextSize();
            // Clamps each step's scale factor to the range 0.97 to 2.0 before applying it to the
            // current pixel size.
            float factor=Math.max(0.97f,Math.min(detector.getScaleFactor(),2.0f));
            float val= f*factor;
            safe = Math.abs(val - f);

            // Example: at 61 px with bounds of 30 to 120, a 1.03 step gives 62.83 px, a change of
            // about 1.8 px, so it is applied. A 1.1 step gives 67.1 px, a 6.1 px jump, so it is
            // ignored.
            if (val < maxTextSize && val > minTextSize && safe < 3)
                details.setTextSize(TypedValue.COMPLEX_UNIT_PX, val);
            // Returning true even when a step is rejected tells the detector the event was
            // handled, so rejected movement is not added to the next step.
            return true;
        }
    }

}

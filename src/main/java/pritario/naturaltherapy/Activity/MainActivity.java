/*
 * Main menu. Each topic handler stores a header in Static_Variable, and for most topics the body
 * text too, bumps the shared totalCount, opens DetailActivity or UpcharActivity and finishes
 * itself, so child screens return by starting a new MainActivity. onCreate uses that count to show
 * the shared interstitial after three topic opens. A floating action button toggles a menu of
 * exit, about, share, rate and more actions; Back also checks the static floating_show flag. Exit
 * passes through the static isQuit flag to a new instance that finishes the job.
 */
package pritario.naturaltherapy.Activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import pritario.naturaltherapy.R;
import pritario.naturaltherapy.Static_Variables.Static_Variable;
import pritario.naturaltherapy.Static_Variables.Static_ads;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    RelativeLayout floating_main_layout,fab_exit,fab_abt,fab_share,fab_rateus,fab_more;
    FloatingActionButton fab;
    static float density;
    static Point size;
    /**
     * Whether the floating menu is showing; because it is static, onCreate resets it for each new
     * instance.
     */
    static boolean floating_show=false;
    /**
     * Set by the exit action; the next instance's onResume reads it to show the interstitial and
     * close.
     */
    public static boolean isQuit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Static_Variable.curr_context=this;
        Static_Variable.curr_activity=this;

        Display display = getWindowManager().getDefaultDisplay();
        size = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        density = dm.density;
        display.getSize(size);

        floating_main_layout=findViewById(R.id.floating_main_layout);
        fab_exit=findViewById(R.id.fab_exit_RL);
        fab_abt=findViewById(R.id.fab_abt_RL);
        fab_share=findViewById(R.id.fab_share_RL);
        fab_rateus=findViewById(R.id.fab_rateus_RL);
        fab_more=findViewById(R.id.fab_more_RL);

        fab_exit.setOnClickListener(this);
        fab_abt.setOnClickListener(this);
        fab_share.setOnClickListener(this);
        fab_rateus.setOnClickListener(this);
        fab_more.setOnClickListener(this);

        // Example: after three topic opens totalCount is 3 when a child screen starts this
        // activity again, so a loaded interstitial is shown and the count restarts at 0. If the ad
        // has not loaded yet, the count keeps growing until it has.
        if(Static_Variable.totalCount >=3 && Static_ads.mInterstitialAd.isLoaded()){
            Static_ads.mInterstitialAd.show();
            Static_Variable.totalCount=0;
        }

        fab=findViewById(R.id.float_action);
        // SRC tint mode draws the tint color in place of the button's own background.
        fab.setBackgroundTintMode(PorterDuff.Mode.SRC);
        floating_show=false;

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Toggles between showing the menu with the fab_on icon and hiding it with
                // fab_off; floating_show must stay in step with both.
                if(!floating_show)
                {
                    floating_main_layout.setVisibility(View.VISIBLE);
                    fab.setImageResource(R.drawable.fab_on);
                    floating_show=true;
                }
                else
                {
                    floating_main_layout.setVisibility(View.GONE);
                    fab.setImageResource(R.drawable.fab_off);
                    floating_show=false;
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open floating menu; only when the menu is closed does it ask
        // whether to exit.
        if(!floating_show)
        {
            final AlertDialog alert = new AlertDialog.Builder(new ContextThemeWrapper(this,
                    android.R.style.Theme_Material_Light_DialogWhenLarge_NoActionBar)).create();
            alert.setTitle("Alert");
            alert.setMessage("Do you want to exit ?");
            alert.setIcon(R.drawable.warning);
            // Not cancelable, so the dialog closes only through Yes or No.
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alert.dismiss();

                    // The activity finishes whether or not the ad is ready; a loaded ad is shown
                    // first.
                    if(Static_ads.mInterstitialAd.isLoaded()){
                        Static_ads.mInterstitialAd.show();
                        finish();
                    }
                    else
                        finish();
                }

            });
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alert.dismiss();
                }
            });
            alert.show();
        }
        else
        {
            floating_main_layout.setVisibility(View.GONE);
            fab.setImageResource(R.drawable.fab_off);
            floating_show=false;
        }

    }

    /**
     * Topic handlers take the clicked View only to match the click-handler signature and never
     * read it. Each one increments totalCount, which onCreate checks for the interstitial, sets
     * the shared strings that DetailActivity reads, and finishes, so Back from the detail screen
     * relaunches this menu.
     */
    public void onJodo(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_jodo_ka_dard);
        Static_Variable.details=getResources().getString(R.string.jodo_details);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onBaal(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_bal_jhadna);
        Static_Variable.details=getResources().getString(R.string.bal_jhadna);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onTwacha(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_swast_twacha);
        Static_Variable.details=getResources().getString(R.string.swast_twacha);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onSirJukam(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_sir_dard);
        Static_Variable.details=getResources().getString(R.string.sir_dard);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onBajan(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_vajan_ghatna);
        Static_Variable.details=getResources().getString(R.string.vajan_ghatna);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onAnkhon(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_aankho_ki_roshni);
        Static_Variable.details=getResources().getString(R.string.aankho_ki_roshni);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onKaleBal(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_kale_bal);
        Static_Variable.details=getResources().getString(R.string.kale_bal);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onGharelu(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_gharelu);
        // Sets is_upchar to true and leaves details untouched; onTulsi opens the same screen with
        // the flag set to false.
        Static_Variable.is_upchar=true;
        Intent i=new Intent(MainActivity.this,UpcharActivity.class);
        startActivity(i);
        finish();
    }

    public void onPet(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_pet);
        Static_Variable.details=getResources().getString(R.string.pet);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onMadhumeh(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_madhumeh);
        Static_Variable.details=getResources().getString(R.string.madhumeh);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onKidney(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_kidney);
        Static_Variable.details=getResources().getString(R.string.kidney);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onRakt(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_uccha_rakt);
        Static_Variable.details=getResources().getString(R.string.uccha_rakt);
        Intent i=new Intent(MainActivity.this,DetailActivity.class);
        startActivity(i);
        finish();
    }

    public void onTulsi(View v)
    {
        Static_Variable.totalCount++;
        Static_Variable.header=getResources().getString(R.string.h_tulsi);
        // Opens the same UpcharActivity as onGharelu but with is_upchar false.
        Static_Variable.is_upchar = false;
        Intent i=new Intent(MainActivity.this,UpcharActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Second half of the exit action. The instance started by fab_exit sees the flag, clears
        // both static flags so later launches behave normally, shows the interstitial and closes.
        if(isQuit)
        {
            isQuit=false;
            floating_show=false;
            Static_ads.mInterstitialAd.show();
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {

            case R.id.fab_exit_RL:
                // Starts a new MainActivity instead of finishing directly, so the quit completes
                // in that instance's onResume.
                Intent i1=new Intent(getApplicationContext(),MainActivity.class);
                isQuit=true;
                startActivity(i1);
                finish();
                break;

            case R.id.fab_abt_RL:
                // FloatingActivity returns by starting a new MainActivity, so this instance
                // finishes.
                Intent in=new Intent(Static_Variable.curr_context,FloatingActivity.class);
                startActivity(in);
                finish();
                break;

            case R.id.fab_share_RL:
                try {
                    // Shares a plain-text message that includes a store address built from the
                    // package name; the chooser lets the user pick the receiving app.
                    Intent i=new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
                    String sAux="\nNice app for home remedies. This app contains several ayurvedic tips and treatment in hindi.\n\nDownload it now!\n\n";
                    sAux=sAux+"https://market.android.com/details?id="+getApplicationContext(). getPackageName()+" \n\n";
                    i.putExtra(Intent.EXTRA_TEXT,sAux);
                    startActivity(Intent.createChooser(i,"choose one"));
                } catch(Exception e) {
                    // sharing is optional; ignore failures
                }
                break;

            case R.id.fab_rateus_RL:
                // Opens this package's page in a store app; if no app handles the market scheme,
                // the catch opens the web store page instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;

            case R.id.fab_more_RL:
                // Same store-app-then-web fallback as rate us, but for a store search query.
                Uri uri1 = Uri.parse("market://search?q=samplestudio&c=apps&hl=en");
                Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
                goToMarket1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try
                {
                    startActivity(goToMarket1);
                }
                catch (ActivityNotFoundException e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=samplestudio&c=apps&hl=en")));
                }
                break;
        }
    }
}

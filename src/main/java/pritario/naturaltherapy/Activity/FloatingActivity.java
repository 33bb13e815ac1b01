/*
 * Screen whose floating action button and Back key both start a new MainActivity and then finish
 * this one.
 */
package pritario.naturaltherapy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import pritario.naturaltherapy.R;
import pritario.naturaltherapy.Static_Variables.Static_Variable;

public class FloatingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.floating_activity);
        Static_Variable.curr_context=this;
        Static_Variable.curr_activity=this;

        FloatingActionButton fab=findViewById(R.id.float_action);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // curr_context was set to this activity in onCreate unless another screen has replaced it
        // since. super.onBackPressed is not called, so the finish below is what closes this
        // screen.
        Intent in=new Intent(Static_Variable.curr_context,MainActivity.class);
        startActivity(in);
        finish();
    }
}

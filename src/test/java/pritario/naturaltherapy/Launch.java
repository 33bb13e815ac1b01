package pritario.naturaltherapy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pritario.naturaltherapy.Activity.FirstSplashActivity;

/**
 * Starts the app on Robolectric, its host here (mvn -q test -Dtest=Launch): from the launcher it
 * lets each screen's delays pass and starts the screen that the app asks for, as Android would,
 * until one rests; it prints each screen and the labels of the last one's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        while (true) {
            System.out.println(screen.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null)
                break;
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        for (Button button : buttons(screen.getWindow().getDecorView()))
            System.out.println("  " + button.getText());
    }

    /** The buttons below a view, in layout order. */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button)
            found.add((Button) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
        return found;
    }
}

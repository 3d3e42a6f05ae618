/*
 * Drives MainActivity through its real launcher intent and clicks its buttons by their labels. It
 * then checks what appears on the input line textViewm and the result line textViewz, and what is
 * handed to the History and About screens. The static launch and press helpers are shared with
 * Launch and MatrixCalcTest, so those tests also start from the launcher activity.
 */
package torritro.mark06r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly set-up
     * activity.
     */
    private final ActivityController<MainActivity> controller = launch();
    private final MainActivity activity = controller.get();

    /** Starts the activity that the manifest names as the launcher, with the launcher's intent. */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails at once if the manifest's launcher is anything other than MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate and resume and makes the window visible, so views
        // are laid out before any click.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Clicks, one after another, the buttons of the activity's window that carry these labels. */
    static void press(Activity activity, String... labels) {
        for (String label : labels) {
            // Searches the whole decor view on every label, so a button that a previous click
            // added can be pressed next.
            View button = find(activity.getWindow().getDecorView(), label);
            assertNotNull(label, button);
            button.performClick();
        }
    }

    private static View find(View view, String label) {
        // Matches on exact text, depth first, and returns the first hit. Switch extends Button, so
        // a switch whose text equals the label would match too.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnRadWithTheBannerLoaded() {
        assertTrue(((Switch) activity.findViewById(R.id.switchrad)).isChecked());
        assertEquals("RAD", text(R.id.textViewRD));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void keypadAppendsItsLabels() {
        press(activity, "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "+", "-", "*", "/", "^", ".", "(", ")");
        assertEquals("1234567890+-*/^.()", text(R.id.textViewm));
    }

    @Test
    public void functionButtonsInsertTheirTokens() {
        press(activity, "sin", "cos", "tan", "asin", "acos", "atan", "sinh", "cosh", "tanh", "asinh", "acosh",
                "atanh", "log", "log2", "ln", "√");
        assertEquals("sin(cos(tan(asin(acos(atan(sinh(cosh(tanh(asinh(acosh(atanh(log10(log2(ln(sqrt(",
                text(R.id.textViewm));
        // After a digit, √ inserts an implicit multiplication, giving 2*sqrt(9) = 2*3 = 6. Results
        // are shown with two leading spaces.
        press(activity, "AC", "2", "√", "9", ")", "=");
        assertEquals("2*sqrt(9)", text(R.id.textViewm));
        assertEquals("  6", text(R.id.textViewz));
    }

    @Test
    public void degreeModeConvertsAngles() {
        press(activity, "atan", "1", ")", "acos", "0", ")", "sin", "3", "0", ")");
        // Switching to degrees rewrites the existing expression: the inverse functions gain a d*
        // prefix and the argument of sin gains [deg]*.
        activity.findViewById(R.id.switchrad).performClick();
        assertEquals("DEG", text(R.id.textViewRD));
        assertNotNull(activity.findViewById(R.id.textViewRD).getAnimation());
        assertEquals("d*atan(1)*d*acos(0)*sin([deg]*30)", text(R.id.textViewm));
        press(activity, "=");
        // In degrees, atan(1) = 45, acos(0) = 90 and sin(30) = 0.5, so 45*90*0.5 = 2025.
        assertEquals("  2025", text(R.id.textViewz));
        press(activity, "AC", "sin", "3", "0", ")", "=");
        assertEquals("  0.5", text(R.id.textViewz));
        // 2*asin(1) becomes 2*d*asin(1), that is 2*90 = 180.
        press(activity, "AC", "2", "asin", "1", ")", "=");
        assertEquals("2*d*asin(1)", text(R.id.textViewm));
        assertEquals("  180", text(R.id.textViewz));
        press(activity, "AC", "atan", "1", ")");
        // Switching back to radians strips the inserted d* prefix again.
        activity.findViewById(R.id.switchrad).performClick();
        assertEquals("RAD", text(R.id.textViewRD));
        assertEquals("atan(1)", text(R.id.textViewm));
    }

    @Test
    public void equalShowsTheResultOrNaN() {
        // An unfinished expression evaluates to NaN rather than to an error message.
        press(activity, "2", "+", "=");
        assertEquals("  NaN", text(R.id.textViewz));
        press(activity, "AC", "7", "+", "8", "=");
        assertEquals("  15", text(R.id.textViewz));
        Locale locale = Locale.getDefault();
        // German number formatting uses a decimal comma, yet ANS must still feed 15 back, so
        // 1/4+15 gives 15.25. The old default is restored in finally so that other tests are
        // unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            press(activity, "AC", "7", "+", "8", "=", "AC", "1", "/", "4", "+", "ANS", "=");
            assertEquals("  15.25", text(R.id.textViewz));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void acClearsInputAndResult() {
        press(activity, "7", "=", "AC");
        assertEquals("", text(R.id.textViewm));
        assertEquals("", text(R.id.textViewz));
    }

    @Test
    public void delRemovesAWholeTokenOrOneCharacter() {
        // DEL on an empty line leaves it empty; on digits it drops one character.
        press(activity, "DEL", "1", "2", "DEL");
        assertEquals("1", text(R.id.textViewm));
        // After a digit, acos is preceded by *. DEL then removes the whole acos( token, leaving
        // 1*, and sin( is removed the same way.
        press(activity, "acos", "DEL", "sin", "DEL");
        assertEquals("1*", text(R.id.textViewm));
    }

    @Test
    public void ansAppendsTheLastResult() {
        press(activity, "7", "+", "8", "=", "AC", "ANS");
        assertEquals("15", text(R.id.textViewm));
    }

    @Test
    public void historyShowsEveryResultAlsoAfterARestart() {
        press(activity, "7", "+", "8", "=");
        // The history must survive destroying this activity and launching a new one.
        controller.pause().stop().destroy();
        MainActivity restarted = launch().get();
        press(restarted, "History");
        // The History button's intent is captured rather than started, then used to build the
        // History screen.
        Intent intent = shadowOf(restarted).getNextStartedActivity();
        History history = Robolectric.buildActivity(History.class, intent).setup().get();
        String shown = ((TextView) history.findViewById(R.id.tvHistory)).getText().toString();
        // Each entry shows the input, " = " and the displayed result together with its two leading
        // spaces.
        assertTrue(shown, shown.startsWith("Old Calculation") && shown.contains("7+8 =   15"));
    }

    @Test
    public void aboutSaysWhatTheAppIs() {
        press(activity, "About");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        // The first child of the About content view is the TextView that holds the description.
        ViewGroup content = about.findViewById(android.R.id.content);
        String shown = ((TextView) content.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("Mark06r") && shown.contains("scientific") && shown.contains("3x3 matrix"));
    }

    @Test
    public void bannerFollowsPauseResumeAndDestroy() {
        // After pause, resume and a full shutdown, the banner must end up GONE, which the AdView
        // stub sets only in destroy.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aproxRoundsAndTrims() {
        // aprox rounds away floating-point noise, so 0.49999999999999994 shows as 0.5. It also
        // drops a trailing .0 and returns ERROR for text that is not a number.
        assertEquals("3", activity.aprox("3.0"));
        assertEquals("0.5", activity.aprox("0.49999999999999994"));
        assertEquals("ERROR", activity.aprox("x"));
    }
}

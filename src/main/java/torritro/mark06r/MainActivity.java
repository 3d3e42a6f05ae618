/*
 * Runs a scientific calculator screen that builds an expression as text in tv, evaluates it with
 * mXparser and shows the rounded result in tvz. Number buttons append their own label. Function
 * buttons append a name and an opening bracket, first adding "*" when the text ends in something
 * isOperator rejects, so "2" followed by sin gives "2*sin(". The static rad flag, set by the
 * switch, decides whether trig calls get the [deg] unit and inverse calls the d factor, and
 * flipping the switch rewrites text already typed. Equal calls calcu, which evaluates, rounds
 * through aprox, keeps the result in ans and passes "expression = result" to update, which appends
 * it to history and saves it. onCreate reads that saved history back, and History hands it to
 * another screen.
 */
package torritro.mark06r;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import org.mariuszgromada.math.mxparser.Constant;
import org.mariuszgromada.math.mxparser.Expression;

public class MainActivity extends AppCompatActivity {

    /**
     * tv holds the expression being typed; every button edits it and calcu evaluates it. tvz only
     * shows the last result or error, and AC clears both.
     */
    TextView tv, tvz;
    SharedPreferences.Editor editor;
    static int mc = 5;
    /**
     * True means radian mode. It is static, so its value outlives a single activity instance, and
     * each trig button reads it at press time rather than when its listener is built.
     */
    static boolean rad = false;
    Button buttonAdd, buttonSub, buttonMul, buttonDiv, buttonPow, buttonSin, buttonCos, buttonTg, buttonaSin, buttonaCos, buttonaTg, buttonSinh, buttonCosh, buttonTgh, buttonaSinh, buttonaCosh, buttonaTgh, buttonSQRT, buttonlog10, buttonlog2, buttonln, buttonDot;

    /**
     * history holds the full history text. ans holds the last rounded result and is inserted by
     * ans().
     */
    String history = "Old Calculation", ans = "";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAdView = (AdView) findViewById(R.id.adView);

        // An empty request with no extra targeting; it is loaded only after the listener below is
        // attached.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Both callbacks add nothing beyond the default behaviour.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });

        mAdView.loadAd(adRequest);


        SharedPreferences sp = getSharedPreferences("your_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.apply();
        // Restores the history saved by update; on a first run the key is missing and the initial
        // "Old Calculation" text stays as the start of history.
        history = getPreferences(MODE_PRIVATE).getString("saved", history);

        tv = (EditText) findViewById(R.id.textViewm);
        tvz = (EditText) findViewById(R.id.textViewz);

        // The expression always starts empty; only history survives a restart.
        tv.setText("");

        buttonAdd = (Button) findViewById(R.id.buttonadd);
        buttonSub = (Button) findViewById(R.id.buttonsub);
        buttonMul = (Button) findViewById(R.id.buttonmul);
        buttonDiv = (Button) findViewById(R.id.buttondiv);
        buttonPow = (Button) findViewById(R.id.buttonPower);
        buttonSin = (Button) findViewById(R.id.btnsin);
        buttonCos = (Button) findViewById(R.id.btncos);
        buttonTg = (Button) findViewById(R.id.btntg);
        buttonSinh = (Button) findViewById(R.id.btnsinh);
        buttonCosh = (Button) findViewById(R.id.btncosh);
        buttonTgh = (Button) findViewById(R.id.btntgh);
        buttonaSin = (Button) findViewById(R.id.btnasin);
        buttonaCos = (Button) findViewById(R.id.btnacos);
        buttonaTg = (Button) findViewById(R.id.btnatg);
        buttonaSinh = (Button) findViewById(R.id.btnasinh);
        buttonaCosh = (Button) findViewById(R.id.btnacosh);
        buttonaTgh = (Button) findViewById(R.id.btnatgh);
        buttonlog10 = (Button) findViewById(R.id.btnlog10);
        buttonlog2 = (Button) findViewById(R.id.btnlog2);
        buttonln = (Button) findViewById(R.id.buttonln);
        buttonDot = (Button) findViewById(R.id.buttonDot);
        buttonSQRT = (Button) findViewById(R.id.btnSQRT);
        final TextView tvrd = (TextView) findViewById(R.id.textViewRD);

        tvrd.setText("DEG");

        final Switch switchButton = (Switch) findViewById(R.id.switchrad);
        // The switch is checked before its listener is attached, so this call fires no callback.
        // The block after the listener applies the checked state by hand, which is why the screen
        // starts in RAD despite the "DEG" label set above.
        switchButton.setChecked(true);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);

                if (isChecked) {
                    rad = true;
                    animation.reset();
                    tvrd.setText("RAD");
                    tvrd.clearAnimation();
                    tvrd.startAnimation(animation);
                    // Leaving degree mode strips the unit from every sin, cos and tan bracket and,
                    // on the next line, the d factor from inverse calls, so "d*asin(1" becomes
                    // "asin(1".
                    tv.setText(tv.getText().toString().replace("[deg]*", ""));
                    tv.setText(tv.getText().toString().replace("d*", ""));
                } else {
                    rad = false;
                    animation.reset();
                    tvrd.setText("DEG");
                    tvrd.clearAnimation();
                    tvrd.startAnimation(animation);
                    // Entering degree mode rewrites every "sin(", "cos(" and "tan(" already typed.
                    // "asin(" and the other inverse names contain these too and are patched below.
                    // "sinh(" is left alone because its "sin" is followed by "h".
                    tv.setText(tv.getText().toString().replace("sin(", "sin([deg]*"));
                    tv.setText(tv.getText().toString().replace("cos(", "cos([deg]*"));
                    tv.setText(tv.getText().toString().replace("tan(", "tan([deg]*"));
                    // Inverse functions return radians, so they are prefixed with d (180/π) to
                    // show the result in degrees, and the [deg] that the lines above put into
                    // their bracket is taken out: "atan(1" becomes "d*atan(1".
                    tv.setText(tv.getText().toString().replace("acos([deg]*", "d*acos("));
                    tv.setText(tv.getText().toString().replace("asin([deg]*", "d*asin("));
                    tv.setText(tv.getText().toString().replace("atan([deg]*", "d*atan("));
                }
            }
        });
        // With the switch checked just above, this takes the RAD branch and sets rad and the
        // label; tv is empty at this point, so the replace changes nothing.
        if (switchButton.isChecked()) {
            rad = true;
            tvrd.setText("RAD");
            tv.setText(tv.getText().toString().replace("[deg]*", ""));
        } else {
            rad = false;
            tvrd.setText("DEG");
            tv.setText(tv.getText().toString().replace("sin(", "sin([deg]*"));
            tv.setText(tv.getText().toString().replace("cos(", "cos([deg]*"));
            tv.setText(tv.getText().toString().replace("tan(", "tan([deg]*"));
        }
        buttonSQRT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The implicit "*" is skipped for empty text and after an operator or "(", so
                // "sqrt(" can follow "+" or open a nested call, while "5" becomes "5*sqrt(".
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "sqrt(");
            }
        });
        buttonSin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                // In degree mode the argument is multiplied by mXparser's [deg] unit, so
                // "sin([deg]*90" is evaluated as the sine of 90 degrees.
                if (!rad) {
                    tv.setText(tv.getText().toString() + "sin([deg]*");
                } else {
                    tv.setText(tv.getText().toString() + "sin(");
                }
            }
        });
        buttonCos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                if (!rad) {
                    tv.setText(tv.getText().toString() + "cos([deg]*");
                } else {
                    tv.setText(tv.getText().toString() + "cos(");
                }
            }
        });
        buttonTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                if (!rad) {
                    tv.setText(tv.getText().toString() + "tan([deg]*");
                } else {
                    tv.setText(tv.getText().toString() + "tan(");
                }
            }
        });
        buttonaSin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                // In degree mode the result is scaled by the constant d defined in calcu(). For
                // example, "d*asin(1" gives 90.
                if (!rad) {
                    tv.setText(tv.getText().toString() + "d*asin(");
                } else {
                    tv.setText(tv.getText().toString() + "asin(");
                }
            }
        });
        buttonaCos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                if (!rad) {
                    tv.setText(tv.getText().toString() + "d*acos(");
                } else {
                    tv.setText(tv.getText().toString() + "acos(");
                }
            }
        });
        buttonaTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                if (!rad) {
                    tv.setText(tv.getText().toString() + "d*atan(");
                } else {
                    tv.setText(tv.getText().toString() + "atan(");
                }
            }
        });
        // The hyperbolic, logarithm and root buttons append the same text in both angle modes and
        // never read rad.
        buttonSinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "sinh(");
            }
        });
        buttonCosh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "cosh(");
            }
        });
        buttonTgh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "tanh(");
            }
        });
        buttonaSinh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "asinh(");
            }
        });
        buttonaCosh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "acosh(");
            }
        });
        buttonaTgh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "atanh(");
            }
        });
        buttonlog10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "log10(");
            }
        });
        buttonlog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "log2(");
            }
        });
        buttonln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.length() > 0) {
                    char lastChar = tv.getText().toString().charAt(tv.getText().toString().length() - 1);
                    if (!isOperator(lastChar)) {
                        tv.setText(tv.getText().toString() + "*");
                    }
                }
                tv.setText(tv.getText().toString() + "ln(");
            }
        });


    }

    /**
     * Clears the expression and the shown result, leaving ans and history unchanged.
     */
    public void AC(View v) {
        tvz.setText("");
        tv.setText("");
    }

    /**
     * Opens the About screen. overridePendingTransition is called right after startActivity so the
     * push-up animation applies to this transition.
     */
    public void About(View v) {
        Intent myIntent = new Intent(MainActivity.this, About.class);
        MainActivity.this.startActivity(myIntent);
        MainActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public void Matrixclc(View v) {
        Intent myIntent = new Intent(MainActivity.this, MatrixCalc.class);
        MainActivity.this.startActivity(myIntent);
        MainActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Removes a whole token when the text ends in one the list recognizes, otherwise one
     * character. The five-character group is tested before "sin(", "cos(" and "tan(", so "asin("
     * goes as a unit rather than leaving "a". For example, "2*sin([deg]*" loses "*" first, then
     * "[deg]", then "sin(", leaving "2*". Empty text is left as is.
     */
    public void BackSpace(View v) {
        String s = tv.getText().toString();
        if (s.length() > 0) {
            if (s.endsWith("[deg]") || s.endsWith("sqrt(") || s.endsWith("asin(") || s.endsWith("acos(") || s.endsWith("atan(") || s.endsWith("log2(")) {
                s = s.substring(0, s.length() - 5);
            } else if (s.endsWith("sin(")) {
                s = s.substring(0, s.length() - 4);
            } else if (s.endsWith("cos(")) {
                s = s.substring(0, s.length() - 4);
            } else if (s.endsWith("tan(")) {
                s = s.substring(0, s.length() - 4);
            } else if (s.endsWith("log10(")) {
                s = s.substring(0, s.length() - 6);
            } else if (s.endsWith("ln(")) {
                s = s.substring(0, s.length() - 3);
            } else {
                // Names not listed above, such as "sinh(", lose one character per press.
                s = s.substring(0, s.length() - 1);
            }
            tv.setText(s);
        }
    }

    /**
     * Runs calcu and slides the result in over 100 ms. Any exception thrown while calculating is
     * caught, and its text is shown in tvz in place of a result.
     */
    public void Equal(View view) {
        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_in_left);
        animation.setDuration(100);
        animation.reset();
        try {
            calcu();
            tvz.clearAnimation();
            tvz.startAnimation(animation);
        } catch (Exception e) {
            tvz.setText("Error : " + e + " , Please report to the dev");
        }
    }

    /**
     * Passes the whole history text under the "message" extra, so the History screen receives it
     * as it stands at this call.
     */
    public void History(View v) {
        Intent myIntent = new Intent(MainActivity.this, History.class);
        myIntent.putExtra("message", history);
        MainActivity.this.startActivity(myIntent);
        MainActivity.this.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }

    /**
     * Appends the last rounded result as plain text; before any calculation ans is empty and
     * nothing is added. No "*" is inserted, so "2" followed by an ans of 5 gives "25".
     */
    public void ans(View view) {
        tv.setText(tv.getText().toString() + ans);
    }

    /**
     * Rounds to at most 15 decimals and trims trailing zeros. For example, "2.5" becomes
     * "2.500000000000000" and then "2.5", while "3.0" becomes "3.000000000000000" and then "3"
     * after 16 characters are cut. Input that cannot be parsed as a number returns "ERROR". The
     * separator is a dot in every locale, as mXparser reads it back from ans.
     */
    public String aprox(String s) {
        // Fixed fifteen decimals with at least one integer digit, so 0.5 formats as
        // "0.500000000000000" before trimming.
        DecimalFormat df = new DecimalFormat("#0.000000000000000", new DecimalFormatSymbols(Locale.US));
        String out = "ERROR";
        try {
            out = df.format(Double.parseDouble(s));
            if (out.endsWith(".000000000000000")) {
                out = out.substring(0, out.length() - 16);
            } else {
                // strip trailing zeros of the fractional part
                while (out.endsWith("0")) {
                    if (out.endsWith(".")) break;
                    if (out.endsWith("0")) {
                        out = out.substring(0, out.length() - 1);
                    }
                }
            }
        } catch (NumberFormatException nfe) {
        }
        return out;
    }

    public void calcu() {
        // d equals 180/π, about 57.29578, and turns the radian result of an inverse call into
        // degrees: "d*atan(1" gives 45.
        Constant d = new Constant("d", 180 / Math.PI);
        Expression e = new Expression(tv.getText().toString(), d);
        // mXparser's calculate returns a double, NaN for an expression it cannot evaluate rather
        // than throwing. The value is turned into text and rounded.
        String out = aprox("" + e.calculate());
        ans = out;
        // The two leading spaces are display padding. They also end up in the history entry built
        // on the next line from tvz, as in "1+1 =   2".
        tvz.setText("  " + out);
        update(tv.getText().toString() + " = " + tvz.getText().toString());
    }

    /**
     * Ten characters count as operators here. "(" is included so no "*" is added right after an
     * opening bracket. The array is rebuilt and sorted on every call because binarySearch needs
     * sorted input; a hit gives an index of zero or more, and a miss gives a negative value.
     */
    public boolean isOperator(char character) {
        final char[] arrayOperator = {'+', '-', '*', '/', '^', '~', '@', '%', '!', '('};
        Arrays.sort(arrayOperator);
        return (Arrays.binarySearch(arrayOperator, character) > -1);
    }

    /**
     * Shared click handler for the buttons wired to it. It appends whatever label the pressed
     * button shows, with no check on what came before.
     */
    public void onClickNumber(View view) {
        Button in = (Button) view;
        tv.setText(tv.getText().toString() + in.getText().toString());
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed, paused and resumed along with the activity; each lifecycle
        // method checks for null before using it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first here, while onPause and onDestroy call super last, so the ad
        // view is active only while the activity is.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Each entry is wrapped in line separators and appended to history. The result is saved
     * under "saved" in the activity's own preferences, the same store onCreate reads at start.
     * The string grows with every calculation and is never trimmed.
     */
    public void update(String s) {
        // A new editor is taken on each call. apply writes in the background, so saving does not
        // block the click that triggered it.
        this.editor = getPreferences(MODE_PRIVATE).edit();
        history += System.getProperty("line.separator") + s + System.getProperty("line.separator");
        this.editor.putString("saved", history);
        this.editor.apply();
    }
}

/*
 * Reads two 3x3 matrices typed into eighteen text fields, applies the operation of the pressed
 * button through the Matrix helper, and prints the result as three bracketed rows in three text
 * views. onCreate must run first, because it binds every field, button and view and registers this
 * activity as the click listener for five buttons. Each click fills blank cells with "0", parses
 * all eighteen values, builds two row-major arrays and passes them to one Matrix call. An ad
 * banner is loaded once in onCreate and then paused, resumed and destroyed along with the
 * activity.
 */
package torritro.mark06r;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MatrixCalc extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cells of the first matrix, read row by row: a, b and c form row 0, d, e and f form row 1,
     * and g, h and i form row 2. The fields ending in 2 use the same layout for the second matrix.
     */
    EditText eta1, etb1, etc1, etd1, ete1, etf1, etg1, eth1, eti1;
    EditText eta2, etb2, etc2, etd2, ete2, etf2, etg2, eth2, eti2;
    Button btnAdd, btnSub, btnMult, btnDot, btnTrans, btnGauss;
    /**
     * tvResult shows row 0 of the result and also the "error" message, while tvResult1 and
     * tvResult2 show rows 1 and 2.
     */
    TextView tvResult, tvResult1, tvResult2;
    /**
     * onClick sets this to the symbol of the pressed operation, such as "+" or "^t". It stays
     * empty until the first click.
     */
    String oper = "";

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_matric_calc);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // The banner is bound, given its listener and asked to load once per activity creation,
        // using a request with default settings.
        mAdView.loadAd(adRequest);

        eta1 = (EditText) findViewById(R.id.eta1);
        etb1 = (EditText) findViewById(R.id.etb1);
        etc1 = (EditText) findViewById(R.id.etc1);

        etd1 = (EditText) findViewById(R.id.etd1);
        ete1 = (EditText) findViewById(R.id.ete1);
        etf1 = (EditText) findViewById(R.id.etf1);

        etg1 = (EditText) findViewById(R.id.etg1);
        eth1 = (EditText) findViewById(R.id.eth1);
        eti1 = (EditText) findViewById(R.id.eti1);

        eta2 = (EditText) findViewById(R.id.eta2);
        etb2 = (EditText) findViewById(R.id.etb2);
        etc2 = (EditText) findViewById(R.id.etc2);

        etd2 = (EditText) findViewById(R.id.etd2);
        ete2 = (EditText) findViewById(R.id.ete2);
        etf2 = (EditText) findViewById(R.id.etf2);

        etg2 = (EditText) findViewById(R.id.etg2);
        eth2 = (EditText) findViewById(R.id.eth2);
        eti2 = (EditText) findViewById(R.id.eti2);

        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnSub = (Button) findViewById(R.id.btnSub);
        btnMult = (Button) findViewById(R.id.btnMult);
        btnDot = (Button) findViewById(R.id.btnDot);
        btnTrans = (Button) findViewById(R.id.btnTrans);

        tvResult = (TextView) findViewById(R.id.tvResultm);
        tvResult1 = (TextView) findViewById(R.id.tvResultm1);
        tvResult2 = (TextView) findViewById(R.id.tvResultm2);

        btnAdd.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        btnDot.setOnClickListener(this);
        btnTrans.setOnClickListener(this);
        btnMult.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it only
        // runs while the activity itself is resumed.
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

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity finishes tearing down, while the view it
        // belongs to still exists.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Blank cells are written back as "0" before parsing, so the user sees the zeros that were
        // used. An empty grid therefore parses as the zero matrix instead of throwing
        // NumberFormatException.
        if (eta1.getText().toString().isEmpty()) eta1.setText("0");
        if (etb1.getText().toString().isEmpty()) etb1.setText("0");
        if (etc1.getText().toString().isEmpty()) etc1.setText("0");
        if (etd1.getText().toString().isEmpty()) etd1.setText("0");
        if (ete1.getText().toString().isEmpty()) ete1.setText("0");
        if (etf1.getText().toString().isEmpty()) etf1.setText("0");
        if (etg1.getText().toString().isEmpty()) etg1.setText("0");
        if (eth1.getText().toString().isEmpty()) eth1.setText("0");
        if (eti1.getText().toString().isEmpty()) eti1.setText("0");

        if (eta2.getText().toString().isEmpty()) eta2.setText("0");
        if (etb2.getText().toString().isEmpty()) etb2.setText("0");
        if (etc2.getText().toString().isEmpty()) etc2.setText("0");
        if (etd2.getText().toString().isEmpty()) etd2.setText("0");
        if (ete2.getText().toString().isEmpty()) ete2.setText("0");
        if (etf2.getText().toString().isEmpty()) etf2.setText("0");
        if (etg2.getText().toString().isEmpty()) etg2.setText("0");
        if (eth2.getText().toString().isEmpty()) eth2.setText("0");
        if (eti2.getText().toString().isEmpty()) eti2.setText("0");

        double a1, a2, b1, b2, c1, c2, d1, d2, e1, e2, f1, f2, g1, g2, h1, h2, i1, i2;
        // A cell that holds no number, such as a lone "-" or ".", shows "error" and no result.
        try {
            a1 = Double.parseDouble(eta1.getText().toString());
            a2 = Double.parseDouble(eta2.getText().toString());
            b1 = Double.parseDouble(etb1.getText().toString());
            b2 = Double.parseDouble(etb2.getText().toString());
            c1 = Double.parseDouble(etc1.getText().toString());
            c2 = Double.parseDouble(etc2.getText().toString());

            d1 = Double.parseDouble(etd1.getText().toString());
            d2 = Double.parseDouble(etd2.getText().toString());
            e1 = Double.parseDouble(ete1.getText().toString());
            e2 = Double.parseDouble(ete2.getText().toString());
            f1 = Double.parseDouble(etf1.getText().toString());
            f2 = Double.parseDouble(etf2.getText().toString());

            g1 = Double.parseDouble(etg1.getText().toString());
            g2 = Double.parseDouble(etg2.getText().toString());
            h1 = Double.parseDouble(eth1.getText().toString());
            h2 = Double.parseDouble(eth2.getText().toString());
            i1 = Double.parseDouble(eti1.getText().toString());
            i2 = Double.parseDouble(eti2.getText().toString());
        } catch (NumberFormatException nfe) {
            // Only tvResult is changed on this path, so tvResult1 and tvResult2 keep the rows of
            // the previous result.
            tvResult.setText("error");
            return;
        }

        boolean error = false;

        // num1[r][c] holds the first matrix in row-major order. For example, eta1=1, etb1=2 and
        // etc1=3 give num1[0] = {1, 2, 3}.
        double[][] num1 = new double[3][];
        num1[0] = new double[]{a1, b1, c1};
        num1[1] = new double[]{d1, e1, f1};
        num1[2] = new double[]{g1, h1, i1};

        double[][] num2 = new double[3][];
        num2[0] = new double[]{a2, b2, c2};
        num2[1] = new double[]{d2, e2, f2};
        num2[2] = new double[]{g2, h2, i2};
        double[][] result;
        // A 3x3 of zeros until the case of the pressed button below sets the result.
        result = new double[num1.length][num2.length];
        // Only one case runs per click. Transpose uses num1 alone, so the second grid is still
        // parsed and still has to hold valid numbers, but it does not affect the ^t result.
        switch (v.getId()) {
            case R.id.btnAdd:
                oper = "+";
                // The returned array replaces the zero matrix made above. Its row count and row
                // widths decide what the display code below reads.
                result = Matrix.add(num1, num2);

                break;
            case R.id.btnSub:
                oper = "-";
                result = Matrix.subtract(num1, num2);
                break;
            case R.id.btnMult:
                oper = "*";
                result = Matrix.multiply(num1, num2);
                break;
            case R.id.btnTrans:
                oper = "^t";
                result = Matrix.transpose(num1);
                break;
            case R.id.btnDot:
                oper = ".";
                result = Matrix.dot(num1, num2);
                break;
        }

        if (!error) {
            String rowText = "";
            int row = 0;
            // m is the width of row 0, and it sets how many columns are printed for every row.
            // Each row prints its first value and then the remaining values, separated by three
            // spaces.
            int m = result[row].length;
            // A row {1.0, 2.0, 3.0} becomes "1.0   2.0   3.0" and is shown as "| 1.0   2.0   3.0
            // |". Doubles are printed with Double.toString, so whole numbers keep their ".0".
            rowText += result[row][0];
            if (row == 0) {
                for (int i = 1; i < m; i++) {
                    rowText += "   " + result[row][i];
                }
            }
            tvResult.setText("| " + rowText + " |");

            // row moves to 1 and rowText is cleared, so the text of row 0 does not carry over into
            // tvResult1.
            row++;
            rowText = "";
            rowText += result[row][0];
            if (row == 1) {
                for (int i = 1; i < m; i++) {
                    rowText += "   " + result[row][i];
                }
            }

            tvResult1.setText("| " + rowText + " |");
            rowText = "";
            row++;
            // The third row goes to tvResult2, so the display reads result[0] through result[2]
            // and needs at least three rows in result.
            rowText += result[row][0];
            if (row == 2) {
                for (int i = 1; i < m; i++) {
                    rowText += "   " + result[row][i];
                }
            }


            tvResult2.setText("| " + rowText + " |");
        } else tvResult.setText("error");
    }
}

/*
 * Opens MatrixCalc from the calculator's Matrix button and fills both 3x3 grids of EditTexts
 * before each test. Each test then clicks one operation and reads the three result rows, one
 * TextView per row, each formatted as "| a   b   c |". The expected rows follow from Matrix's
 * arithmetic applied to grid 1 and the identity in grid 2.
 */
package torritro.mark06r;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Grid 1 holds 1 to 9 row by row; grid 2 is the identity, its zeros left blank. */
@RunWith(RobolectricTestRunner.class)
public class MatrixCalcTest {

    /**
     * Ids are in row-major order with a to c as the first row, so index i sits at row i/3, column
     * i%3.
     */
    private static final int[] GRID1 = {R.id.eta1, R.id.etb1, R.id.etc1, R.id.etd1, R.id.ete1, R.id.etf1,
            R.id.etg1, R.id.eth1, R.id.eti1};
    private static final int[] GRID2 = {R.id.eta2, R.id.etb2, R.id.etc2, R.id.etd2, R.id.ete2, R.id.etf2,
            R.id.etg2, R.id.eth2, R.id.eti2};

    private MatrixCalc matrix;

    @Before
    public void openFromTheCalculator() {
        MainActivity main = MainActivityTest.launch().get();
        MainActivityTest.press(main, "Matrix");
        // MatrixCalc is built from the intent the Matrix button fires, so the navigation itself is
        // covered too.
        matrix = Robolectric.buildActivity(MatrixCalc.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 9; i++) {
            cell(GRID1[i]).setText(String.valueOf(i + 1));
            // i % 4 == 0 holds for 0, 4 and 8, which are the diagonal positions in row-major
            // order.
            cell(GRID2[i]).setText(i % 4 == 0 ? "1" : "");
        }
    }

    private EditText cell(int id) {
        return (EditText) matrix.findViewById(id);
    }

    private String[] shown(int button) {
        matrix.findViewById(button).performClick();
        return new String[]{((TextView) matrix.findViewById(R.id.tvResultm)).getText().toString(),
                ((TextView) matrix.findViewById(R.id.tvResultm1)).getText().toString(),
                ((TextView) matrix.findViewById(R.id.tvResultm2)).getText().toString()};
    }

    @Test
    public void addFillsBlankCellsWithZero() {
        // The diagonal gives 1+1 = 2, 5+1 = 6 and 9+1 = 10; every other cell is grid 1's value
        // plus zero.
        assertArrayEquals(new String[]{"| 2.0   2.0   3.0 |", "| 4.0   6.0   6.0 |", "| 7.0   8.0   10.0 |"},
                shown(R.id.btnAdd));
        // Blank cells are written back into the grid as "0" when it is read.
        assertEquals("0", cell(R.id.etb2).getText().toString());
        cell(R.id.etc2).setText("-");
        // An unparseable "-" makes the first result row show error.
        assertEquals("error", shown(R.id.btnAdd)[0]);
    }

    @Test
    public void subtract() {
        assertArrayEquals(new String[]{"| 0.0   2.0   3.0 |", "| 4.0   4.0   6.0 |", "| 7.0   8.0   8.0 |"},
                shown(R.id.btnSub));
    }

    @Test
    public void multiplyIsTheMatrixProduct() {
        // Grid 2 becomes the rows 1 1 0, 0 1 0, 0 0 1, so the middle column of the product is the
        // sum of each row's first two entries: 1+2 = 3, 4+5 = 9 and 7+8 = 15.
        cell(R.id.etb2).setText("1");
        assertArrayEquals(new String[]{"| 1.0   3.0   3.0 |", "| 4.0   9.0   6.0 |", "| 7.0   15.0   9.0 |"},
                shown(R.id.btnMult));
    }

    @Test
    public void transposeTurnsTheFirstGridsColumnsIntoRows() {
        // Only grid 1 is read, and its columns become the rows.
        assertArrayEquals(new String[]{"| 1.0   4.0   7.0 |", "| 2.0   5.0   8.0 |", "| 3.0   6.0   9.0 |"},
                shown(R.id.btnTrans));
    }

    @Test
    public void dotMultipliesEntryByEntry() {
        assertArrayEquals(new String[]{"| 1.0   0.0   0.0 |", "| 0.0   5.0   0.0 |", "| 0.0   0.0   9.0 |"},
                shown(R.id.btnDot));
    }
}

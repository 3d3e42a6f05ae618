/*
 * Static helpers that each build a new result array and leave their inputs untouched. Row and
 * column counts come from a[0] and b[0], so every argument needs at least one row.
 */
package torritro.mark06r;

/**
 * Matrix arithmetic on double[rows][columns] arrays, as used by MatrixCalc.
 */
public class Matrix {

    /**
     * Sizes come from a alone, so b needs at least as many rows and columns or an
     * ArrayIndexOutOfBoundsException follows. Subtract and dot follow the same rule.
     */
    public static double[][] add(double[][] a, double[][] b) {
        double[][] result = new double[a.length][a[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[0].length; j++) {
                result[i][j] = a[i][j] + b[i][j];
            }
        }
        return result;
    }

    public static double[][] subtract(double[][] a, double[][] b) {
        double[][] result = new double[a.length][a[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[0].length; j++) {
                result[i][j] = a[i][j] - b[i][j];
            }
        }
        return result;
    }

    /**
     * The matrix product: row i of a times column j of b.
     */
    public static double[][] multiply(double[][] a, double[][] b) {
        // Relies on new arrays starting at zero for the += sums. k runs over b's rows, so a needs
        // that many columns. For example, row 1,2,3 against column 1,1,0 gives 1+2+0 = 3.
        double[][] result = new double[a.length][b[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b[0].length; j++) {
                for (int k = 0; k < b.length; k++) {
                    result[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return result;
    }

    /**
     * The entry-by-entry product: each entry of a times the same entry of b.
     */
    public static double[][] dot(double[][] a, double[][] b) {
        double[][] result = new double[a.length][a[0].length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[0].length; j++) {
                result[i][j] = a[i][j] * b[i][j];
            }
        }
        return result;
    }

    public static double[][] transpose(double[][] a) {
        // Rows and columns swap: a 2-by-3 input yields a 3-by-2 result, where result[j][i] takes
        // a[i][j].
        double[][] result = new double[a[0].length][a.length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[0].length; j++) {
                result[j][i] = a[i][j];
            }
        }
        return result;
    }
}

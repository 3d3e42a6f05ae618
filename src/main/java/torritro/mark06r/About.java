/*
 * Inflates activity_about and does nothing else; the screen has no behaviour beyond its layout.
 */
package torritro.mark06r;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Says what the app is: a scientific and 3x3 matrix calculator.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}

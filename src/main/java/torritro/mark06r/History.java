/*
 * Shows, in a single TextView, the history string passed in the "message" extra.
 */
package torritro.mark06r;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the history text that MainActivity hands over in the "message" extra.
 */
public class History extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        TextView tvHistory = (TextView) findViewById(R.id.tvHistory);
        // The extra is read once at creation, so results added later appear only when the screen
        // is opened again.
        tvHistory.setText(getIntent().getStringExtra("message"));
    }
}

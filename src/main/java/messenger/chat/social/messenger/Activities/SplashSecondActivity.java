/*
 * Forwards at once to NewMainActivity with "from" set to "splash_page", then finishes so that Back
 * does not return here.
 */
package messenger.chat.social.messenger.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where the first-run screen sends returning users: on to the main screen, from the splash. It is
 * not the launcher splash, whose not-set-up users come back through the first-run screen.
 */
public class SplashSecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, NewMainActivity.class)
                .putExtra("from", "splash_page"));
        finish();
    }
}

package messenger.chat.social.messenger.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash screen: an AppCompatActivity, whose lifecycle the start-up work and its
 * activity-scoped task listeners use.
 */
public class BaseActivity extends AppCompatActivity {
}

/*
 * Shows the subscription screen by inflating its layout when the activity is created, and declares
 * a fixed list holding one product id.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public class SubscriptionActivity extends AppUpdateActivity {

    private static final List<String> PRODUCT_IDS = Arrays.asList("1_month_test");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
    }
}

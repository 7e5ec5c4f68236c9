/*
 * Reuses the free apps grid layout with four columns and fills it with the Store list passed in
 * the intent.
 */
package messenger.chat.social.messenger.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import allinone.social.smart.lite.app.R;
import messenger.chat.social.messenger.Adapter.ShoppingAdapter;
import messenger.chat.social.messenger.Models2.Store;

/**
 * All shopping stores: the "stores" extra as a grid; a tap opens the store.
 */
public class ShoppingAppsActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_apps);
        RecyclerView grid = findViewById(R.id.freeAppsRcv);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        ShoppingAdapter adapter = new ShoppingAdapter(this, true);
        // The cast is unchecked, so the extra must be an ArrayList of Store; a missing extra
        // passes null to setStores.
        adapter.setStores((ArrayList<Store>) getIntent().getSerializableExtra("stores"));
        grid.setAdapter(adapter);
    }
}

/*
 * Shows a three-column grid of games, taken from a cache file in app storage when it exists,
 * otherwise from a remote games request. onCreate picks the source, and fetchGames runs the
 * request with a progress bar visible while it waits. Both paths end in setupGamesGrid, which
 * builds the layout manager and adapter from the games field. With neither cache nor network, only
 * a lasting "No Internet Connection" message shows.
 */
package messenger.chat.social.messenger.Activities;

import allinone.social.smart.lite.app.R;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import messenger.chat.social.messenger.Adapter.GameListAdapter;
import messenger.chat.social.messenger.Helper.GameApi;
import messenger.chat.social.messenger.Helper.GameCache;
import messenger.chat.social.messenger.Helper.Messenger;
import messenger.chat.social.messenger.Models.Game;
import messenger.chat.social.messenger.Models.GameResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamezopActivity extends AppUpdateActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private List<Game> games;
    private GridLayoutManager layoutManager;
    private GameListAdapter adapter;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamezop);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        // A cache file, when present, is read even if the network is up; a fetch happens only when
        // online with no cache. This class reads the cache but never writes it.
        if (GameCache.isNetworkAvailable(getApplicationContext()) && !(new File(getFilesDir() + "/cache").exists())) {
            fetchGames();
        } else {
            if (new File(getFilesDir() + "/cache").exists()) {
                // No request is made on this path, so the progress bar is hidden at once.
                progressBar.setVisibility(View.GONE);
                games = GameCache.readGames("cache",this);
                setupGamesGrid();
            } else {
                Snackbar.make(recyclerView, "No Internet Connection", Snackbar.LENGTH_INDEFINITE).show();
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after games is set; each call builds a new layout manager and adapter.
     */
    private void setupGamesGrid() {
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GameListAdapter(games, this);
        recyclerView.setAdapter(adapter);
    }

    void fetchGames() {
        progressBar.setVisibility(View.VISIBLE);
        GameApi gameApi = Messenger.getClient().create(GameApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("id", "rJ5ZZe3AjSl");
        params.put("appendParams", "true");
        gameApi.getGames(params).enqueue(new Callback<GameResponse>() {
            @Override
            public void onResponse(Call<GameResponse> call, Response<GameResponse> response) {
                // A null body (an error status) is handled as a failed request.
                if (response.body() != null) {
                    // Arrays.asList gives a fixed-size list backed by the response array.
                    games = Arrays.asList(response.body().getGames());
                    setupGamesGrid();
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Sends an error status through onFailure so it shows the same message; a 404
                    // logs "java.lang.Exception: HTTP 404".
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<GameResponse> call, Throwable t) {
                Log.d("TAG", "" + t);
                progressBar.setVisibility(View.GONE);
                // An indefinite snackbar stays until dismissed, and no retry is offered.
                Snackbar.make(recyclerView, "Something went wrong please try again !", Snackbar.LENGTH_INDEFINITE).show();
            }
        });
    }
}

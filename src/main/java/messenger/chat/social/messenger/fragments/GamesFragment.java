/*
 * Shows a three-column grid of web games and opens the tapped one in WebviewApps. On view creation
 * it logs an analytics event and attaches an empty adapter. It then fills the grid from a file
 * named cache in the app's files directory if that file exists, or from the network otherwise. A
 * network fetch writes its result to that cache before showing it, so later opens read from disk.
 * Each filled list gets a fresh adapter with this fragment as its click listener.
 */
package messenger.chat.social.messenger.fragments;

import allinone.social.smart.lite.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messenger.chat.social.messenger.Activities.WebviewApps;
import messenger.chat.social.messenger.Adapter.GamesGridAdapter;
import messenger.chat.social.messenger.AppPreferences;
import messenger.chat.social.messenger.Helper.AnalyticsHelper;
import messenger.chat.social.messenger.Helper.GameApi;
import messenger.chat.social.messenger.Helper.GameCache;
import messenger.chat.social.messenger.Helper.Messenger;
import messenger.chat.social.messenger.Models.Game;
import messenger.chat.social.messenger.Models.GameResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamesFragment extends Fragment implements GamesGridAdapter.OnGameClickListener {
  RecyclerView recyclerView;
  GridLayoutManager gridLayoutManager;
  List<Game> games;
  AppPreferences prefs;
  FirebaseAnalytics analytics;
  GamesGridAdapter adapter;
  FrameLayout nativeAdArea;

  /**
   * Asynchronous: the call returns at once and Retrofit delivers the result to the callback later.
   * The request sends a fixed id together with appendParams=true.
   */
  void loadGames() {
    GameApi gameApi = Messenger.getRetrofit().create(GameApi.class);
    Map<String, String> params = new HashMap<>();
    params.put("id", "rJ5ZZe3AjSl");
    params.put("appendParams", "true");
    gameApi
            .fetchGames(params)
            .enqueue(
                    new Callback<GameResponse>() {
                      @Override
                      public void onResponse(
                              Call<GameResponse> call, Response<GameResponse> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, so an error
                        // response leaves the grid as it was.
                        if (response.body() != null) {
                          try {
                            // Saving comes before display, so the next open can read from the
                            // cache even if showing the list fails; a failed save still shows it.
                            try {
                              GameCache.saveGames(
                                      Arrays.asList(response.body().getGames()), getContext(), "cache");
                            } catch (Exception e) {
                              e.printStackTrace();
                            }
                            // Appends to the list created in onViewCreated, which is still empty
                            // when a fetch is started from there.
                            games.addAll(Arrays.asList(response.body().getGames()));
                            adapter = new GamesGridAdapter(getContext(), games);
                            adapter.setListener(GamesFragment.this);
                            recyclerView.setAdapter(adapter);
                          } catch (Exception e) {
                            // Any exception while showing the list is printed, and the grid keeps
                            // its previous adapter.
                            e.printStackTrace();
                          }
                        }
                      }

                      @Override
                      public void onFailure(Call<GameResponse> call, Throwable t) {}
                    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_games, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AnalyticsHelper.init(getContext());
    analytics = FirebaseAnalytics.getInstance(getContext());
    Bundle bundle = new Bundle();
    bundle.putString("app_version", "1.2.6");
    analytics.logEvent("game_activity_opened", bundle);

    nativeAdArea = view.findViewById(R.id.nativeAdArea);

    if (prefs == null) prefs = new AppPreferences(getContext());

    recyclerView = view.findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    gridLayoutManager = new GridLayoutManager(getContext(), 3);
    recyclerView.setLayoutManager(gridLayoutManager);
    games = new ArrayList<>();
    // An empty adapter is attached at once so the RecyclerView has one before any data arrives. It
    // has no click listener, which does no harm while it holds no items.
    adapter = new GamesGridAdapter(getContext(), games);
    recyclerView.setAdapter(adapter);
    // Only the file's existence decides between reading and fetching. Its age is not checked, so
    // once the file is written, later opens reuse that list and fetch nothing.
    File cache = new File(getContext().getFilesDir() + "/cache");

    if (cache.exists()) {
      try {
        games = GameCache.loadGames("cache", getContext());
        adapter = new GamesGridAdapter(getContext(), games);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
      } catch (Exception e) {
        // An unreadable cache falls back to the network, without the availability check used in
        // the other branch.
        loadGames();
      }
    } else {
      // With no cache file and no network, nothing is requested and the grid stays empty.
      if (GameCache.isNetworkAvailable(getContext())) {
        loadGames();
      }
    }
  }

  @Override
  public void onGameClick(Object game) {
    // The cast relies on the adapter passing back an item from its Game list.
    Intent webview = new Intent(getContext(), WebviewApps.class);
    webview.putExtra("url", ((Game) game).getGameUrl());
    webview.putExtra("name", ((Game) game).gameNames.englishName);
    // The web view is asked to hide its toolbar and to show no banner ad.
    webview.putExtra("hideToolbar", true);
    webview.putExtra("bannerAdEnabled", false);
    startActivity(webview);
  }
}

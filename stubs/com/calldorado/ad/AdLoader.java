// Stand-in for the Calldorado SDK's AdLoader: the host of the app's ad loaders (the ads/ package). Its ad
// waterfall takes the ad profiles in order; for each it creates the ViewAdLoader the profile names (through
// its (Context, AdProfileModel) constructor), hands it its load and click listeners and calls load(). A fill
// ends the waterfall with that loader; a failure goes on to the next profile; after the last one, that loader
// and its failure message are reported.
package com.calldorado.ad;

import android.content.Context;
import android.util.Log;

import com.calldorado.ad.data_models.AdProfileModel;

import java.util.List;

public final class AdLoader {
    public static final String TAG = "AdLoader";

    public interface Callback {
        void onAdLoaded(ViewAdLoader loader);

        /** The last loader tried (null when none could be made) and its failure message. */
        void onAdFailed(ViewAdLoader loader, String message);

        void onAdClicked(ViewAdLoader loader);
    }

    private final Context context;
    private final List<AdProfileModel> profiles;
    private final Callback callback;
    private int next;

    public AdLoader(Context context, List<AdProfileModel> profiles, Callback callback) {
        this.context = context;
        this.profiles = profiles;
        this.callback = callback;
    }

    public void start() {
        loadNext(null, null);
    }

    private void loadNext(ViewAdLoader lastLoader, String lastFailure) {
        if (next >= profiles.size()) {
            callback.onAdFailed(lastLoader, lastFailure);
            return;
        }
        AdProfileModel profile = profiles.get(next++);
        ViewAdLoader loader;
        try {
            loader = (ViewAdLoader) Class.forName(profile.getLoaderClassName())
                    .getConstructor(Context.class, AdProfileModel.class).newInstance(context, profile);
        } catch (ReflectiveOperationException | ClassCastException e) {
            loadNext(null, e.toString());
            return;
        }
        loader.loadListener = new ViewAdLoader.LoadListener() {
            @Override public void onAdLoaded() {
                callback.onAdLoaded(loader);
            }

            @Override public void onAdFailed(String message) {
                Log.d(TAG, profile.getLoaderClassName() + " failed: " + message);
                loadNext(loader, message);
            }
        };
        loader.clickListener = () -> callback.onAdClicked(loader);
        loader.load(context);
    }
}

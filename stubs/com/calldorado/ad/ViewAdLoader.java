// Stand-in for the Calldorado SDK's ViewAdLoader: the base class of an ad loader that the SDK's ad waterfall
// (com.calldorado.ad.AdLoader) creates for an ad profile, hands its load and click listeners, and runs with
// load(). The loader shows its ad in getAdView() and reports to loadListener and clickListener.
package com.calldorado.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.calldorado.ad.data_models.AdProfileModel;

public abstract class ViewAdLoader {
    protected final Context context;
    protected final AdProfileModel adProfileModel;
    protected LoadListener loadListener;
    protected ClickListener clickListener;

    public ViewAdLoader(Context context, AdProfileModel adProfileModel) {
        this.context = context;
        this.adProfileModel = adProfileModel;
    }

    public abstract void load(Context context);

    public abstract ViewGroup getAdView();

    public abstract boolean isLoaded();

    public void destroy() {
    }

    /** How a load ended: a filled ad view, or a failure with its message. */
    public interface LoadListener {
        void onAdLoaded();

        void onAdFailed(String message);
    }

    public interface ClickListener {
        void onAdClicked();
    }
}

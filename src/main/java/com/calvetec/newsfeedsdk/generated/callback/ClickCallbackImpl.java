/*
 * Turns a view tap into a call on its binding, tagged with a fixed source id.
 */
package com.calvetec.newsfeedsdk.generated.callback;

import android.view.View;

/**
 * The click listener that a binding puts on its views: a tap goes back to the binding with the source id that
 * tells the views apart.
 */
public final class ClickCallbackImpl implements View.OnClickListener {

    /**
     * The bindings override one of the two forms; each form passes on to the other, so either receives the tap.
     */
    public interface ClickCallback {
        /**
         * Each default calls the other, so an implementer must override at least one; with
         * neither, a tap recurses until the stack overflows.
         */
        default void _internalCallbackOnClick(int sourceId, View callbackArg) {
            handleClick(sourceId, callbackArg);
        }

        default void handleClick(int sourceId, View callbackArg) {
            _internalCallbackOnClick(sourceId, callbackArg);
        }
    }

    private final ClickCallback mListener;
    private final int mSourceId;

    public ClickCallbackImpl(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        // The source id given at construction goes back with every tap.
        mListener._internalCallbackOnClick(mSourceId, callbackArg);
    }
}

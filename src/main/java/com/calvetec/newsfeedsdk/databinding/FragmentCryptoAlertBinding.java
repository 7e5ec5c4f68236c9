/*
 * Inflates fragment_crypto_alert and resolves its thirteen views once, in the constructor, into
 * final fields: labels and price text, an input field, back and submit controls, a progress bar,
 * two images and the SDK's number pad.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.calvetec.newsfeedsdk.R;
import com.calvetec.newsfeedsdk.customview.CustomNumPad;

/** View binding of fragment_crypto_alert: the views CryptoAlertFragment2 uses. */
public final class FragmentCryptoAlertBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView coinName;
    public final TextView priceLabel;
    public final TextView currentPriceLabel;
    public final TextView currentPrice;
    public final TextView submitText;
    /**
     * Typed EditText, so its text and input handling are reachable without a cast.
     */
    public final EditText editPrice;
    public final View backButton;
    public final View submitButton;
    public final View progressBar;
    public final ImageView coinSymbol;
    public final ImageView directionIcon;
    /**
     * findViewById is generic, so assigning to CustomNumPad casts; a view of another class under
     * numPad throws ClassCastException while the binding is built.
     */
    public final CustomNumPad numPad;

    private FragmentCryptoAlertBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        coinName = root.findViewById(R.id.coinName);
        priceLabel = root.findViewById(R.id.priceLabel);
        currentPriceLabel = root.findViewById(R.id.currentPriceLabel);
        currentPrice = root.findViewById(R.id.currentPrice);
        submitText = root.findViewById(R.id.submitText);
        editPrice = root.findViewById(R.id.editPrice);
        backButton = root.findViewById(R.id.backButton);
        submitButton = root.findViewById(R.id.submitButton);
        progressBar = root.findViewById(R.id.progressBar);
        coinSymbol = root.findViewById(R.id.coinSymbol);
        directionIcon = root.findViewById(R.id.directionIcon);
        numPad = root.findViewById(R.id.numPad);
    }

    public static FragmentCryptoAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, so the lookups search the
        // parent and getRoot returns it rather than the layout.
        return new FragmentCryptoAlertBinding(inflater.inflate(R.layout.fragment_crypto_alert, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

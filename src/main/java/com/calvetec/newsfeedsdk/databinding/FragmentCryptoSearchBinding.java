/*
 * Inflates fragment_crypto_search and resolves its title, text input, back control, icon, coin
 * list and progress bar once, keeping them in final fields.
 */
package com.calvetec.newsfeedsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvetec.newsfeedsdk.R;

/** View binding of fragment_crypto_search: the views CryptoSearchFragment uses. */
public final class FragmentCryptoSearchBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final EditText searchText;
    public final View backButton;
    public final ImageView searchIcon;
    /**
     * Typed RecyclerView so callers can set its adapter and layout manager directly.
     */
    public final RecyclerView coinList;
    /**
     * Typed View: only View methods are available on it without a cast.
     */
    public final View progressBar;

    private FragmentCryptoSearchBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        searchText = root.findViewById(R.id.searchText);
        backButton = root.findViewById(R.id.backButton);
        searchIcon = root.findViewById(R.id.searchIcon);
        coinList = root.findViewById(R.id.coinList);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static FragmentCryptoSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, LayoutInflater returns parent, making the parent both the
        // lookup scope and the root.
        return new FragmentCryptoSearchBinding(inflater.inflate(R.layout.fragment_crypto_search, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

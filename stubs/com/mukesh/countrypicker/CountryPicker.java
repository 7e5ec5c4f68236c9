/*
 * Stand-in for the country picker (com.mukesh.countrypicker.CountryPicker), with the members the app calls:
 * showDialog, getCountryByISO, getCountryFromSIM, and a Builder. The countries are the ISO 3166 list that the platform knows (code and English name); each flag is
 * the app's drawable flag_<code> where there is one, else its placeholder_flag.
 */
package com.mukesh.countrypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryPicker {
    /** Told the country the user picks. */
    public interface Listener {
        void onSelectCountry(Country country);
    }

    private final Context context;
    private final Listener listener;
    private final List<Country> countries = new ArrayList<>();

    private CountryPicker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        String pkg = context.getPackageName();
        int placeholder = context.getResources().getIdentifier("placeholder_flag", "drawable", pkg);
        // The list holds whatever codes this platform's Locale knows, each with its English name;
        // the library ships its own fixed country list.
        for (String code : Locale.getISOCountries()) {
            int flag = context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.US), "drawable", pkg);
            countries.add(new Country(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH), flag != 0 ? flag : placeholder));
        }
        Collections.sort(countries, Comparator.comparing(Country::getName));
    }

    /** The country with this ISO code (any case), or null. */
    public Country getCountryByISO(String isoCode) {
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(isoCode)) return country;
        }
        return null;
    }

    /** The SIM card's country, or null when there is none. */
    public Country getCountryFromSIM() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephony == null ? null : telephony.getSimCountryIso();
        return iso == null || iso.isEmpty() ? null : getCountryByISO(iso);
    }

    /** Shows the picker: a search box over the list; a tap tells the listener and closes it. */
    public void showDialog(Activity activity) {
        ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(countries)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getFlag(), 0, 0, 0);
                row.setCompoundDrawablePadding(24);
                return row;
            }
        };
        EditText search = new EditText(activity);
        search.setHint("Search");
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Select Country").setView(content).create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter keeps names that start with the text or have a word that does, so
                // "king" finds United Kingdom but "ingdom" finds nothing; the library matches any
                // part of the name.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onSelectCountry(adapter.getItem(position));
            dialog.dismiss();
        });
        dialog.show();
    }

    public static class Builder {
        Context context;
        Listener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}

/*
 * Stand-in for the country picker (com.mukesh.countrypicker.CountryPicker), members as the app calls them:
 * t(Activity) = showDialog, m(iso) = getCountryByISO, n() = getCountryFromSIM; Builder with/i, listener/h,
 * build/g. The countries are the ISO 3166 list that the platform knows (code and English name); each flag is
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
        void onSelectCountry(b country);
    }

    private final Context context;
    private final Listener listener;
    private final List<b> countries = new ArrayList<>();

    CountryPicker(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        String pkg = context.getPackageName();
        int placeholder = context.getResources().getIdentifier("placeholder_flag", "drawable", pkg);
        for (String code : Locale.getISOCountries()) {
            int flag = context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.US), "drawable", pkg);
            countries.add(new b(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH), flag != 0 ? flag : placeholder));
        }
        Collections.sort(countries, Comparator.comparing(Country::d));
    }

    /** The country with this ISO code (any case), or null. */
    public b m(String isoCode) {
        for (b country : countries) {
            if (country.a().equalsIgnoreCase(isoCode)) return country;
        }
        return null;
    }

    /** The SIM card's country, or null when there is none. */
    public b n() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephony == null ? null : telephony.getSimCountryIso();
        return iso == null || iso.isEmpty() ? null : m(iso);
    }

    /** Shows the picker: a search box over the list; a tap tells the listener and closes it. */
    public void t(Activity activity) {
        ArrayAdapter<b> adapter = new ArrayAdapter<b>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(countries)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).c(), 0, 0, 0);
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

        public Builder i(Context context) {
            return with(context);
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder h(Listener listener) {
            return listener(listener);
        }

        public c_2 build() {
            return new c_2(this);
        }

        public c_2 g() {
            return build();
        }
    }
}

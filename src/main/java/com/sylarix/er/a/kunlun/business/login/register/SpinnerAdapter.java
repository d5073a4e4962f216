/*
 * Spinner adapter over a list of strings. It draws both the selected item and each drop-down row
 * with the platform's simple_spinner_item layout and writes the entry at the given position into
 * that layout's text1 view. A recycled convertView is reused as is, and only its text changes.
 */
package com.sylarix.er.a.kunlun.business.login.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {
    List<String> list = new ArrayList<>();
    Context context;

    /**
     * The parameter is a raw List, but both view methods read its elements back as String, so the
     * list must hold only strings.
     */
    public SpinnerAdapter(Context context, int resource, List list) {
        super(context, resource, list);
        this.list = list;
        this.context = context;
    }


    @Nullable
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflator = (LayoutInflater) LayoutInflater.from(context);
           view = inflator.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        TextView spinnerText = view.findViewById(android.R.id.text1);
        // position must be a valid index into list. The drop-down row uses the same layout as the
        // closed spinner, so both look alike.
        spinnerText.setText(list.get(position));
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflator = (LayoutInflater) LayoutInflater.from(context);
            view = inflator.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        TextView spinnerText = view.findViewById(android.R.id.text1);
        spinnerText.setText(list.get(position));
        return view;
    }
}

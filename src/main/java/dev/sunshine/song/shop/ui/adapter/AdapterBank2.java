/*
 * Supplies bank names to an ArrayAdapter-backed view and keeps a parallel list of the same names
 * for lookups. setData replaces both the adapter items and mData with each Bank's name.
 */
package dev.sunshine.song.shop.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import dev.sunshine.common.model.Bank;

import java.util.ArrayList;
import java.util.List;

public class AdapterBank2 extends ArrayAdapter<String> {


    private List<String> mData = new ArrayList<>();

    public AdapterBank2(Activity activity, int resource, int textviewId) {
        super(activity, resource, textviewId);
    }

    public void setData(List<Bank> data) {
        clear();
        mData.clear();
        if (data != null) {
            for (Bank bank : data) {
                mData.add(bank.getBankname());
                add(bank.getBankname());
            }
        }
    }

    /**
     * A null or empty name returns false without searching; any other name must match exactly.
     */
    public boolean contain(String name) {
        return TextUtils.isEmpty(name) ? false : mData.contains(name);
    }
}

/*
 * Supplies list rows that each show a font name drawn in its own typeface. The caller's name array
 * sets the row count. getView inflates or reuses a row, sets the text and, for the first eight
 * positions, loads a matching font file from assets.
 */
package com.daldevo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevo.R;

public class FontListAdapter extends BaseAdapter {

    private String fontNames[] = null;
    private LayoutInflater inflater;
    private Context context;
    private View currentView;
    private Typeface typeface;

    public FontListAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // currentView and typeface hold only the values from the latest getView call; each call
        // rebinds them.
        currentView = convertView;
        if(currentView == null) {
            // Inflated without a parent, so the layout params declared on the item's root are not
            // applied.
            currentView = inflater.inflate(R.layout.font_list_item, null);
        }

        TextView fontName = currentView.findViewById(R.id.font_item_text);
        fontName.setText(fontNames[position]);
        // Position p loads asset "(p+1).ttf", so position 0 uses "1.ttf" and position 7 uses
        // "8.ttf". The file is read from assets on every call, including when scrolling back to a
        // row. Positions from 8 on get no setTypeface call, so the TextView keeps the typeface it
        // already had, which for a reused row is the one from its previous position.
        switch (position) {
            case 0:
               typeface = Typeface.createFromAsset(context.getAssets(), "1.ttf");
                fontName.setTypeface(typeface);
                break;
            case 1:
                typeface = Typeface.createFromAsset(context.getAssets(), "2.ttf");
                fontName.setTypeface(typeface);
                break;
            case 2:
                typeface = Typeface.createFromAsset(context.getAssets(), "3.ttf");
                fontName.setTypeface(typeface);
                break;
            case 3:
                typeface = Typeface.createFromAsset(context.getAssets(), "4.ttf");
                fontName.setTypeface(typeface);
                break;
            case 4:
                typeface = Typeface.createFromAsset(context.getAssets(), "5.ttf");
                fontName.setTypeface(typeface);
                break;
            case 5:
                typeface = Typeface.createFromAsset(context.getAssets(), "6.ttf");
                fontName.setTypeface(typeface);
                break;
            case 6:
                typeface = Typeface.createFromAsset(context.getAssets(), "7.ttf");
                fontName.setTypeface(typeface);
                break;
            case 7:
                typeface = Typeface.createFromAsset(context.getAssets(), "8.ttf");
                fontName.setTypeface(typeface);
                break;
        }
        return currentView;
    }
}

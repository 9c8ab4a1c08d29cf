/*
 * Checks that FontListAdapter shows each given name in a typeface loaded from a numbered asset.
 * Row i is expected to use "(i + 1).ttf", so the eight names map to 1.ttf through 8.ttf.
 */
package com.daldevo.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.daldevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class FontListAdapterTest {

    @Test
    public void eachRowShowsItsNameInItsAssetFont() {
        String[] names = {"Sans", "Sans Bold", "Serif", "Serif Italic", "Mono", "Mono Bold", "Condensed", "Serif Condensed"};
        FontListAdapter adapter = new FontListAdapter(RuntimeEnvironment.getApplication(), names);

        for (int i = 0; i < names.length; i++) {
            // A null convertView makes each call build a fresh row rather than reuse one.
            TextView row = adapter.getView(i, null, null).findViewById(R.id.font_item_text);
            assertEquals(names[i], row.getText().toString());
            // The shadow exposes the typeface's font description, and the test expects its family
            // name to be the asset file name.
            ShadowLegacyTypeface typeface = Shadow.extract(row.getTypeface());
            assertEquals((i + 1) + ".ttf", typeface.getFontDescription().getFamilyName());
        }
    }
}

/*
 * Feeds the tutorial pager its pages. Each page inflates viewpager_item, shows the tutorial
 * drawable at the same index as its background, and hides its button unless it is the last page.
 * The page count comes from the caller's name array, while the images come from a fixed four-entry
 * array.
 */
package com.daldevo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevo.R;

public class ImagePagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater inflater;
    String[] pageNames;
    /**
     * getCount follows pageNames, so pageNames may have at most four entries or instantiateItem
     * indexes past this array.
     */
    private int tutorialImages[] = {R.drawable.tuts_1,R.drawable.tuts_2,R.drawable.tuts_3,R.drawable.tuts_4};

    public ImagePagerAdapter(Context context, String[] pageNames) {
        this.context = context;
        this.pageNames = pageNames;
    }

    @Override
    public int getCount() {
        return pageNames.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their inflated root view, which instantiateItem returns as the
        // key object; the cast requires that root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so the view is added explicitly below and returned as the page
        // key.
        View itemView = inflater.inflate(R.layout.viewpager_item, container, false);
        ImageView imageView = itemView.findViewById (R.id.image_view);
        Button button = itemView.findViewById(R.id.button);
        imageView.setBackgroundResource(tutorialImages[position]);

        ((ViewPager) container).addView(itemView);
        // Only the last page keeps its button.
        if (position != getCount() - 1) {
            button.setVisibility(View.GONE);
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}

/*
 * Builds a PolygonImageView in code from the half2 drawable, gives it 16 vertices, a corner radius
 * and a shape object, and adds it to the layout's RelativeLayout.
 */
package com.daldevo.actvity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.daldevo.R;

import net.grobas.a.f;
import net.grobas.view.PolygonImageView;

public class TempActivity extends AppCompatActivity {

    private RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_temp);

        layout = findViewById(R.id.layout);

        PolygonImageView imageView = new PolygonImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.half2));
        imageView.a(10.0f, 0.0f, 0.0f, Color.RED);
        imageView.a(10.0f, Color.WHITE);
        imageView.setCornerRadius(10.0f);

        imageView.setVertices(16);
        imageView.setPolygonShape(new f(0.8f, false));
        // The display width is passed for both width and height, so the view is square; on a
        // 1080-pixel-wide screen it is 1080 by 1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getWidth());
        layout.addView(imageView, params);
    }
}

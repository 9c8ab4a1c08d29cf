/*
 * Stand-in for the PolygonImageView library's view, which no registry here serves. Written from
 * TempActivity's calls alone: it draws its bitmap clipped to a polygon with rounded corners, a
 * border along the outline and a shadow under it.
 */
package net.grobas.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import net.grobas.a.f;

public class PolygonImageView extends ImageView {

    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shadowExtent;
    private int vertices = 5;
    private f shape = new f(1.0f, false);

    public PolygonImageView(Context context) {
        super(context);
        // Shadow layers are drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Shadow: blur radius, offset and colour. */
    public void a(float radius, float dx, float dy, int color) {
        shadowPaint.setShadowLayer(radius, dx, dy, color);
        shadowExtent = radius + Math.max(Math.abs(dx), Math.abs(dy));
        invalidate();
    }

    /** Border: stroke width and colour. */
    public void a(float width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        CornerPathEffect corners = new CornerPathEffect(radius);
        imagePaint.setPathEffect(corners);
        shadowPaint.setPathEffect(corners);
        borderPaint.setPathEffect(corners);
        invalidate();
    }

    public void setVertices(int vertices) {
        this.vertices = vertices;
        invalidate();
    }

    public void setPolygonShape(f shape) {
        this.shape = shape;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - shadowExtent - borderPaint.getStrokeWidth() / 2;
        Path path = shape.buildPath(vertices, getWidth() / 2f, getHeight() / 2f, radius);

        // The bitmap is scaled to cover the polygon's square and centred on it.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        imagePaint.setShader(shader);

        canvas.drawPath(path, shadowPaint);
        canvas.drawPath(path, imagePaint);
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(path, borderPaint);
        }
    }
}

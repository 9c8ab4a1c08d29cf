/*
 * Stand-in for the star shape of the PolygonImageView library, which no registry here serves.
 * Written from TempActivity's call alone: new f(ratio, concave).
 */
package net.grobas.a;

import android.graphics.Path;

public class f {

    private final float ratio;
    private final boolean concave;

    /** A star whose inner points lie at ratio of the radius; concave bends its edges inwards. */
    public f(float ratio, boolean concave) {
        this.ratio = ratio;
        this.concave = concave;
    }

    /** The outline: vertices outer points on the radius, an inner point between each two. */
    public Path buildPath(int vertices, float centerX, float centerY, float radius) {
        Path path = new Path();
        double step = Math.PI / vertices;
        path.moveTo(centerX, centerY - radius);
        for (int i = 0; i < vertices; i++) {
            double inner = (2 * i + 1) * step - Math.PI / 2;
            float innerX = centerX + (float) (ratio * radius * Math.cos(inner));
            float innerY = centerY + (float) (ratio * radius * Math.sin(inner));
            float nextX = centerX + (float) (radius * Math.cos(inner + step));
            float nextY = centerY + (float) (radius * Math.sin(inner + step));
            if (concave) {
                path.quadTo(innerX, innerY, nextX, nextY);
            } else {
                path.lineTo(innerX, innerY);
                path.lineTo(nextX, nextY);
            }
        }
        path.close();
        return path;
    }
}

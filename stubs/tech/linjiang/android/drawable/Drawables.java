// Stand-in for the noDrawable library (tech.linjiang.android.drawable, not served on Maven Central):
// its data-binding adapter that builds a view's background shape from the layout's drawable_* attributes.
// Only the leading attributes the bindings set (shape, solid colour, stroke, corner radii) are applied.
package tech.linjiang.android.drawable;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class Drawables {
    private Drawables() {
    }

    public static void setViewBackground(View view, int shapeMode, Integer solidColor, int strokeColor, float strokeWidth,
            float strokeDash, float strokeDashGap, float radius, float radiusLT, float radiusLB, float radiusRT,
            float radiusRB, Object... states) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shapeMode);
        if (solidColor != null) {
            d.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            d.setStroke((int) strokeWidth, strokeColor, strokeDash, strokeDashGap);
        }
        if (radiusLT > 0 || radiusLB > 0 || radiusRT > 0 || radiusRB > 0) {
            d.setCornerRadii(new float[]{radiusLT, radiusLT, radiusRT, radiusRT, radiusRB, radiusRB, radiusLB, radiusLB});
        } else {
            d.setCornerRadius(radius);
        }
        view.setBackground(d);
    }
}

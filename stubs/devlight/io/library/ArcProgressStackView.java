/* Stand-in for ArcProgressStackView, which is not served here: concentric progress arcs, one a model, with a legend. */
package devlight.io.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<Model> models = new ArrayList<>();
    private long animationDuration;
    private float fraction = 1f;

    /**
     * The library view reads its styled XML attributes in this constructor; this stub ignores
     * attrs, so layout settings have no effect and every field keeps its default.
     */
    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Model {
        public final String title;
        public final float progress;
        public final int bgColor;
        public final int color;
        public final String text;

        public Model(String title, float progress, int bgColor, int color) {
            this(title, progress, bgColor, color, null);
        }

        public Model(String title, float progress, int bgColor, int color, String text) {
            this.title = title;
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
            this.text = text;
        }
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = new ArrayList<>(models);
        invalidate();
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    /**
     * Grows the arcs from zero to their progress over the animation duration.
     */
    public void animateProgress() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / (4f * Math.max(models.size(), 1) + 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke * 0.8f);
        paint.setTextSize(stroke * 0.6f);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float inset = stroke * (i + 1);
            oval.set(inset, inset, size - inset, size - inset);
            paint.setColor(model.bgColor);
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(oval, -90, 3.6f * Math.min(model.progress, 100) * fraction, false, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(model.title, size / 2 + stroke / 2, inset + stroke * 0.2f, paint);
            paint.setStyle(Paint.Style.STROKE);
        }
    }
}

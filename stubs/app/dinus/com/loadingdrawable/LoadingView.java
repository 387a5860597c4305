// Stand-in for LoadingDrawable's LoadingView: a plain arc that startAnimation() sets turning and
// stopAnimation() stops.
package app.dinus.com.loadingdrawable;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ObjectAnimator turn = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.rgb(33, 150, 243));
        turn.setDuration(1000);
        turn.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(new RectF(8, 8, getWidth() - 8, getHeight() - 8), 0, 270, false, paint);
    }

    public void startAnimation() {
        turn.start();
    }

    public void stopAnimation() {
        turn.cancel();
    }
}

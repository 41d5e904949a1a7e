// Stand-in for the dots indicator library: plain dots under a RecyclerView, one per item, the first visible one full.
package indicator.dots.decoration.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private int color = Color.WHITE;
    private float radius;

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Sizes the dots for the screen and adds the decoration to the attached list. */
    public void apply(Context context) {
        radius = 3 * context.getResources().getDisplayMetrics().density;
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        int active = parent.getChildCount() > 0 ? parent.getChildAdapterPosition(parent.getChildAt(0)) : 0;
        float step = radius * 4;
        float x = (parent.getWidth() - step * (count - 1)) / 2f;
        float y = parent.getHeight() - radius * 3;
        for (int i = 0; i < count; i++) {
            paint.setColor(color);
            paint.setAlpha(i == active ? 255 : 100);
            c.drawCircle(x + i * step, y, radius, paint);
        }
    }
}

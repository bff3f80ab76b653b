/*
 * Finger-drawing surface that paints strokes into an off-screen bitmap and copies that bitmap to
 * the screen in onDraw. A stroke grows and is drawn into the buffer on each move event. On release
 * it is saved with a copy of the current paint. Undo and redo move the last stroke between
 * drawingList and removedList and rebuild the buffer from drawingList, while a new stroke empties
 * removedList. Callback is told about every change that may alter canUndo or canRedo.
 */
package com.calsalia.baseproject.view.paletteview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.calsalia.baseproject.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板：手指画出笔迹（或按橡皮擦模式擦除），可撤销、重做、清空，取出所画内容的 Bitmap
 */
public class PaletteView extends View {

    /**
     * 画板回调
     */
    public interface Callback {
        // 可撤销、可重做的状态可能有变化
        void onUndoRedoStatusChanged();
    }

    /**
     * 画笔模式：画笔、橡皮擦
     */
    public enum Mode {
        DRAW,
        ERASER
    }

    // 一笔：路径和画它的画笔
    private static class DrawingInfo {
        final Path path;
        final Paint paint;

        DrawingInfo(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Shared brush for the stroke in progress. setMode changes it, while each finished stroke
     * keeps its own copy, so later mode changes leave it alone.
     */
    private final Paint paint;
    private final int drawSize;
    private final int eraserSize;
    private final List<DrawingInfo> drawingList = new ArrayList<>();
    /**
     * Strokes taken off by undo, newest last, so redo restores them in reverse order of removal.
     */
    private final List<DrawingInfo> removedList = new ArrayList<>();
    /**
     * Created lazily at the first move, sized to the view at that moment, and null until then.
     */
    private Bitmap bufferBitmap;
    private Canvas bufferCanvas;
    private Path path;
    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;
    private Callback callback;

    public PaletteView(Context context) {
        super(context);
        // This is the only constructor, which takes no AttributeSet, so the view is built in code
        // rather than inflated from XML.
        drawSize = DensityUtil.dp2px(context, 3);
        eraserSize = DensityUtil.dp2px(context, 30);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(drawSize);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMode(Mode mode) {
        if (mode == Mode.DRAW) {
            paint.setXfermode(null);
            paint.setStrokeWidth(drawSize);
        } else {
            // CLEAR makes the stroke wipe buffer pixels to transparent instead of painting a
            // color.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserSize);
        }
    }

    public boolean canUndo() {
        return !drawingList.isEmpty();
    }

    public boolean canRedo() {
        return !removedList.isEmpty();
    }

    /**
     * 撤销最后一笔
     */
    public void undo() {
        if (canUndo()) {
            // The stroke goes to the end of removedList, so redo brings back the most recently
            // undone one first.
            removedList.add(drawingList.remove(drawingList.size() - 1));
            reDraw();
            notifyStatusChanged();
        }
    }

    /**
     * 重做最近撤销的一笔
     */
    public void redo() {
        if (canRedo()) {
            drawingList.add(removedList.remove(removedList.size() - 1));
            reDraw();
            notifyStatusChanged();
        }
    }

    /**
     * 清除所有笔迹（不可撤销）
     */
    public void clear() {
        // Both lists are emptied, so neither undo nor redo can bring strokes back.
        drawingList.clear();
        removedList.clear();
        reDraw();
        notifyStatusChanged();
    }

    /**
     * 画板当前内容
     */
    public Bitmap getBitmap() {
        // Renders the whole view, including any background, into a new bitmap; the view must have
        // a non-zero size, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private void notifyStatusChanged() {
        if (callback != null) {
            callback.onUndoRedoStatusChanged();
        }
    }

    private void initBuffer() {
        bufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
    }

    // 按剩下的笔迹重画缓冲区
    private void reDraw() {
        if (bufferBitmap != null) {
            // Wipes the buffer to transparent and replays every kept stroke in order, so an eraser
            // stroke clears only what was drawn before it.
            bufferBitmap.eraseColor(Color.TRANSPARENT);
            for (DrawingInfo info : drawingList) {
                bufferCanvas.drawPath(info.path, info.paint);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bufferBitmap != null) {
            canvas.drawBitmap(bufferBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new path; nothing is drawn until the first move.
                path = new Path();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Ignores moves that arrive with no stroke in progress.
                if (path == null) {
                    return true;
                }
                // Curves to the midpoint of the previous and current points, using the previous
                // point as control, which smooths the line; e.g. from (10,10) to (20,30) the
                // segment ends at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                if (bufferBitmap == null) {
                    initBuffer();
                }
                // The whole path so far is drawn again on every move, on top of its earlier
                // copies.
                bufferCanvas.drawPath(path, paint);
                invalidate();
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a stroke begun by ACTION_DOWN is recorded; its paint is copied so that undo
                // and redo replay it with the mode and width it had when drawn.
                if (path != null) {
                    // 一笔画完：记入可撤销的笔迹，之前撤销的不能再重做
                    drawingList.add(new DrawingInfo(path, new Paint(paint)));
                    removedList.clear();
                    path = null;
                    notifyStatusChanged();
                }
                return true;
            default:
                // Actions other than down, move, up and cancel get the default handling.
                return super.onTouchEvent(event);
        }
    }
}

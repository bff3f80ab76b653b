/*
 * Stacks a BgTextView under a PaletteView, both filling this frame, so strokes are drawn over the
 * briefly shown background word. Most public methods delegate to the PaletteView; setBgText goes
 * to the BgTextView. Every constructor runs init, which creates both children, so they exist for
 * the whole life of the view.
 */
package com.calsalia.baseproject.view.paletteview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SignPaletteView extends FrameLayout {
    private BgTextView bgTextView;
    private PaletteView paletteView;
    public SignPaletteView(@NonNull Context context) {
        super(context);
        init();
    }

    public SignPaletteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignPaletteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bgTextView = new BgTextView(getContext());
        // Added first, so it is drawn beneath the palette, and the palette, added later, gets
        // touches first.
        addView(bgTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        paletteView = new PaletteView(getContext());
        addView(paletteView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 获取Bitmap
     */
    public Bitmap getBitmap() {
        // The bitmap comes from the palette alone; this method draws nothing from the BgTextView
        // into it.
        if(bgTextView != null){
            return paletteView.getBitmap();
        }else{
            return null;
        }
    }

    /**
     * 是否可向后退
     */
    public boolean canUndo() {
        // Undo and redo history lives entirely in the palette; this view stores none.
        return paletteView.canUndo();
    }

    /**
     * 是否可向前进
     */
    public boolean canRedo() {
        return paletteView.canRedo();
    }

    /**
     * 清除所有笔迹
     */
    public void clear() {
        if(paletteView != null){
            paletteView.clear();
        }
    }

    /**
     * 向后退一步笔迹
     */
    public void undo() {
        if(paletteView != null){
            paletteView.undo();
        }
    }

    /**
     * 向前进一步笔迹
     */
    public void redo() {
        if(paletteView != null){
            paletteView.redo();
        }
    }

    /**
     * 设置背景文字
     *
     * @param bgText 文字
     */
    public void setBgText(String bgText) {
        // Passed straight through; empty text is ignored by BgTextView and leaves any current word
        // showing.
        bgTextView.setBgText(bgText);
    }

    /**
     * 设置画板回调
     *
     * @param callback 回调
     */
    public void setCallback(PaletteView.Callback callback) {
        if(paletteView != null){
            paletteView.setCallback(callback);
        }
    }

    /**
     * 设置画笔模式
     *
     * @param mode 画笔模式
     */
    public void setMode(PaletteView.Mode mode) {
        if(paletteView != null){
            paletteView.setMode(mode);
        }
    }
}

/*
 * Progress dialog that inflates a layout holding an animated loading view and an optional message
 * text. Every constructor runs initView, which allows cancelling with back but not with an outside
 * touch. initView also sets the animation to white at half opacity with auto-start on. dismiss
 * stops the animation and drops the view reference before the platform dismiss runs, so a second
 * dismiss only logs and dismisses.
 */
package com.calsalia.baseproject.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.view.OWLoadingView;

public class OwLoadingDialog extends Dialog {

    public OWLoadingView mOWLoadingView;

    public OwLoadingDialog(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public OwLoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context, null);
    }

    public OwLoadingDialog(@NonNull Context context, int themeResId, String loadingMsg) {
        super(context, themeResId);
        initView(context, loadingMsg);
    }

    private void initView(@NonNull Context context, String loadingMsg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        View view = inflater.inflate(R.layout.base_layout_loading_popupwin, null);
        mOWLoadingView = view.findViewById(R.id.loadingImageView);
        TextView loadingMessageTextView = view.findViewById(R.id.id_tv_loadingmsg);
        // A null message keeps whatever text the layout defines.
        if (loadingMsg != null) {
            loadingMessageTextView.setText(loadingMsg);
        }
        mOWLoadingView.setColor(Color.parseColor("#ffffff"));
        mOWLoadingView.setAutoStartAnim(true);
        mOWLoadingView.setAlpha(0.5f);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        Log.d("OWLoadingView","dismiss()");
        if (mOWLoadingView != null) {
            Log.d("OWLoadingView","mOWLoadingView != null");
            mOWLoadingView.stopAnimation();
            // Nulled so a repeated dismiss skips stopAnimation.
            mOWLoadingView = null;
        } else {
            Log.d("OWLoadingView","mOWLoadingView == null");
        }
        super.dismiss();
    }
}

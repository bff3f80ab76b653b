/*
 * Renders a string in which item descriptions sit between braces. setRichTxt splits the string on
 * every brace and converts each piece on an IO thread. Pieces that parse as an item bean become a
 * clickable image or placeholder span whose underlying text is the bean's JSON. Pieces Gson cannot
 * parse are rendered as HTML. Results are appended in input order on the main thread, and taps on
 * item spans reach handleItemClick.
 */
package com.calsalia.baseproject.view.RichEditText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.calsalia.baseproject.R;
import com.calsalia.baseproject.bean.RichTxtItemBean;
import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.baseproject.view.HolderImageSpan;
import com.calsalia.easydev.other.LogUtil;

import com.calsalia.easydev.EasyDev;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RichShowText extends AppCompatTextView {
    public RichShowText(Context context) {
        super(context);
        init();
    }

    public RichShowText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichShowText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the clickable spans' onClick; it only writes the item to the log, and a type
     * other than image, audio or video is ignored.
     */
    private void handleItemClick(RichTxtItemBean itemBean) {
        if (itemBean.getType() == RichTxtItemBean.TYPE_IMAGE) {
            LogUtil.i("RichText", "点击图片->" + itemBean.toString());
        } else if (itemBean.getType() == RichTxtItemBean.TYPE_AUDIO) {
            LogUtil.i("RichText", "点击录音->" + itemBean.toString());
        } else if (itemBean.getType() == RichTxtItemBean.TYPE_VIDEO) {
            LogUtil.i("RichText", "点击视频->" + itemBean.toString());
        }
    }

    /**
     * Turns an audio or video item into a fixed placeholder icon: the bean's JSON becomes the
     * span's underlying text, the icon is drawn over all of it, and a clickable span over the same
     * range routes taps back to handleItemClick with this bean.
     */
    private SpannableString createHolderSpan(final RichTxtItemBean bean) {
        String json = new Gson().toJson(bean);
        HolderImageSpan imageSpan = new HolderImageSpan(getContext(), R.mipmap.little_audio_holder);

        SpannableString spannableString = new SpannableString(json);
        spannableString.setSpan(imageSpan, 0, json.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                handleItemClick(bean);
            }
        }, 0, json.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds an image span scaled to the screen width; returns null if the bitmap cannot be loaded.
     */
    private SpannableString createImageSpan(final RichTxtItemBean bean) {
        // The JSON text is what onNext later re-parses to detect an image and insert a line break
        // before it.
        String itemJsonStr = new Gson().toJson(bean);
        // Blocking load; setRichTxt calls this on the IO scheduler, not the main thread.
        Bitmap bm = EasyDev.imageManager().getBitmapSync(getContext(), bean.getUrl());
        if (bm == null) {
            return null;
        }
        Drawable drawable = new BitmapDrawable(bm);

        LevelListDrawable levelDrawable = new LevelListDrawable();
        levelDrawable.addLevel(1, 1, drawable);
        // Scales to the screen width while keeping the aspect ratio, e.g. an 800x400 bitmap on a
        // 1080-pixel-wide screen gives ratio 0.5 and bounds 1080x540; the height is truncated to
        // an int.
        float ratio = (float) bm.getHeight() / bm.getWidth();
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        int screenHeight = (int) (ratio * screenWidth);
        levelDrawable.setBounds(0, 0, screenWidth, screenHeight);
        // Selecting level 1 makes the level list draw the bitmap that was added for the range
        // 1..1.
        levelDrawable.setLevel(1);
        ImageSpan iconSpan = new ImageSpan(levelDrawable);

        SpannableString spannableString = new SpannableString(itemJsonStr);
        spannableString.setSpan(iconSpan, 0, itemJsonStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                handleItemClick(bean);
            }
        }, 0, itemJsonStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Re-wraps a brace-delimited piece as JSON and maps it by type: image goes to createImageSpan
     * (null when the bitmap fails to load), audio and video go to createHolderSpan, and any other
     * parsed type becomes an empty string. A piece that makes Gson throw is instead rendered as
     * HTML.
     */
    private CharSequence toCharSequence(String splitStr) {
        LogUtil.log("RichText splitStr->" + splitStr);
        String jsonStr = "{" + splitStr + "}";
        CharSequence charSequence;
        try {
            RichTxtItemBean itemBean = new Gson().fromJson(jsonStr, RichTxtItemBean.class);
            if (itemBean == null) {
                return null;
            }
            if (itemBean.getType() == RichTxtItemBean.TYPE_IMAGE) {
                charSequence = createImageSpan(itemBean);
            } else if (itemBean.getType() == RichTxtItemBean.TYPE_AUDIO) {
                charSequence = createHolderSpan(itemBean);

            } else if (itemBean.getType() == RichTxtItemBean.TYPE_VIDEO) {
                charSequence = createHolderSpan(itemBean);

            } else {
                charSequence = "";
            }
        } catch (Exception e) {
            LogUtil.log("RichText txtToCharSequence->" + splitStr);
            charSequence = Html.fromHtml(splitStr);
        }
        return charSequence;
    }

    private void init() {
        // Without link movement, the ClickableSpans added by the span builders would not receive
        // taps.
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Appends the rendered pieces to the current text without clearing it first; null or empty
     * input leaves the view unchanged.
     */
    public void setRichTxt(String richTxt) {
        if (TextUtils.isEmpty(richTxt)) {
            return;
        }
        LogUtil.log("RichText richTxt->" + richTxt.toString());
        // Splitting on both braces drops them, so item bodies and surrounding text come out as
        // separate pieces; a string made only of braces, such as "{}", yields no pieces and is
        // shown as is.
        String[] split = richTxt.split("[{}]");
        if (split.length == 0) {
            super.setText(richTxt);
            return;
        }
        LogUtil.log("RichText split->" + split.toString());

        // concatMap converts pieces one at a time and keeps their order, so the appended spans
        // match the input sequence; conversion, including bitmap loading, runs on the IO
        // scheduler, while appends run on the main thread.
        Observable.fromArray(split)
                .concatMap(new Function<String, ObservableSource<CharSequence>>() {
                    @Override
                    public ObservableSource<CharSequence> apply(String splitStr) throws Exception {
                        CharSequence charSequence = toCharSequence(splitStr);
                        // RxJava does not allow null items, so skip parts that produced nothing
                        if (charSequence == null) {
                            return Observable.empty();
                        }
                        return Observable.just(charSequence);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        if (charSequence != null) {
                            String txt = charSequence.toString();
                            LogUtil.log("RichText onNext->" + txt);
                            try {
                                // Span results carry the bean JSON as their text, so re-parsing
                                // recovers the item type; HTML pieces fail to parse and the
                                // exception is ignored.
                                int itemType = new Gson().fromJson(txt, RichTxtItemBean.class).getType();
                                if (itemType == RichTxtItemBean.TYPE_IMAGE) {
                                    // Starts each image on a new line.
                                    RichShowText.this.append("\n");
                                }
                            } catch (Exception ignore) {

                            }
                            RichShowText.this.append(charSequence);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

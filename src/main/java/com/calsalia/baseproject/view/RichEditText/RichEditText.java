/*
 * An EditText that mixes typed text with clickable media placeholders. Each image or audio item is
 * stored in the text as the Gson JSON of its RichTxtItemBean. An ImageSpan draws a prepared bitmap
 * over that JSON, and a ClickableSpan sends taps to onItemClick. One TextWatcher drives the shared
 * state: beforeTextChanged records undo and redo history in two list stacks and guards a newline
 * before '{', while afterTextChanged clears text made only of newlines and puts a line break after
 * each '}'; lastNewlineTime throttles both so the watcher's own inserts are not handled again.
 * Plain strings passed to setText or append are parsed as HTML, and getHtmlText converts the
 * content back.
 */
package com.calsalia.baseproject.view.RichEditText;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.calsalia.baseproject.R;
import com.calsalia.baseproject.bean.RichTxtItemBean;
import com.calsalia.baseproject.utils.DensityUtil;
import com.calsalia.baseproject.utils.ToastUtils;
import com.calsalia.baseproject.view.RichTextImageGetter;
import com.calsalia.easydev.image.support.ImageListener;
import com.calsalia.easydev.other.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.calsalia.easydev.EasyDev;

/**
 * 支持图文混合显示和编辑的控件
 *
 */
public class RichEditText extends AppCompatEditText implements RichTextImageGetter.RichTextImgLoadCallback {
    //有需要的话你可以为了达到不同的宽度调成不同的尺寸
    private int imageSize;
    //圆角
    private int cornerRadius;

    private int bottomSpacing ; // 以像素为单位的空间

    //text change callback
    private OnTextChangeListener onTextChangeListener;
    // 最后一次换行插入的时间戳
    private long lastNewlineTime;
    //撤销重做栈
    private List<EditHistory> undoStack;
    private List<EditHistory> redoStack;
    //标记文本改变是否来自撤销/重做操作
    private boolean skipUndoRecord = false;
    /**
     * Normally true; redo() sets it false so that its own edit, recorded on undoStack, leaves the
     * entries still waiting on redoStack in place.
     */
    private boolean clearRedoOnEdit = true;
    /**
     * All three constructors reach initView, which must run before any edit because the watcher
     * and both history lists are created there.
     */
    public RichEditText(Context context) {
        this(context, null);
    }


    /**
     * 初始化
     */
    private void initView() {
        // Both lists act as stacks whose top is the last element; each entry holds the text
        // snapshot taken before an edit plus its start, removed count and inserted length.
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();
        //perform as size 1/4 horizontal screen of device
        imageSize = DensityUtil.getScreenWidth(getContext()) / 4;
        // imageSize, a quarter of the screen width in pixels, is the side length of inserted
        // network images: for a 1080 px wide screen it is 270.
        cornerRadius = (int) getContext().getResources().getDimension(R.dimen.dp_6);

        bottomSpacing = (int) getContext().getResources().getDimension(R.dimen.dp_8);
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before the change; handleDeleteNewline reads the character
                // about to be removed from it.
                String inputStr = s.toString();
                // Set by undo(): the edit undo is applying goes to redoStack so redo can reverse
                // it, and the reset makes only that one change go there.
                if (skipUndoRecord) {
                    //is undo or redo old text
                    redoStack.add(new EditHistory(new SpannableStringBuilder(s), start, count, after));
                    //reset
                    skipUndoRecord = false;
                } else {
                    //is normal user input action
                    /*
                     * If it replaces the text the previous record just inserted at the same start,
                     * the two records are merged so one revert restores the older text
                     */
                    SpannableStringBuilder beforeText = new SpannableStringBuilder(s);
                    // Example: typing 'a' at 5 records start 5, count 0, after 1; if the keyboard
                    // then replaces that 'a' with 'ab' (count 1, after 2), the old record is
                    // dropped and the new one keeps its older snapshot and count 0, so one undo
                    // deletes both chars.
                    int removedCount = count;
                    if(count>0 && after>0){
                        int len = undoStack.size();
                        if(len-1>=0 && undoStack.get(len-1).start==start && undoStack.get(len-1).after==count){
                            EditHistory last = undoStack.remove(len-1);
                            beforeText = new SpannableStringBuilder(last.text);
                            removedCount = last.count;
                        }
                        // count is zeroed for every replacement here, merged or not, so on the
                        // normal path handleDeleteNewline only reacts to pure deletions.
                        count = 0;
                    }
                    undoStack.add(new EditHistory(beforeText, start, removedCount, after));
                    // A normal user edit empties redo history; the flag is then restored so only
                    // the edit redo itself makes is exempt.
                    if (clearRedoOnEdit){
                        redoStack.clear();
                    }
                    clearRedoOnEdit = true;
                }
                // Runs for both branches, so edits made by undo can also trigger the newline
                // guard.
                handleDeleteNewline(start, count, inputStr);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.log("RichEditText onTextChanged->"+getText());
                if (onTextChangeListener!=null){
                    //Broadcast text change
                    onTextChangeListener.onTextChange(RichEditText.this,s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.log("RichEditText afterTextChanged->"+getText());
                // 定义一个正则表达式匹配 '}' 字符
                String inputText = getText().toString();
                // String.matches needs the whole text to match, so this fires only for one or more
                // newlines and nothing else; empty text goes to the else branch. Clearing
                // re-enters this watcher.
                if (isOnlyNewlines(inputText)){
                    getText().clear();
                }else {
                    // 检查是否在一秒钟内插入过换行符
                    long currentTime = System.currentTimeMillis();
                    // Each insert below stamps lastNewlineTime and re-enters this method, and the
                    // 1000 ms window makes those nested calls return at once; it also skips the
                    // '}' pass for any edit within a second of a newline inserted by this class.
                    if (currentTime - lastNewlineTime < 1000) {
                        return;
                    }

                    String regex = "\\}";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(inputText);

                    // 遍历输入框中的所有 '}' 字
                    while (matcher.find()) {
                        // matches run over the inputText snapshot; a '}' that is the last
                        // character gives an index equal to the length and gets no break here.
                        int bracketIndex = matcher.start() + 1; // '}' 的下一个位置
                        if (bracketIndex > 0 && bracketIndex < inputText.length()) {
                            char nextChar = inputText.charAt(bracketIndex);
                            // 检查下一个字符是否是回车符
                            if (nextChar != '\n') {
                                // 更新最后一次插入的时间戳
                                lastNewlineTime = System.currentTimeMillis();
                                // 在 '}' 字符的下一行插入回车符，这里使用 <br> HTML 换行符
                                Spanned toInsert = Html.fromHtml("<br>");
                                // 在 '}' 后插入 <br>
                                getText().insert(bracketIndex, toInsert);
                            }
                        }
                    }
                }
            }
        });
        //makeTextClickable
        setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Appends the bean's JSON covered by the drawable and a click handler, with a line break
     * before it when endsWithBreak is false and always one after it. A null bean inserts nothing.
     */
    private void insertDrawable(final Drawable drawable, RichTxtItemBean bean) {
        if (bean == null){
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        // Posting to the main looper makes the span building and text edits run on the UI thread,
        // whatever thread delivered the drawable.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SpannableString spannableString = new SpannableString(json);
                ImageSpan imgSpan = new ImageSpan(drawable);
                // Both spans cover the full JSON, so the image hides every character and a tap
                // anywhere on it reaches onItemClick; INCLUSIVE_EXCLUSIVE lets text typed at the
                // span's start join it.
                spannableString.setSpan(imgSpan, 0, json.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        onItemClick(bean);
                    }
                };
                spannableString.setSpan(clickableSpan, 0, json.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //插入前如末尾没有换行则先插入换行符
                LogUtil.log("inset before->"+getText().toString());
                if(!endsWithBreak()){
                    setSelection(getText().length());
                    insertLineBreak();
                }
                // append(CharSequence) routes to the overridden append(text, start, end); a
                // SpannableString is Spanned, so it keeps its spans instead of being parsed as
                // HTML.
                append(spannableString);
                // The cursor moves to the end so insertLineBreak places the trailing break after
                // the item.
                int pos = getText().toString().length();
                if (pos >= 0) {
                    setSelection(pos); // 将光标移动到末尾
                }
                //插入后一定会插入换行符
                insertLineBreak();
            }
        });


    }
    /**
     * Same layout as insertDrawable, but decodes a bundled drawable resource, pads it with
     * bottomSpacing and edits the text at once on the calling thread instead of posting.
     */
    private void insertResourceSpan(RichTxtItemBean bean,@DrawableRes int resId) {
        if (bean == null){
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        bitmap = addBottomSpace(bitmap, bottomSpacing);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // 设置绘制边界
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(drawable);

        SpannableString spannableString = new SpannableString(json);
        spannableString.setSpan(imgSpan, 0, json.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onItemClick(bean);
            }
        };
        spannableString.setSpan(clickableSpan, 0, json.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //插入前如末尾没有换行则先插入换行符
        if(!endsWithBreak()){
            setSelection(getText().length());
            insertLineBreak();
        }
        append(spannableString);
        int pos = getText().toString().length();
        if (pos >= 0) {
            setSelection(pos); // 将光标移动到末尾
        }
        //插入后一定会插入换行符
        insertLineBreak();
    }
    /**
     * Html.fromHtml("<br>") yields a newline. With blank or missing text, or no cursor, the break
     * is appended; otherwise it goes in at the cursor. Either way the cursor then moves to the
     * very end of the text, not just past the break.
     */
    final void insertLineBreak(){
        // 定义要插入的<br>\n
        Spanned toInsert = Html.fromHtml("<br>");
        // 获取光标所在位置
        int cursorPosition = getSelectionStart();
        if(getText()==null || TextUtils.isEmpty(getText().toString().trim()) || cursorPosition<0){
            append(toInsert);
        }else {
            //光标位置插入
            getText().insert(cursorPosition, toInsert);
        }

        // 设置光标到插入符后面
        int pos = getText().toString().length();
        if (pos >= 0) {
            setSelection(pos); // 将光标移动到末尾
        }
    }
    /**
     * trim drops trailing spaces and newlines, so the test looks at the last visible character:
     * blank text counts as ending in a break, as does text ending with the literal "<br>" or with
     * '}', the closing brace of an item's JSON. Text such as "abc\n" trims to "abc" and returns
     * false.
     */
    final boolean endsWithBreak(){
        /**
         * 如果已经文本获取的字符串是以<br>或者\n结尾，就不需要插入换行符
         */
        String  noSpaceText = getText().toString().trim();
        if(TextUtils.isEmpty(noSpaceText)){
            return true;
        }else {
            if(noSpaceText.endsWith("<br>")){
                return true;
            }else  if(noSpaceText.endsWith("}")){
                return true;
            }else  if(noSpaceText.endsWith("\n")) {
                return true;
            }

        }
        return false;
    }
    /**
     * item点击事件回调
     * @param bean
     */
    final  void onItemClick(RichTxtItemBean bean){
        // Only logs the tapped item by type; beans of any other type do nothing.
        if(bean.getType()==RichTxtItemBean.TYPE_IMAGE){
            LogUtil.log("RichText","点击图片->"+bean.toString());
        }else if(bean.getType()==RichTxtItemBean.TYPE_AUDIO){
            LogUtil.log("RichText","点击录音->"+bean.toString());
        }else if(bean.getType()==RichTxtItemBean.TYPE_VIDEO){
            LogUtil.log("RichText","点击视频->"+bean.toString());
        }
    }
    /**
     * 删除 '{' 前的换行符时保留该换行符
     *
     * @param start 插入点的开始位置
     * @param count 删除的文本长度
     * @param inputStr 输入框的当前文本
     */
    private void handleDeleteNewline(int start, int count, String inputStr) {
        //之前的字符不存在的情况不处理
        if(TextUtils.isEmpty(inputStr)){
            return;
        }
        // 检查是否是删除操作 并且删除的字符长度为 1
        if (count != 0 && count <= 1) {
            // Goes on only when exactly one character is removed and start points inside the
            // pre-change text.
            if(start<0 || start>=inputStr.length()){
                return;
            }
            // 检查是否在半秒内插入过换行符
            long currentTime = System.currentTimeMillis();
            // Skips when this class inserted a newline in the last 500 ms, the same stamp the '}'
            // pass in afterTextChanged sets.
            if (currentTime - lastNewlineTime < 500) {
                return;
            }
            // 获取即将删除的字符
            char deleteChar = inputStr.charAt(start);
            LogUtil.log("RichEditText beforeTextChanged->"+deleteChar);
            LogUtil.log("RichEditText beforeTextChanged deleteChar is newline->"+isNewlineChar(deleteChar));
            // 如果删除的字符是回车符
            if (isNewlineChar(deleteChar)) {
                // Example: in "ab\n{...", deleting the '\n' at 2 looks at index 3, finds '{',
                // inserts a line break at 2 and puts the cursor there.
                int index = start+1;
                if(index>=0 && index<inputStr.length()){
                    char nextChar = inputStr.charAt(index);
                    // 并且这个回车符后面是 '{'，则需要保留这个回车符
                    if (nextChar == '{') {
                        //取消删除这个换行符
                        Spanned replace = Html.fromHtml("<br>");
                        if (getText() != null){
                            // 在要删除的换行符位置插入一个新的换行符
                            getText().insert(start, replace); //替换
                            LogUtil.log("RichEditText beforeTextChanged deleteChar insert->");
                            // 重置光标位置
                            setSelection(start);
                            lastNewlineTime = System.currentTimeMillis();
                        }
                    }
                }

            }
        }
    }
    //是否是换行符
    public boolean isNewlineChar(char ch) {
        return ch == '\n';
    }
    //判断字符串是不是全是\n
    public boolean isOnlyNewlines(String str) {
        return str.matches("\\n+"); // 使用正则表达式来匹配仅由换行符组成的字符串
    }


    /**
     * 复原撤销前的操作
     */
    public void redo() {
        if (canRedo()) {
            // Keeps the edit that redo itself performs from clearing redoStack. beforeTextChanged
            // records it in undoStack, so undo() can reverse it later.
            clearRedoOnEdit = false;
            // redo() pops redoStack and undo() pops undoStack. Each entry is the beforeTextChanged
            // snapshot: replacing the after inserted chars with the count removed chars reverses
            // that edit.
            Editable editable = getEditableText();
            EditHistory curHistory = redoStack.remove(redoStack.size() - 1);
            // Example: an entry with start 3, count 2, after 1 replaces the one char now at 3 with
            // the two chars its snapshot held at 3 and 4.
            if (curHistory.count > 0){
                editable.replace(curHistory.start, curHistory.start + curHistory.after,
                        curHistory.text.subSequence(curHistory.start, curHistory.start + curHistory.count));
            } else if (curHistory.after > 0){
                editable.delete(curHistory.start, curHistory.start + curHistory.after);
            }
        }
    }

    /**
     * 撤销
     */
    public void undo() {
        if (canUndo()) {
            // The next beforeTextChanged pushes the edit undo performs onto redoStack instead of
            // undoStack, then resets this flag. Redo can then take it back.
            skipUndoRecord = true;
            Editable editable = getEditableText();
            EditHistory curHistory = undoStack.remove(undoStack.size() - 1);
            // Example: typing 'x' at 4 was recorded as start 4, count 0, after 1, so undo deletes
            // the range from 4 to 5.
            if (curHistory.count > 0){
                editable.replace(curHistory.start, curHistory.start + curHistory.after,
                        curHistory.text.subSequence(curHistory.start, curHistory.start + curHistory.count));
            } else if (curHistory.after > 0){
                editable.delete(curHistory.start, curHistory.start + curHistory.after);
            }
        }
    }
    public boolean canRedo() {
        return redoStack.size() > 0;
    }
    public boolean canUndo() {
        return undoStack.size() > 0;
    }

    /**
     * 插入音频
     * @param path
     */
    public void insertAudio(String path){
        RichTxtItemBean bean = new RichTxtItemBean();
        bean.setType(RichTxtItemBean.TYPE_AUDIO);
        bean.setUrl(path);
        // Audio items show a bundled placeholder image and load nothing; the path travels only
        // inside the bean's JSON.
        insertResourceSpan(bean,R.drawable.little_audio_holder);
    }
    /***
     * 插入网络图片
     *
     * @param url
     */
    public void insertImage(String url) { //显示图片前如果字符串末尾没有换行符，就会插入一个换行符
        RichTxtItemBean bean = new RichTxtItemBean();
        bean.setType(RichTxtItemBean.TYPE_IMAGE);
        bean.setUrl(url);

        // The bitmap arrives through a listener; on success it becomes an imageSize square with
        // rounded corners and a transparent bottom strip, and insertDrawable posts the insert. On
        // failure there is only a toast and a log, and no text is inserted.
        EasyDev.imageManager().getBitmap(getContext(), url, new ImageListener<Bitmap>() {
            @Override
            public void onSuccess( Bitmap bitmap) {
                //对显示的图片进行处理
                //Step1.裁剪
                bitmap = cropToSquare(bitmap, imageSize);
                //Step2.圆角
                bitmap = roundCorners(bitmap, cornerRadius);
                //底部增加留白
                bitmap = addBottomSpace(bitmap, bottomSpacing);
                // ImageSpan draws the drawable within its bounds, so they are set to the
                // drawable's intrinsic size.
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                // 设置绘制边界
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                insertDrawable(drawable, bean);
            }

            @Override
            public void onFail(Throwable throwable) {
                ToastUtils.show("加载图片失败");
                LogUtil.log("RichEditText","insertImage onFail()->"+throwable.getMessage());
            }
        });

    }



    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text, such as this view's own getText, is set unchanged; anything else is parsed
        // as HTML, with <img> sources handed to RichTextImageGetter and this view as its callback.
        if (text instanceof Spanned){
            super.setText(text, type);
        }else {
            super.setText(Html.fromHtml(text.toString(), new RichTextImageGetter(getContext(), 0, this), null), type);
        }
    }

    @Override
    public void append(CharSequence text, int start, int end) {
        //如果传给append的CharSequence已经不是Spanned
        if (text instanceof Spanned)
            super.append(text, start, end);
        else {

            //由html转换并使用异步的ImageGetter
            CharSequence sequence = Html.fromHtml(text.toString(), new RichTextImageGetter(getContext(), 0, this), null);
            // The parsed text's length differs from the raw string's, so the given end is ignored
            // and everything from start to the parsed end is appended.
            super.append(sequence, start, sequence.length());
        }
    }





    /**
     * Callback from RichTextImageGetter; no action is taken here.
     */
    @Override
    public void onRichTextImgLoadSuccess() {
    }

    /**
     * 移除Html.toHtml后形成的首尾非正常标签
     * @return
     */
    public CharSequence getHtmlText() {
        // Html.toHtml wraps paragraphs in <p dir="ltr"> tags; the first opening tag and the last
        // closing tag are removed, so single-paragraph content comes back without a wrapper. Both
        // patterns are applied as regular expressions.
        Spanned sequence = super.getText();
        String htmlStr = Html.toHtml(sequence);
        htmlStr = htmlStr.replaceFirst("<p dir=\"ltr\">", "");
        htmlStr = replaceLastMatch(htmlStr, "</p>", "");
        return htmlStr;
    }

    /**
     * 将字符串中最后一个某字符替换为空
     *
     * @param source
     * @param toBeReplace
     * @param replace
     * @return
     */
    public String replaceLastMatch(String source, String toBeReplace, String replace) {
        // The lookahead accepts an occurrence only when no later one follows, and (?s) lets that
        // search cross newlines: "</p>a\n</p>" loses only its second "</p>". toBeReplace and
        // replace are read as regex and replacement syntax, so metacharacters in them are not
        // literal.
        String regex = "(?s)" + toBeReplace + "(?!.*?" + toBeReplace + ")";
        return source.replaceFirst(regex, replace);
    }

    /**
     * 裁剪为正方形
     *
     * @param bitmap
     * @return
     */
    public Bitmap cropToSquare(Bitmap bitmap, int edgeLen) {
        Bitmap source = bitmap;
        //1.先缩放成目标图片的正方形
        bitmap = Bitmap.createScaledBitmap(bitmap, edgeLen, edgeLen, true);
        //2.根据高宽差值裁剪
        int dstWidth = bitmap.getWidth();
        // After the scale both sides equal edgeLen, so the offsets stay 0 and the crop takes the
        // whole square: with edgeLen 270 the result is 270 by 270 whatever the source's shape.
        int dstHeight = bitmap.getHeight();
        int deltaX = 0;
        int deltaY = 0;
        int cropLen = dstWidth;
        if (dstWidth > dstHeight) {
            deltaX = (dstWidth - dstHeight) / 2;
            cropLen = dstHeight;
        } else if (dstHeight > dstWidth) {
            deltaY = (dstHeight - dstWidth) / 2;
            cropLen = dstWidth;
        }
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, deltaX, deltaY, cropLen, cropLen);
        // Recycles the intermediate scaled bitmap only when it is neither the returned crop nor
        // the caller's source, since createBitmap and createScaledBitmap can return the same
        // object they were given.
        if (bitmap != cropBitmap && bitmap != source) {
            bitmap.recycle();
        }
        return cropBitmap;
    }


    /**
     * 圆角
     *
     * @param bitmap
     * @param pixels
     * @return
     */
    public Bitmap roundCorners(Bitmap bitmap, int pixels) {
        // Draws an opaque rounded rectangle on a transparent ARGB_8888 canvas, then paints the
        // source with SRC_IN so only pixels inside that shape keep it and the corners stay
        // transparent. The paint colour matters only for its full alpha.
        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return roundCornerBitmap;
    }

    /**
     * Returns a new bitmap with the same width and config, taller by spaceInPixels, with the
     * source drawn at its top over the added strip.
     */
    public Bitmap addBottomSpace(Bitmap bitmap, int spaceInPixels) {
        // 创建一个新的Bitmap，尺寸比原始Bitmap大，底部增加spaceInPixels的空间
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight() + spaceInPixels,
                bitmap.getConfig()
        );

        // 创建一个Canvas来绘制新的Bitmap
        Canvas canvas = new Canvas(newBitmap);

        // 确保整个新Bitmap是透明的，除非我们在之后绘制其他内容
        canvas.drawColor(Color.TRANSPARENT);

        // 绘制原始Bitmap到新位置（保持在顶部对齐）
        canvas.drawBitmap(bitmap, 0, 0, null);

        // 返回包含原始Bitmap和所需底部空间的新Bitmap
        return newBitmap;
    }

    /**
     * 图片比例缩放
     *
     * @param bitmap
     * @return
     */
    public Bitmap scaleToWidth(Bitmap bitmap, int imageWidth){

        int scaleWidth = imageWidth;
        // Height keeps the aspect ratio with integer division: a 400 by 300 bitmap scaled to width
        // 200 becomes 200 by 150.
        int scaleHeight = scaleWidth * bitmap.getHeight() / bitmap.getWidth();

        Rect rect = new Rect(0, 0, scaleWidth, scaleHeight);

        Bitmap scaleBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaleBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, null);

        return scaleBitmap;
    }

    public OnTextChangeListener getOnTextChangeListener() {
        return onTextChangeListener;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * 文本内容改变事件
     */
    public interface OnTextChangeListener {
        /**
         * Called from onTextChanged with this view and the new text on every change, including
         * edits made by undo, redo and the watcher itself.
         */
        void onTextChange(RichEditText editText, CharSequence text);
    }

    /**
     * Layout inflation uses this constructor; like the others it finishes with initView.
     */
    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}

/*
 * Builds a vertical rich-text editor whose children are plain text fields and image or audio rows,
 * each tagged with a RichTxtItemBean that describes it. Focus on a child sets insertIndex just
 * past it, and new media rows or text fields are inserted there, or appended when it is unset or
 * out of range. Per-field listeners hold the view weakly and call back into it. Text typed beside
 * a media row is moved into the next text field. Backspace at a field's start moves focus left or
 * removes the media row to the left, after which cleanupEmptyItems joins neighbouring text fields.
 * getEditItemList and loadItems convert between the child views and a list of beans.
 */
package com.calsalia.baseproject.view.RichEditText;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calsalia.baseproject.bean.RichTxtItemBean;
import com.calsalia.baseproject.R;
import com.calsalia.baseproject.view.shaowcardview.RlCardView;
import com.calsalia.easydev.other.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.calsalia.easydev.EasyDev;

/**
 * 可处理图片、语音和文本的富文本编辑框
 */
public class RichEditView extends LinearLayout {

    private static final String TAG = "RichEditView";

    /**
     * Hint for the first text field only, since later fields get a fixed prompt;
     * TypedArray.getString gives null when the attribute is absent.
     */
    private String hint = "";

    /**
     * 0 means unset, so the field keeps its layout's hint colour.
     */
    private int hintColor;

    private int textColor;

    /**
     * Pixel size read as a dimension; 0 keeps the layout's text size.
     */
    private int textSize;

    /**
     * Used for both width and height, so images are square; 0 keeps the layout's size.
     */
    private int imageWidth;

    private int imageRadius;

    /**
     * Top and bottom margin given to each image and audio row, read from the dp_8 dimension.
     */
    private int margin;

    private RichEditCallback callback;

    /**
     * Time of the last handled backspace, used to drop repeats closer than 100 ms.
     */
    private long lastClickTime = 0;

    /**
     * Child index where the next inserted item goes, kept one past the focused child; -1 means
     * append. Example: focusing child 2 sets it to 3, so addImage places the image at index 3 when
     * there are at least four children.
     */
    private int insertIndex = -1;

    /**
     * Host notifications; every call site checks that a callback has been set first.
     */
    public interface RichEditCallback {

        /**
         * Called when a child gains focus or its field is clicked.
         */
        void onGetFocus();

        /**
         * Called after an image or audio row has been removed by backspace.
         */
        void onDeleteItem();

        /**
         * Called on each change in a watched field and after addEditText, addImage or addAudio.
         */
        void onTextChange();

    }

    /**
     * Passes null attributes, so every styled value falls back to its default of 0 or null.
     */
    public RichEditView(Context context) {
        this(context, null);
    }

    public RichEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RichEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    // 获取语音+文本编辑框，返回语音控件对象
    private View getEditAudioView() {
        // Passing 0 makes createAudioView show the placeholder icon.
        return createAudioView(0);
    }

    //返回带样式的文本输入框
    private EditText getEditTxtView() {
        // Inflated without a parent, so the caller decides where the field is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_rich_edit_txt, null);
        EditText editText = view.findViewById(R.id.rich_edit_txt);
        // Each text field holds at most 1000 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(1000)};
        editText.setFilters(filters);
        if (hintColor != 0) {
            editText.setHintTextColor(hintColor);
        }
        if (textColor != 0) {
            editText.setTextColor(textColor);
        }
        if (textSize != 0) {
            // textSize is already in pixels, so COMPLEX_UNIT_PX applies it without scaling it
            // again.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return editText;
    }

    /**
     * Moves whatever was typed into a media row's side field out of that row. If the following
     * child is a text field, the text is prepended to it and the caret is placed right after the
     * moved part. Otherwise a new field holding the text is added at insertIndex, which focus on
     * the row has set to just after it. Example: typing "x" beside an image whose next child holds
     * "abc" leaves "xabc" there with the caret at 1.
     */
    private void mergeTextToNext(EditText editText, RichTextWatcher textWatcher, View textItem) {
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            int index = indexOfChild(textItem) + 1;
            if (index < getChildCount()) {
                View view = getChildAt(index);
                if (view instanceof EditText) {
                    EditText nextEt = (EditText) view;
                    nextEt.setText(String.format("%s%s", text, nextEt.getText().toString()));
                    nextEt.requestFocus();
                    nextEt.setSelection(text.length());
                } else {
                    //下一个条目不是文本，插入新的文本框
                    addEditText(text);
                }
            }
        }
        // The watcher is detached while clearing, so this setText does not run afterTextChanged
        // and re-enter this method; a new watcher is attached afterwards.
        editText.removeTextChangedListener(textWatcher);
        editText.setText("");
        //清空后重新添加文本监听
        editText.addTextChangedListener(new RichTextWatcher(this, editText, textItem));
    }


    /**
     * Clears the hint once the field has text.
     */
    private void hideHint(EditText editText) {
        if (editText == null) {
            return;
        }
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            editText.setHint("");
        }
    }

    //绑定相关监听 包括删除、文本变化、焦点变化、点击事件
    private void bindListeners(EditText editText) {
        // For a plain text field the field is its own item, so every handler reads the tag from
        // the EditText itself.
        editText.setOnKeyListener(new BackspaceKeyListener(this, editText, editText));
        editText.addTextChangedListener(new RichTextWatcher(this, editText, editText));
        editText.setOnFocusChangeListener(new FocusChangeListener(this, editText));
        editText.setOnClickListener(new ItemClickListener(this, editText));
    }

    /**
     * 创建语音条目，带右侧输入框
     */
    private View createAudioView(int resId) {
        // The side field's listeners receive the whole row as their item, so the tag the caller
        // sets on the row decides how edits and backspace are handled.
        View audioLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_rich_edit_audio, null);
        ImageView voiceIcon = audioLayout.findViewById(R.id.rich_edit_audio);
        EditText editText = audioLayout.findViewById(R.id.rich_edit_audio_edit_text);
        editText.addTextChangedListener(new RichTextWatcher(this, editText, audioLayout));
        editText.setOnKeyListener(new BackspaceKeyListener(this, editText, audioLayout));
        editText.setOnFocusChangeListener(new FocusChangeListener(this, audioLayout));
        editText.setOnClickListener(new ItemClickListener(this, audioLayout));
        editText.requestFocus();
        // Tapping the icon moves focus to the side field, whose focus listener then updates
        // insertIndex for the row.
        voiceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.requestFocus();
            }
        });
        // A resId of 0 or less shows the placeholder icon; otherwise the resource is loaded
        // through EasyDev's image manager.
        if (resId <= 0) {
            voiceIcon.setImageResource(R.mipmap.little_audio_holder);
        } else {
            EasyDev.imageManager().loadRes(resId, voiceIcon);
        }
        return audioLayout;
    }

    /**
     * Builds an image row: a card holding the image loaded from path, plus a side field wired like
     * the audio row's, so typed text is moved on and backspace there removes the image.
     */
    private View createImageView(String path) {
        View imageLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_rich_edit_img, null);
        RlCardView imgContainer = imageLayout.findViewById(R.id.rich_edit_img_container);
        if (imageRadius != 0) {
            imgContainer.setCornerRadius(imageRadius);
        }
        ImageView mineCoverImg = imageLayout.findViewById(R.id.rich_edit_img);
        if (imageWidth != 0) {
            mineCoverImg.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        }
        EasyDev.imageManager().loadNet(path, mineCoverImg);
        EditText editText = imageLayout.findViewById(R.id.rich_edit_insert_img_edit_text);
        editText.addTextChangedListener(new RichTextWatcher(this, editText, imageLayout));
        editText.setOnKeyListener(new BackspaceKeyListener(this, editText, imageLayout));
        editText.setOnFocusChangeListener(new FocusChangeListener(this, imageLayout));
        editText.setOnClickListener(new ItemClickListener(this, imageLayout));
        editText.requestFocus();
        // Tapping the card focuses the side field, as with the audio icon.
        imgContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.requestFocus();
            }
        });
        return imageLayout;
    }

    /**
     * Reads styling attributes, with 0 for anything unset, then adds the first empty text field;
     * both attribute constructors end here, so the view starts with one child.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        margin = (int) getResources().getDimension(R.dimen.dp_8);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichEditView);
        hint = typedArray.getString(R.styleable.RichEditView_edtHint);
        hintColor = typedArray.getColor(R.styleable.RichEditView_edtTextColorHint, 0);
        textColor = typedArray.getColor(R.styleable.RichEditView_edtTextColor, 0);
        textSize = (int) typedArray.getDimension(R.styleable.RichEditView_edtTextSize, 0);
        imageWidth = (int) typedArray.getDimension(R.styleable.RichEditView_picWidth, 0);
        imageRadius = (int) typedArray.getDimension(R.styleable.RichEditView_picRadius, 0);
        typedArray.recycle();

        // With no children yet, this first field receives the configured hint.
        addEmptyEditText();
    }

    private void addEmptyEditText() {
        addEditText("");
    }

    /**
     * Creates a tagged text field, binds its listeners, places it at insertIndex or at the end,
     * and focuses it. Once it takes focus, its focus listener moves insertIndex to one past the
     * new field.
     */
    private void addEditText(String content) {
        EditText editText = getEditTxtView();
        RichTxtItemBean editItemBean = new RichTxtItemBean();
        editItemBean.setType(RichTxtItemBean.TYPE_TXT);
        editText.setTag(editItemBean);
        // Only the first child shows the attribute hint; later fields show a fixed prompt.
        if (getChildCount() > 0) {
            editText.setHint("这里输入");
        } else {
            editText.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
        //绑定相关监听事件
        bindListeners(editText);
        // insertIndex equal to the child count passes this test and appends through addView(view,
        // index), while addImage and addAudio test >= and call addView(view); both end at the same
        // position.
        if (insertIndex < 0 || insertIndex > getChildCount()) {
            addView(editText);
        } else {
            addView(editText, insertIndex);
        }
        editText.requestFocus();
        if (null != callback) {
            callback.onTextChange();
        }
    }

    //key事件处理，左侧是否是 空图片和语音
    private void handleBackspace(EditText currentEditText, View currentItem) {
        // Runs on each backspace key-down. For text the item is the field itself; for media it is
        // the image or audio row that owns the side field.
        if (null == currentEditText || null == currentItem) {
            return;
        }
        long curTime = System.currentTimeMillis();
        // The key listener passes only key down events to this method. A second call within
        // 100 ms is dropped so one press acts once.
        if ((curTime - lastClickTime) < 100) {
            return;
        }
        lastClickTime = curTime;
        Object object = currentItem.getTag();
        if (object == null) {
            return;
        }
        if (!currentEditText.isCursorVisible()) {
            return;
        }
        // With one child left, backspace changes nothing here.
        if (getChildCount() <= 1) {
            return;
        }
        // Text items are handed to mergeWithPrevious. Image rows are removed at once. Audio and
        // any other tagged type wait for confirmation in a dialog.
        if (object instanceof RichTxtItemBean) {
            RichTxtItemBean bottomItemBean = (RichTxtItemBean) object;
            if (bottomItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                //光标在最左侧退格键逻辑
                mergeWithPrevious(currentEditText);
            } else if (bottomItemBean.getType() == RichTxtItemBean.TYPE_IMAGE) {
                //图片删除 -》仅删除图片按键、和数据
                String url = bottomItemBean.getUrl();
                // If the url names an existing file, that file is deleted along with the row.
                if (!TextUtils.isEmpty(url)) {
                    File file = new File(url);
                    if (file.exists()) {
                        //删除对应的文件；
                        LogUtil.i(TAG, "删除图片->" + url);
                        file.delete();
                    }
                }
                // Removing the row can leave two text fields next to each other, which
                // cleanupEmptyItems then joins. Example: [text "a", image, text "b"] becomes [text
                // "ab"].
                removeView(currentItem);
                LogUtil.i(TAG, "图片录音等媒体右侧EditText 媒体 ");
                //合并相邻的两个EditText
                cleanupEmptyItems();
                if (null != callback) {
                    callback.onDeleteItem();
                }
            } else {
                //删除录音前弹窗确认
                new AlertDialog.Builder(getContext()).setTitle("删除")
                        .setMessage("确定删除光标左侧录音吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Runs only when the user confirms, and repeats the image branch's
                                // steps for the audio row.
                                String url = bottomItemBean.getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    File file = new File(url);
                                    if (file.exists()) {
                                        //删除对应的文件；
                                        LogUtil.i(TAG, "删除录音->" + url);
                                        file.delete();
                                    }
                                }
                                removeView(currentItem);
                                LogUtil.i(TAG, "图片录音等媒体右侧EditText 媒体 ");
                                //合并相邻的两个EditText
                                cleanupEmptyItems();
                                if (null != callback) {
                                    callback.onDeleteItem();
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancelling leaves the row and its file untouched.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).create().show();
            }

        }
    }

    /**
     * Handles backspace in a plain text field. Only a caret at position 0 in a field that is not
     * the first child takes effect; other presses are left to the EditText's normal deletion.
     */
    private void mergeWithPrevious(EditText currentEditText) {
        if (null == currentEditText) {
            return;
        }
        if (!currentEditText.isCursorVisible()) {
            return;
        }
        if (currentEditText.getSelectionStart() == 0) {
            if (getChildCount() <= 1) {
                return;
            }
            int curIndex = indexOfChild(currentEditText);
            if (curIndex <= 0) {
                return;
            }
            // A field that is not the last child and whose trimmed text is empty is removed.
            if ((curIndex + 1) < getChildCount()) {
                View rightItem = getChildAt(curIndex + 1);
                String curText = currentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(curText)) {
                    LogUtil.i(TAG, "删除按键 移动光标到媒体条目右侧的EditText， 移除当前空文本EditText");
                    removeView(currentEditText);
                } else if (rightItem instanceof EditText) {
                    EditText rightEt = (EditText) rightItem;
                    rightEt.setText(curText + rightEt.getText().toString());
                }
            }
            // curIndex - 1 still points at the previous child, because removing the current field
            // shifts only later children. Focus moves to that item's editable field: the text
            // field itself, or the side field of an image or audio row, where a further backspace
            // removes that media.
            View prevItem = getChildAt(curIndex - 1);
            Object object = prevItem.getTag();
            if (object instanceof RichTxtItemBean) {
                RichTxtItemBean richTxtItemBean = (RichTxtItemBean) object;
                if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                    //得到EditText
                    if (prevItem instanceof EditText) {
                        EditText preEt = (EditText) prevItem;
                        preEt.requestFocus();
                    }
                } else if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_IMAGE) {
                    //得到图片右侧EditText
                    EditText preEt = prevItem.findViewById(R.id.rich_edit_insert_img_edit_text);
                    preEt.requestFocus();
                } else if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_AUDIO) {
                    //得到录音右侧EditText
                    EditText preEt = prevItem.findViewById(R.id.rich_edit_audio_edit_text);
                    preEt.requestFocus();
                }
            }
            //合并相邻EditText，移除为空的首个EditText
            cleanupEmptyItems();
        }
    }

    /**
     * Keeps insertIndex one past whichever child gained focus, so focus on child 0 sets it to 1;
     * losing focus leaves it unchanged.
     */
    private void onItemFocusChanged(boolean hasFocus, View item) {
        if (null == item) {
            return;
        }
        if (hasFocus) {
            int curIndex = indexOfChild(item);
            // A negative index means the item is not a child, so insertIndex is kept.
            if (curIndex >= 0) {
                insertIndex = curIndex + 1;
            }
            if (null != callback) {
                callback.onGetFocus();
            }
        }
    }

    private void notifyTextChanged() {
        if (null != callback) {
            callback.onTextChange();
        }
    }

    //遍历合并相邻的两个EditText，并移除为空的首个EditText
    private void cleanupEmptyItems() {
        // Holds the field to focus at the end: the field that absorbed a merged field whose cursor
        // was visible.
        View keepEmpty = null;
        // Walks from the last child down to index 1, so removing child i never shifts children
        // still to visit. Each text field that directly follows another text field is appended to
        // it and removed. Example: [text "a", text "b", text "c"] first becomes [a, bc], then
        // [abc].
        for (int i = getChildCount() - 1; i > 0; i--) {
            View item = getChildAt(i);
            Object object = item.getTag();
            if (object == null) {
                continue;
            }
            // The tag is cast without a type check, so every tagged child is expected to hold a
            // RichTxtItemBean.
            RichTxtItemBean editItemBean = (RichTxtItemBean) object;
            if (editItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                View preItem = getChildAt(i - 1);
                Object preObject = preItem.getTag();
                if (preObject == null) {
                    continue;
                }
                if (editItemBean.getType() == RichTxtItemBean.TYPE_TXT && item instanceof EditText) {
                    EditText curEditText = (EditText) item;
                    String curText = curEditText.getText().toString();
                    if (preItem instanceof EditText) {
                        EditText preEditText = (EditText) preItem;
                        if (curEditText.isCursorVisible()) {
                            keepEmpty = preEditText;
                        }
                        preEditText.append(curText);
                        LogUtil.i(TAG, "移除相邻两个EditText");
                        removeViewAt(i);
                    } else {
                        if (curEditText.isCursorVisible() && null != keepEmpty) {
                            keepEmpty = curEditText;
                        }
                    }
                }
            }

        }

        // After merging, an empty first text field is dropped when another child remains, which
        // lets a media row become the first child.
        if (getChildCount() > 1) {
            View firstItem = getChildAt(0);
            if (firstItem instanceof EditText) {
                //如果第一个是文本，且为空的按键则移除
                EditText firstEdit = (EditText) firstItem;
                String text = firstEdit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    removeView(firstEdit);
                    LogUtil.i(TAG, "第一个文本为空EditText移除");
                }
            }
        }
        if (null != keepEmpty) {
            keepEmpty.requestFocus();
        }

    }

    /**
     * Removes the text field just before mediaIndex when its trimmed text is empty, so appending
     * media leaves no blank field above it; out-of-range indexes are ignored.
     */
    private void removeEmptyEditTextBefore(int mediaIndex) {
        int prevIndex = mediaIndex - 1;
        if (prevIndex >= 0 && prevIndex < getChildCount()) {
            View prevView = getChildAt(prevIndex);
            if (prevView instanceof EditText) {
                EditText editText = (EditText) prevView;
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    removeViewAt(prevIndex);
                }
            }
        }
    }

    /***
     * 得到富文本的条目列表
     */
    public ArrayList<RichTxtItemBean> getEditItemList() {
        // Returns null when there are no children, otherwise the tag beans in child order. Text
        // items count only with non-empty trimmed text, and that trimmed text is written into the
        // tag bean. Media items count only with a non-empty url. The list holds the same bean
        // objects that are set as tags.
        int count = getChildCount();
        if (count == 0) {
            return null;
        }
        ArrayList<RichTxtItemBean> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            Object object = view.getTag();
            if (object == null) {
                continue;
            }
            RichTxtItemBean richTxtItemBean = (RichTxtItemBean) object;
            if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                //文本
                if (view instanceof EditText) {
                    String text = ((EditText) view).getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        richTxtItemBean.setTxt(text);
                        items.add(richTxtItemBean);
                    }
                }
            } else {
                //图片、语音
                if (!TextUtils.isEmpty(richTxtItemBean.getUrl())) {
                    items.add(richTxtItemBean);
                }
            }
        }
        return items;
    }

    /**
     * Creates an audio row tagged with path and duration. When insertIndex is unset or at or past
     * the end, the row is appended, an empty field just above it is removed, and a new empty field
     * is appended below it. Otherwise the row goes to insertIndex and insertIndex moves just past
     * it, with no field added.
     */
    public void addAudio(String path, int duration) {
        RichTxtItemBean richTxtItemBean = new RichTxtItemBean();
        richTxtItemBean.setType(RichTxtItemBean.TYPE_AUDIO);
        richTxtItemBean.setUrl(path);
        richTxtItemBean.setDuration(duration);
        View soundView = getEditAudioView();
        soundView.setTag(richTxtItemBean);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, margin);
        soundView.setLayoutParams(layoutParams);
        if (insertIndex < 0 || insertIndex >= getChildCount()) {
            addView(soundView);
            //当前挂载项的index;
            int index = indexOfChild(soundView);
            //添加媒体左侧需要移除空EditText
            removeEmptyEditTextBefore(index);
            // Example: with one empty field, the row lands at index 1, field 0 is removed, and
            // insertIndex becomes 2 while one child remains. addEditText then sees 2 > 1 and
            // appends the new field at index 1.
            insertIndex = index + 1;
            addEmptyEditText();
        } else {
            addView(soundView, insertIndex);
            insertIndex = indexOfChild(soundView) + 1;
        }
        if (null != callback) {
            callback.onTextChange();
        }
    }

    /**
     * Follows the same placement rules as addAudio, for an image row loaded from path.
     */
    public void addImage(String path) {
        RichTxtItemBean richTxtItemBean = new RichTxtItemBean();
        richTxtItemBean.setType(RichTxtItemBean.TYPE_IMAGE);
        richTxtItemBean.setUrl(path);
        View imageView = createImageView(path);
        imageView.setTag(richTxtItemBean);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, margin, 0, margin);
        imageView.setLayoutParams(layoutParams);
        if (insertIndex < 0 || insertIndex >= getChildCount()) {
            addView(imageView);
            //当前挂载项的index;
            int index = indexOfChild(imageView);
            //添加媒体左侧需要移除空EditText
            removeEmptyEditTextBefore(index);
            insertIndex = index + 1;
            addEmptyEditText();
        } else {
            addView(imageView, insertIndex);
            insertIndex = indexOfChild(imageView) + 1;
        }
        if (null != callback) {
            callback.onTextChange();
        }
    }

    public void setRichEditCallback(RichEditCallback richEditCallback) {
        this.callback = richEditCallback;
    }

    /**
     * Replaces all children with rows built from items, skipping null beans, text beans with empty
     * text and media beans with an empty url; a null or empty list leaves the current content as
     * it is.
     */
    public void loadItems(ArrayList<RichTxtItemBean> items) {
        if (null == items) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        removeAllViews();
        for (RichTxtItemBean editItemBean : items) {
            if (null == editItemBean) {
                continue;
            }
            if (editItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                String text = editItemBean.getTxt();
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                EditText editText = getEditTxtView();
                editText.setTag(editItemBean);
                // Text is set before listeners are bound, so restoring it triggers neither the
                // watchers nor the callback.
                editText.setText(text);
                addView(editText);
                //绑定相关监听事件
                bindListeners(editText);
            } else if (editItemBean.getType() == RichTxtItemBean.TYPE_IMAGE) {
                //加载图片
                if (TextUtils.isEmpty(editItemBean.getUrl())) {
                    continue;
                }
                View imageView = createImageView(editItemBean.getUrl());
                imageView.setTag(editItemBean);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, margin, 0, margin);
                imageView.setLayoutParams(layoutParams);
                addView(imageView);
            } else if (editItemBean.getType() == RichTxtItemBean.TYPE_AUDIO) {
                if (TextUtils.isEmpty(editItemBean.getUrl())) {
                    continue;
                }
                View soundView = getEditAudioView();
                soundView.setTag(editItemBean);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, margin, 0, margin);
                soundView.setLayoutParams(layoutParams);
                addView(soundView);
            }
        }

        //没有条目或最后一个是媒体时，需要添加一个空EditText;
        int childCount = getChildCount();
        if (childCount == 0) {
            EditText editText = getEditTxtView();
            RichTxtItemBean richTxtItemBean = new RichTxtItemBean();
            editText.setTag(richTxtItemBean);
            addView(editText);
            //绑定相关监听事件
            bindListeners(editText);
            editText.requestFocus();
        } else {
            // A text item at the end is focused with the caret after its text; a media row at the
            // end gets a new empty field appended and focused, so typing can continue below it.
            View lastItemView = getChildAt(childCount - 1);
            Object object = lastItemView.getTag();
            if (object instanceof RichTxtItemBean) {
                RichTxtItemBean richTxtItemBean = (RichTxtItemBean) object;
                if (richTxtItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                    if (lastItemView instanceof EditText) {
                        EditText lastEditText = (EditText) lastItemView;
                        bindListeners(lastEditText);
                        lastEditText.requestFocus();
                        String text = richTxtItemBean.getTxt();
                        if (!TextUtils.isEmpty(text)) {
                            lastEditText.setSelection(text.length());
                        }
                    }
                } else {
                    EditText editText = getEditTxtView();
                    RichTxtItemBean newItemBean = new RichTxtItemBean();
                    editText.setTag(newItemBean);
                    addView(editText);
                    //绑定相关监听事件
                    bindListeners(editText);
                    editText.requestFocus();
                }
            }
        }
    }

    /**
     * 文本改变监听
     */
    public static class RichTextWatcher implements TextWatcher {

        /**
         * Held weakly, so the watcher does not keep the editor reachable; once the editor is gone,
         * events are ignored.
         */
        private WeakReference<RichEditView> viewRef;

        private EditText editText;

        /**
         * The child whose tag decides the handling: the field itself for text, or the owning image
         * or audio row.
         */
        private View item;

        public RichTextWatcher(RichEditView richEditView, EditText editText, View textItem) {
            this.viewRef = new WeakReference<>(richEditView);
            this.editText = editText;
            this.item = textItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reports every edit to the host, including the clearing done by mergeTextToNext.
            RichEditView richEditView = viewRef.get();
            if (null != richEditView) {
                richEditView.notifyTextChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            RichEditView richEditView = viewRef.get();
            if (null != richEditView) {
                richEditView.handleTextChange(editText, this, item);
            }
        }
    }

    /**
     * Text items only lose their hint. For a media row's side field, the new text is moved out by
     * mergeTextToNext, which then empties the field.
     */
    private void handleTextChange(EditText editText, RichTextWatcher richTextWatcher, View item) {
        if (null == editText || null == richTextWatcher || null == item) {
            return;
        }
        Object object = item.getTag();
        if (null == object) {
            return;
        }
        if (object instanceof RichTxtItemBean) {
            RichTxtItemBean editItemBean = (RichTxtItemBean) object;
            if (editItemBean.getType() == RichTxtItemBean.TYPE_TXT) {
                //文本改变回调，Hint消失
                hideHint(editText);
            } else {
                //媒体右侧输入的文本移到下一个文本框
                mergeTextToNext(editText, richTextWatcher, item);
            }
        }
    }

    /**
     * 键盘退格处理
     */
    public static class BackspaceKeyListener implements View.OnKeyListener {

        private WeakReference<RichEditView> viewRef;

        private EditText editText;

        private View item;

        public BackspaceKeyListener(RichEditView richEditView, EditText editText, View item) {
            this.viewRef = new WeakReference<>(richEditView);
            this.editText = editText;
            this.item = item;
        }

        /**
         * Every path returns false, so the EditText still performs its own deletion after
         * handleBackspace runs.
         */
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (null == editText || null == item) {
                return false;
            }
            // Only the key-down of the delete key is handled, so the matching key-up is not
            // counted as a second press.
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                RichEditView richEditView = viewRef.get();
                if (null != richEditView) {
                    richEditView.handleBackspace(editText, item);
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * 焦点变更监听
     */
    public static class FocusChangeListener implements View.OnFocusChangeListener {

        private WeakReference<RichEditView> viewRef;

        private View item;

        public FocusChangeListener(RichEditView richEditView, View item) {
            this.viewRef = new WeakReference<>(richEditView);
            this.item = item;
        }

        /**
         * Reports focus on a side field as focus on its row, so insertIndex points past the whole
         * row.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            RichEditView richEditView = viewRef.get();
            if (null != richEditView) {
                richEditView.onItemFocusChanged(hasFocus, item);
            }
        }
    }

    /**
     * 点击监听
     */
    public static class ItemClickListener implements View.OnClickListener {

        private WeakReference<RichEditView> viewRef;

        private View item;

        public ItemClickListener(RichEditView richEditView, View item) {
            this.viewRef = new WeakReference<>(richEditView);
            this.item = item;
        }

        /**
         * A click only notifies the host; insertIndex is moved by focus, not by clicks.
         */
        @Override
        public void onClick(View view) {
            RichEditView richEditView = viewRef.get();
            if (null != richEditView) {
                richEditView.notifyItemFocused(item);
            }
        }
    }

    private void notifyItemFocused(View item) {
        if (null == item) {
            return;
        }
        if (null != callback) {
            callback.onGetFocus();
        }
    }


}

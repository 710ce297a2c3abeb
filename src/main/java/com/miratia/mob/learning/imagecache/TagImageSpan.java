package com.miratia.mob.learning.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class TagImageSpan extends ImageSpan {

    public final static String IMG_TAG = "img";
    public final static String OPTION_TAG = "option";
    private String tag;
    private String option;
    private Object data;

    /**
     * @param b
     * @see ImageSpan
     */
    public TagImageSpan(Bitmap b) {
        super(b);
    }

    /**
     * @param drawable
     * @see ImageSpan
     */
    public TagImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * @param uri
     * @see ImageSpan
     */
    public TagImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    /**
     * @param resourceId
     * @see ImageSpan
     */
    public TagImageSpan(Context context, int resourceId) {
        super(context, resourceId);

    }

    /**
     * @param b
     * @param verticalAlignment
     * @see ImageSpan
     */
    public TagImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    /**
     * @param drawable
     * @param verticalAlignment
     * @see ImageSpan
     */
    public TagImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    /**
     * @param drawable
     * @param source
     * @see ImageSpan
     */
    public TagImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    /**
     * @param drawable
     * @param source
     * @param verticalAlignment
     * @see ImageSpan
     */
    public TagImageSpan(Drawable drawable, String source, int verticalAlignment) {
        super(drawable, source, verticalAlignment);
    }

    /**
     * @param uri
     * @param verticalAlignment
     */
    public TagImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    /**
     * @param resourceId
     * @param verticalAlignment
     */
    public TagImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * @param context
     * @param b
     * @see ImageSpan
     */
    public TagImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    /**
     * @param context
     * @param b
     * @param verticalAlignment
     * @see ImageSpan
     */
    public TagImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    /**
     * 图片使用的tag值
     *
     * @return
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 选项中的tag值
     *
     * @return
     */
    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    /**
     * 关联的数据
     *
     * @return
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

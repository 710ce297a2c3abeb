/*
 * Shows text in a TextView with every {...} token covered by an image span. The span holds the
 * downloaded image when its task has finished, and otherwise a placeholder while the download is
 * started. Tokens are found by regex and resolved by uri through the shared DownloaderManager.
 * Each started task gets the same RefreshingListener, whose finish callback calls refresh, which
 * rebuilds the whole spannable from the original text. Downloaded images are decoded at a reduced
 * sample size and center-cropped to the thumbnail size.
 */
package com.miratia.mob.learning.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.c.ServerAddress;
import com.miratia.mob.learning.net.ApiClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextView {
    TextView textView;
    Context context;
    String text;
    LayoutInflater inflater;
    ServerAddress settings;
    int thumbWidth = 150;
    int thumbHeight = 150;
    int maxWidth = 50;
    int maxHeight = 50;
    
    /**
     * Shared by every task this view starts, so each finished download triggers one full rebuild
     * of the text.
     */
    cn.finalteam.filedownloaderfinal.FileDownloaderCallback progressListener = new RefreshingListener(this);
    
    public RichTextView(Context context, TextView textView, String text) {
        this.textView = textView;
        this.text = text;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        settings = ApiClient.getInstance().getConfig();
        
        // Building the spans here starts downloads for any image not yet on disk as soon as the
        // view is constructed.
        this.textView.setText(buildSpannable());
    }
    
    private Spannable buildSpannable() {
        String pattern = "\\{(.*?)\\}";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(text);

        // Spans are applied without changing characters, so m.start() offsets from the original
        // text stay valid across each insertImageSpan call.
        SpannableString spannableString = new SpannableString(text);
        Spannable result = spannableString;
        while (m.find()) {
            // The pattern has one group, so this runs once per match.
            for (int i = 0; i < m.groupCount(); i++) {
                result = insertImageSpan(result, m.start(), m.group());
            }
        }
        return result;
    }

    /**
     * Returns a copy of str with one image span over the whole token, braces included. For a match
     * such as {XYuri}, the uri is the text after the first three characters, up to the closing
     * brace.
     */
    private Spannable insertImageSpan(Spannable str, int start, String sub) {
        System.out.println("sub = " + sub.substring(3, sub.length() - 1));
        SpannableStringBuilder sb = new SpannableStringBuilder(str);
        
        String uri = sub.substring(3, sub.length() - 1);
        cn.finalteam.filedownloaderfinal.DownloaderManager executor = cn.finalteam.filedownloaderfinal.DownloaderManager.getInstance();
        cn.finalteam.filedownloaderfinal.FileDownloaderModel task = executor.getFileDownloaderModelByUrl(uri);
        // There are three cases: a finished task shows its decoded file tagged with its path, a
        // known unfinished task is started again, and an unknown uri gets a new task.
        if (executor.exists(uri)) {
            if (executor.isFinish(task.getId())) {
                Bitmap bitmap = decodeSampledBitmap(task.getPath());
                TagImageSpan span = new TagImageSpan(context, bitmap);
                span.setTag(task.getPath());
                span.setOption(TagImageSpan.IMG_TAG);
                sb.setSpan(span, start, start + sub.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                executor.startTask(task.getId(), progressListener);
                Drawable errorImage = context.getResources().getDrawable(R.drawable.ic_error);
                TagImageSpan span = new TagImageSpan(context, drawableToBitmap(errorImage));
                span.setOption(TagImageSpan.IMG_TAG);
                sb.setSpan(span, start, start + sub.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            // For an unknown uri, a task is created and started with the listener that rebuilds the
            // text, and the placeholder is shown for now.
            executor.addTask(uri);
            executor.startTask(executor.getFileDownloaderModelByUrl(uri).getId(), progressListener);
            Drawable errorImage = context.getResources().getDrawable(R.drawable.ic_error);
            TagImageSpan span = new TagImageSpan(context, drawableToBitmap(errorImage));
            span.setOption(TagImageSpan.IMG_TAG);
            sb.setSpan(span, start, start + sub.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sb;
    }
    
    private Bitmap viewToBitmap(View view) {
        // Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at that
        // size and returns its drawing cache.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Caps the bitmap at 80dp wide and 60dp tall; the drawable is scaled into that box rather
        // than cropped, since its bounds are set to the same size.
        if (w > DensityUtil.dip2px(context, 80.0F)) {
            w = DensityUtil.dip2px(context, 80.0F);
        }
        if (h > DensityUtil.dip2px(context, 60.0F)) {
            h = DensityUtil.dip2px(context, 60.0F);
        }

        Bitmap bitmap = Bitmap.createBitmap(
                w,
                h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
    
    public Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
     
        options.inJustDecodeBounds = false;
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 4;

        int heightRatio = height / thumbHeight;
        int widthRatio = width / thumbWidth;
        // The larger ratio wins, and equal ratios, including both zero for small images, leave the
        // default 4. For example, a 600x450 image gives widthRatio 4 and heightRatio 3, so 4 is
        // chosen and then clamped to 3; a 300x300 image gives 2 and 2, keeps 4 and also ends at 3.
        if (widthRatio < heightRatio && heightRatio >= 1) {
            sampleSize = heightRatio;
        } else if (heightRatio < widthRatio && widthRatio >= 1) {
            sampleSize = widthRatio;
        }
        // Sample size is kept between 1 and 3
        if (sampleSize <= 0) {
            options.inSampleSize = 1;
        } else if (sampleSize <= 3) {
            options.inSampleSize = sampleSize;
        } else {
            options.inSampleSize = 3;
        }
        
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
            // Center-crops to thumbWidth x thumbHeight and recycles the sampled bitmap.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbWidth, thumbHeight,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT );
        } catch (OutOfMemoryError err) {
            System.gc();
        }
        // A null result, from a failed decode or the OutOfMemoryError caught above, is replaced by
        // a blank 10x10 alpha-only bitmap so callers never get null.
        if(bitmap == null) {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ALPHA_8);
        }
        return bitmap;
    }
    
    /**
     * Rebuilds every span from the original text; RefreshingListener calls this when a download
     * finishes.
     */
    public void refresh() {
        textView.setText(buildSpannable());
    }
}

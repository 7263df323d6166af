// Stand-in for the LoadingView library view (com.video.downloader.no.watermark.tiktok.ui.view): a plain view.
package com.video.downloader.no.watermark.tiktok.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the FrescoUtils of the modified XDroidMvp copy (cn.droidlover.xdroidmvp.imageloader): starts the
// served Fresco and loads URLs, files and resources into SimpleDraweeViews through Fresco's pipeline.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;

import cn.droidlover.xdroidmvp.net.NetProvider;

public class FrescoUtils {

    private FrescoUtils() {
    }

    /**
     * @param diskCacheSizeMb size of Fresco's main disk cache, in MB
     * @param provider        the app's network settings; Fresco fetches over its own connection
     */
    public static void init(Context context, int diskCacheSizeMb, NetProvider provider) {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(app)
                .setBaseDirectoryPath(app.getCacheDir())
                .setBaseDirectoryName("fresco")
                .setMaxCacheSize(Math.max(1, diskCacheSizeMb) * 1024L * 1024L)
                .build();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(app)
                .setMainDiskCacheConfig(diskCache)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(app, config);
    }

    public static void loadUrl(SimpleDraweeView view, String url) {
        load(view, toUri(url), null, 0, 0, null);
    }

    public static void loadUrl(SimpleDraweeView view, String url, int reqWidth, int reqHeight) {
        load(view, toUri(url), null, reqWidth, reqHeight, null);
    }

    public static void loadUrl(SimpleDraweeView view, String url, ControllerListener<ImageInfo> listener) {
        load(view, toUri(url), null, 0, 0, listener);
    }

    public static void loadFile(SimpleDraweeView view, String path, Postprocessor processor,
                                int reqWidth, int reqHeight, ControllerListener<ImageInfo> listener) {
        Uri uri = null;
        if (!TextUtils.isEmpty(path)) {
            uri = path.contains("://") ? Uri.parse(path) : UriUtil.getUriForFile(new File(path));
        }
        load(view, uri, processor, reqWidth, reqHeight, listener);
    }

    public static void loadFile(SimpleDraweeView view, File file, Postprocessor processor,
                                int reqWidth, int reqHeight, ControllerListener<ImageInfo> listener) {
        load(view, file == null ? null : UriUtil.getUriForFile(file), processor, reqWidth, reqHeight, listener);
    }

    public static void loadRes(SimpleDraweeView view, int resId, Postprocessor processor,
                               int reqWidth, int reqHeight, ControllerListener<ImageInfo> listener) {
        load(view, UriUtil.getUriForResourceId(resId), processor, reqWidth, reqHeight, listener);
    }

    private static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url.trim());
    }

    private static void load(SimpleDraweeView view, Uri uri, Postprocessor processor,
                             int reqWidth, int reqHeight, ControllerListener<ImageInfo> listener) {
        if (view == null) {
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setAutoPlayAnimations(true);
        if (uri != null) {
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
            if (reqWidth > 0 && reqHeight > 0) {
                request.setResizeOptions(new ResizeOptions(reqWidth, reqHeight));
            }
            if (processor != null) {
                request.setPostprocessor(processor);
            }
            builder.setImageRequest(request.build());
        }
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        view.setController(builder.build());
    }
}

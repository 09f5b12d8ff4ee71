package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Base of the app's video players: holds the data source, the prepared flag and the video-size
 * listener; each player implements the playback calls.
 */
public abstract class MediaPlayerBase {

    /** Told the video's size once the player knows it. */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    private String dataSource;
    private boolean prepared;
    private OnVideoSizeChangedListener sizeChangedListener;

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /** Whether the media is prepared and can play. */
    public boolean isReady() {
        return isPrepared();
    }

    public OnVideoSizeChangedListener getSizeChangedListener() {
        return sizeChangedListener;
    }

    public void setSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public abstract boolean isPlaying();

    /** Prepares the data source (and starts playing once prepared). */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract long getDuration();
}

/*
 * Lays muted video players over a page image, one for each hotspot that has a video link. Each
 * player view is sized and placed by scaling the hotspot's bounds from source bitmap pixels into
 * this view's pixels. setupVideoPlayers needs sourceImage, videoEntries and a laid-out size before
 * it runs, and it does nothing once any player view exists. The players list is shared with
 * startPlayback, which resumes them, and with onDetachedFromWindow, which stops and releases them.
 * The view stays invisible while players are built and is shown by a task posted 400 ms later.
 */
package pl.obsalix.obretor.views.paper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindColor;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.content.Hotspot;

import java.util.ArrayList;

import paper.overlay.ModuleLinkDrawable;

import pl.obsalix.obretor.R;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.RepeatModeUtil;

public class ContainerVideoView extends FrameLayout {
    /**
     * Shared empty default, so videoEntries is never null and setup's loop simply adds nothing
     * until entries are assigned.
     */
    public static final ModuleLinkDrawable[] EMPTY_ARRAY = new ModuleLinkDrawable[0];
    /**
     * Each player built in setupVideoPlayers is added here together with its view in playerViews,
     * at the same index.
     */
    public ArrayList<ExoPlayer> players;
    public ArrayList<StyledPlayerView> playerViews;
    public ModuleLinkDrawable[] videoEntries = EMPTY_ARRAY;
    /**
     * Page bitmap whose pixel coordinates the hotspot bounds use; setupVideoPlayers does nothing
     * while it is null.
     */
    public Bitmap sourceImage;
    /**
     * Turned true by the delayed task in setupVideoPlayers, when the view is shown.
     */
    public boolean pendingStart = false;
    public boolean prepared = false;

    /**
     * This field and the one below are filled by ContainerVideoView_ViewBinding from color
     * resources.
     */
    @BindColor(R.color.moduleBoarder)
    public int boarderColor;

    @BindColor(R.color.moduleRectBackground)
    public int moduleRectBackground;

    public ContainerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerViews = new ArrayList<>();
        players = new ArrayList<>();
        // Fills its parent; the placement math in setupVideoPlayers measures against this view's
        // own width and height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setupVideoPlayers()
    {
        // The empty check makes repeat calls no-ops once any player view was added; if no hotspot
        // has a link, the list stays empty and a later call runs the loop again.
        if(playerViews.isEmpty() && sourceImage != null)
        {
            // Scale from source bitmap pixels to view pixels
            float widthRatio = (float) getWidth()/ sourceImage.getWidth();
            // Hidden while players are built and added; the delayed task below makes it visible
            // again.
            setVisibility(INVISIBLE);
            for (ModuleLinkDrawable entry : videoEntries)
            {
                Hotspot item = entry.item;
                // Hotspots with a null or empty link get no player, so the lists can be shorter
                // than videoEntries.
                if(item.getVideoUrl() == null || item.getVideoUrl().isEmpty()) continue;

                StyledPlayerView playerView = new StyledPlayerView(getContext(), null);
                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(getContext());
                // A builder may only be used once
                ExoPlayer player = playerBuilder.build();

                DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(getContext());
                ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                String link = item.getVideoUrl();
                MediaItem.Builder builder = new MediaItem.Builder();
                if(link != null)
                {
                    Uri uri = Uri.parse(link);
                    builder.setUri(uri);
                }
                player.setMediaSource(mediaSourceFactory.createMediaSource(builder.build()));
                player.prepare();
                // When playback ends, PlayerListener seeks back to 0, and with playWhenReady still
                // true the clip plays again.
                player.addListener(new PlayerListener(player));
                player.seekTo(0);
                // Play muted
                player.setVolume(0.0f);
                // Playback begins as soon as enough is buffered, without a separate play call.
                player.setPlayWhenReady(true);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                playerView.setPlayer(player);
                playerView.requestFocus();

                // Vertical offset of the image centered in this view
                float top = (getHeight() - (sourceImage.getHeight()*widthRatio))/2.f;

                // Worked example: view 1080x1920, bitmap 2160x3000 gives ratio 0.5, scaled image
                // height 1500 and top (1920-1500)/2 = 210; a hotspot spanning x 200..600 and y
                // 400..800 becomes a 200x200 box.
                LayoutParams params = new LayoutParams((int)(item.bounds.width()*widthRatio),(int)(item.bounds.height()*widthRatio));

                // Same example: left margin 200*0.5 = 100, top margin 210+400*0.5 = 410, right
                // margin (2160-600)*0.5 = 780, and 100+200+780 = 1080 matches the view width; the
                // bottom margin stays 0 because the height is fixed.
                params.setMargins((int)(item.bounds.left*widthRatio),(int)((top + item.bounds.top*widthRatio)),(int)((sourceImage.getWidth() - item.bounds.right)*widthRatio),0);
                playerView.setLayoutParams(params);
                playerView.setUseController(false);
                // Fill stretches the video to the hotspot box, ignoring the clip's aspect ratio.
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                playerView.setRepeatToggleModes(RepeatModeUtil.REPEAT_TOGGLE_MODE_ALL);
                // The last frame stays on screen across a player reset instead of being cleared.
                playerView.setKeepContentOnPlayerReset(true);
                // A transparent shutter lets the page show through until the first frame is drawn.
                playerView.setShutterBackgroundColor(Color.TRANSPARENT);
                playerViews.add(playerView);
                players.add(player);
                addView(playerView);
            }
            // Runs on the main thread 400 ms after setup: it marks pendingStart, shows the view
            // and sets each player view's padding to zero.
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                pendingStart = true;
                setVisibility(VISIBLE);
                for (StyledPlayerView playerView : playerViews)
                {
                    playerView.setPadding(0,0,0,0);
                }}, 400L);
        }
    }

    /**
     * The page became the current one again: its players play on.
     */
    public final void startPlayback() {
        // Works only on players built by setupVideoPlayers; with an empty list it does nothing.
        for (ExoPlayer player : players)
        {
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached page view is not attached again (the pager builds a new one), so its players
        // are stopped and released.
        for (ExoPlayer player : players)
        {
            // Stop comes before release; the lists are not cleared, so they still hold the
            // released players.
            player.stop();
            player.release();
        }
    }
}

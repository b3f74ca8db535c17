/*
 * Makes a player start over when its playback ends, so a clip keeps repeating for as long as
 * playWhenReady stays true. One listener is built for each player in ContainerVideoView, and the
 * seek uses the player stored in this listener. It does not react to errors, loading or size
 * changes.
 */
package pl.obsalix.obretor.views.paper;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Listener for a single player. Only onPlaybackStateChanged reacts, and every other callback is left empty.
 */
public final class PlayerListener implements Player.Listener{
    /**
     * The player this listener was created for, so onPlaybackStateChanged acts on that player only.
     */
    final ExoPlayer player;

    /**
     * The player is stored unchanged; no null check is made, so a null player fails only when
     * playback ends.
     */
    public PlayerListener(ExoPlayer player) {
        this.player = player;
    }

    /**
     * The literal 4 is Player.STATE_ENDED; idle, buffering and ready states pass through
     * untouched. After seekTo(0) the player keeps its playWhenReady setting, so a playing clip
     * starts again from its first frame.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        // Restart from the beginning once playback has ended
        if (state == 4)
            player.seekTo(0);
    }

    @Override
    public void onIsLoadingChanged(boolean value) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize arg0) {

    }

    @Override
    public void onRepeatModeChanged(int arg0) {

    }

    @Override
    public void onLoadingChanged(boolean arg0) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    /**
     * The older combined state callback is left empty, so the end of playback is handled once, in
     * onPlaybackStateChanged.
     */
    @Override
    public void onPlayerStateChanged(boolean arg0, int arg1) {

    }

    @Override
    public void onTracksChanged(Tracks arg0) {

    }


    @Override
    public void onPlaybackSuppressionReasonChanged(int arg0) {

    }

    @Override
    public void onCues(CueGroup arg0)
    {

    }

    @Override
    public void onMetadata(Metadata arg0) {

    }

    @Override
    public void onVolumeChanged(float arg0) {

    }

    /**
     * Playback errors are ignored: nothing seeks, retries or hides the view when a clip fails.
     */
    @Override
    public void onPlayerError(PlaybackException arg0) {

    }

    @Override
    public void onCues(List arg0) {

    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo arg0) {

    }

    @Override
    public void onMediaItemTransition(MediaItem arg0, int arg1) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata arg0) {

    }

    @Override
    public void onIsPlayingChanged(boolean arg0) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean arg0) {

    }

    @Override
    public void onAudioSessionIdChanged(int arg0) {

    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters arg0) {

    }

    @Override
    public void onPlayerErrorChanged(PlaybackException arg0) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters arg0) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo arg0, Player.PositionInfo arg1, int arg2) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean arg0, int arg1) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands arg0) {

    }

    @Override
    public void onSurfaceSizeChanged(int arg0, int arg1) {

    }

    @Override
    public void onDeviceVolumeChanged(int arg0, boolean arg1) {

    }
}

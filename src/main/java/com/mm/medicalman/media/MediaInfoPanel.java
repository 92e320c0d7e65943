/*
 * Polls an ijk player every 500 ms and shows its video decoder, decode and output frame rates, and
 * the audio and video cache size and duration as rows of a TableLayout. Each label's row is
 * appended once through rowFactory and later only has its value changed. setMediaPlayer starts
 * polling with a non-null player and cancels it with null. The update handler reschedules itself
 * only after a full pass, so a player that is neither an IjkMediaPlayer nor a MediaPlayerProxy
 * wrapping one stops the polling after the first tick.
 */
package com.mm.medicalman.media;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.TableLayout;

import com.mm.medicalman.R;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;

public class MediaInfoPanel {
    /**
     * Rows keyed by the label's string resource id, so each label appears in the table at most
     * once.
     */
    private SparseArray<View> rows = new SparseArray<View>();
    private InfoRowFactory rowFactory;
    private IMediaPlayer player;

    public MediaInfoPanel(Context context, TableLayout parent) {
        rowFactory = new InfoRowFactory(context, parent);
    }

    /**
     * The first call for an id appends a new row; later calls only replace that row's value text.
     */
    private void setInfoRow(int infoNameId, String data) {
        View row = rows.get(infoNameId);
        if(row == null){
            row = rowFactory.appendRow(infoNameId, data);
            rows.put(infoNameId, row);
        }else{
            rowFactory.setRowValue(row, data);
        }
    }

    /**
     * Calling this twice with a player can queue two update messages, but the first one handled
     * removes the other before rescheduling, so only one polling chain remains.
     */
    public void setMediaPlayer(IMediaPlayer player) {
        this.player = player;
        if(player != null){
            updateHandler.sendEmptyMessageDelayed(MSG_UPDATE, 500);
        }else{
            updateHandler.removeMessages(MSG_UPDATE);
        }
    }

    private static final int MSG_UPDATE = 1;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * panel; every update and row change runs on that thread.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what != MSG_UPDATE) {
                return;
            }

            // Unwraps the player: either it is an IjkMediaPlayer itself, or a MediaPlayerProxy
            // whose internal player is one; any other player leaves this null.
            IjkMediaPlayer ijkMediaPlayer = null;
            if (player != null) {
                if (player instanceof IjkMediaPlayer) {
                    ijkMediaPlayer = (IjkMediaPlayer) player;
                } else if (player instanceof MediaPlayerProxy) {
                    IMediaPlayer internalPlayer = ((MediaPlayerProxy) player).getInternalMediaPlayer();
                    if (internalPlayer != null && internalPlayer instanceof IjkMediaPlayer) {
                        ijkMediaPlayer = (IjkMediaPlayer) internalPlayer;
                    }
                }
            } else {
                return;
            }

            // Returning here skips the reschedule at the end, so polling stays stopped until
            // setMediaPlayer is called again.
            if (ijkMediaPlayer == null) {
                return;
            }

            // An unrecognised decoder still creates the row, with an empty value.
            switch (ijkMediaPlayer.getVideoDecoder()) {
                case IjkMediaPlayer.FFP_PROPV_DECODER_AVCODEC:
                    setInfoRow(R.string.vdec, "avcodec");
                    break;
                case IjkMediaPlayer.FFP_PROPV_DECODER_MEDIACODEC:
                    setInfoRow(R.string.vdec, "MediaCodec");
                    break;
                default:
                    setInfoRow(R.string.vdec, "");
                    break;
            }

            float vdps = ijkMediaPlayer.getVideoOutputFramesPerSecond(); //视频显示帧数
            float vdecps = ijkMediaPlayer.getVideoDecodeFramesPerSecond();  //视频解码帧数
            // Decode rate comes first and output rate second, for example "29.97 / 30.00".
            setInfoRow(R.string.fps,
                    String.format(Locale.US, "%.2f / %.2f",
                            vdecps, vdps));


            long vcacheDuration= ijkMediaPlayer.getVideoCachedDuration();
            long acacheDuration= ijkMediaPlayer.getAudioCachedDuration();

            long vcacheBytes= ijkMediaPlayer.getVideoCachedBytes();
            long acacheBytes= ijkMediaPlayer.getAudioCachedBytes();
            setInfoRow(R.string.v_cache,
                    String.format(Locale.US, "%s, %s",
                            formatDuration(vcacheDuration), formatSize(vcacheBytes)));
            setInfoRow(R.string.a_cache,
                    String.format(Locale.US, "%s, %s",
                            formatDuration(acacheDuration), formatSize(acacheBytes)));
            // Removing before sending keeps exactly one pending update, 500 ms after this pass.
            updateHandler.removeMessages(MSG_UPDATE);
            updateHandler.sendEmptyMessageDelayed(MSG_UPDATE, 500);
        }
    };


    /**
     * Input is in milliseconds: 1000 or more shows seconds with two decimals (1500 gives "1.50
     * sec"); anything smaller, including negatives, shows raw milliseconds (999 gives "999 msec").
     */
    private static String formatDuration(long intDuration) {
        if (intDuration >= 1000) {
            float duration = intDuration / 1000f;
            return String.format(Locale.US, "%.2f sec", duration);
        } else {
            return String.format(Locale.US, "%d msec", intDuration);
        }
    }

    /**
     * Uses decimal units of 1000, not 1024. From 100000 bytes up it shows MB (2500000 gives "2.50
     * MB", 100000 gives "0.10 MB"); from 100 up KB (45600 gives "45.6 KB"); below 100 plain bytes
     * ("99 B").
     */
    private static String formatSize(long intSize) {
        if (intSize >= 100000) {
            float size = intSize / 1000f / 1000;
            return String.format(Locale.US, "%.2f MB", size);
        } else if (intSize >= 100) {
            float size = intSize / 1000f;
            return String.format(Locale.US, "%.1f KB", size);
        } else {
            return String.format(Locale.US, "%d B", intSize);
        }
    }
}

/*
 * Plays a playlist through one MediaPlayer inside a bound service and reports state changes to
 * remote listeners as numeric event codes. Clients load the playlist as JSON through the binder,
 * then select a track. playAt resets the player and prepares the track's proxy URL asynchronously.
 * onPrepared applies any pending seek, starts playback and runs a one-second timer that broadcasts
 * progress and, one second before the end, advances to the next track. Audio focus loss and
 * ringing or active calls pause playback, and all binder methods and callbacks share the service's
 * public fields.
 */
package com.belnovia.belnovia.business.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syverio.commonutilslib.JsonUtil;
import com.belnovia.belnovia.IMusicAidlInterface;
import com.belnovia.belnovia.IMusicAidlListener;
import com.belnovia.belnovia.business.music.model.MusicListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Used as the start position so a track plays from its beginning; playAt only seeks for
     * positions above zero.
     */
    public static final int DEFAULT_VALUE = 0; // 默认值
    /**
     * Replaced wholesale by playUrl; currentIndex points into it and event 2 writes progress back
     * into its items.
     */
    public ArrayList<MusicListBean.ListBean> playlist = new ArrayList<>();
    public int currentIndex;
    /**
     * Remote callbacks registered through the binder; RemoteCallbackList drops a listener whose
     * process dies.
     */
    public RemoteCallbackList<IMusicAidlListener> listeners = new RemoteCallbackList<>();
    /**
     * Set when a focus loss paused playback, so the next startPlayback requests focus again before
     * starting.
     */
    public boolean pausedByFocus = false;
    public MediaPlayer player;
    public MusicListBean musicList;
    public MusicListBean.SummaryBean summary;
    /**
     * Created in onPrepared and cancelled and cleared by stopPlayback and onDestroy, so each newly
     * prepared track gets a fresh timer.
     */
    public Timer progressTimer;
    /**
     * Milliseconds to seek to once the next track is prepared; zero or less means start from the
     * beginning.
     */
    public int seekPosition;

    public MusicService() {
    }

    public final void playNext() {
        // Stops at the last track: with three tracks, index 2 returns unchanged and no further
        // track is loaded.
        if (currentIndex == playlist.size() - 1) return;

        currentIndex++;
        notifyListeners(5);
        playAt(currentIndex, DEFAULT_VALUE);
    }

    /**
     * 暂停
     */
    public final void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
            notifyListeners(6);
        }
    }

    /**
     * 播放指定的位置
     *
     * @param index
     */
    public final void playAt(int index, int position) {
        try {
            // Index -1 resumes the current track without reloading it; any other index must be a
            // valid playlist position, and that track is loaded from scratch.
            if (index == -1) {  //播放当前
                if (player != null && !player.isPlaying()) {
                    notifyListeners(1);
                    startPlayback();
                }
                return;
            }
            // Stored rather than applied now, because seeking needs a prepared player; onPrepared
            // reads it after asynchronous preparation.
            seekPosition = position;
            currentIndex = index;
            // Stopping also cancels the previous track's progress timer, so that timer cannot
            // report progress or advance the playlist while the new track loads.
            stopPlayback(false);
            //获取文件信息
            MusicListBean.ListBean playedMusic = playlist.get(currentIndex);
            //配置播放器
            player.reset();
            //设置URL
            if (TextUtils.isEmpty(playedMusic.getProxyUrl())) {
                // With no proxy URL the player stays reset and listeners get event 3, the same
                // code sent for load and playback errors.
                notifyListeners(3);
                return;
            }
            player.setDataSource(playedMusic.getProxyUrl());
            // prepareAsync returns at once; playback begins in the OnPreparedListener registered
            // in onCreate.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            notifyListeners(3);
        }
    }

    /**
     * 通知观察者.
     *
     * @param event Event identifier
     */
    public final void notifyListeners(int event) {
        if (listeners != null) {
            // beginBroadcast must always be paired with finishBroadcast, which the finally block
            // guarantees. A RemoteException from one listener does not stop the others.
            final int N = listeners.beginBroadcast();
            try {
                for (int i = 0; i < N; i++) {
                    try {
                    IMusicAidlListener broadcastItem = listeners.getBroadcastItem(i);
                    if (event == 1) {
                        if (broadcastItem != null) {
                            broadcastItem.onPlay();
                        }

                    } else if (event == 3) {
                        if (broadcastItem != null) {
                            broadcastItem.onPause();
                        }
                    } else if (event == 2) {
                        // Event 2 reads the player inside the loop and also stores progress in
                        // whole seconds on the current item, so 65432 ms becomes 65.
                        int position = player.getCurrentPosition();
                        int duration = player.getDuration();
                        //更新进度条
                        if (currentIndex < playlist.size()) {
                            playlist.get(currentIndex).setProgress(position / 1000);
                        }
                        if (broadcastItem != null) {
                            broadcastItem.onProgressChanged(position, duration);
                        }
                    } else if (event == 4) {
                        if (broadcastItem != null) {
                            broadcastItem.onStop();
                        }
                    } else if (event == 5) {
                        if (broadcastItem != null) {
                            broadcastItem.onNext();
                        }
                    } else if (event == 6) {
                        if (broadcastItem != null) {
                            broadcastItem.onPrevious();
                        }
                    } else if (event == 7) {
                        if (broadcastItem != null) {
                            broadcastItem.onComplete();
                        }
                    }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                try {
                    listeners.finishBroadcast();
                } catch (IllegalArgumentException e) {
                    // ignored
                }
            }

        }
    }


    /**
     * 播放
     */
    public final void startPlayback() {
        // Focus is requested again only after a focus loss paused playback; otherwise the focus
        // requested in onCreate is relied on.
        if (pausedByFocus) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            pausedByFocus = false;
        }

        player.start();
    }

    /**
     * 停止
     *
     * @param notify
     */
    public final void stopPlayback(boolean notify) {
        // notify is false when stopping is only a step before loading another track, so listeners
        // then see no stop event.
        if (notify) {
            notifyListeners(4);
        }
        if (player != null) {
            // A stopped MediaPlayer must be prepared again before it can start; playAt does this
            // through reset, setDataSource and prepareAsync.
            player.stop();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        try {
            // Both transient and permanent loss pause playback; other focus changes, such as
            // ducking, are ignored.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (player.isPlaying()) {
                    notifyListeners(7);
                    pausedByFocus = true;
                    pausePlayback();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Binder returned by onBind; each method reads or changes the enclosing service's fields, so
     * all bound clients share one player and playlist.
     */
    public class MusicBinder extends IMusicAidlInterface.Stub {

        @Override
        public final int getPosition() throws RemoteException {
            if (player != null) {
                return player.getDuration();
            }
            return 0;
        }

        @Override
        public final void seekTo(int i) throws RemoteException {
            // Seeking is ignored while paused or stopped.
            if (player != null && player.isPlaying()) {
                player.seekTo(i);
            }
        }

        @Override
        public final int getDuration() throws RemoteException {
            if (player != null) {
                return player.getCurrentPosition();
            }
            return 0;
        }

        @Override
        public final String getAlbum() throws RemoteException {
            return JsonUtil.toJson(musicList);
        }

        @Override
        public final int getVolume() throws RemoteException {
            return playlist.size();
        }

        @Override
        public final void registerListener(IMusicAidlListener listener) throws RemoteException {
            if (listener != null) {
                listeners.register(listener);
            }
        }

        @Override
        public final void unregisterListener(IMusicAidlListener listener) throws RemoteException {
            if (listener != null) {
                listeners.unregister(listener);
            }
        }

        @Override
        public final void playUrl(String url) throws RemoteException {
            // The argument is playlist JSON, not a media URL: it replaces the playlist without
            // starting playback, which begins only when a later call reaches playAt.
            if (!TextUtils.isEmpty(url)) {
                MusicListBean parsedList = JsonUtil.parseObject(url, MusicListBean.class);
                musicList = parsedList;
                // Invalid JSON or a missing list leaves the previous playlist in place.
                if (parsedList == null || parsedList.getList() == null) {
                    return;
                }
                musicList.getCourseSeq();
                summary = musicList.getSummary();
                playlist.clear();
                playlist.addAll(musicList.getList());
            }
        }

        @Override
        public final String getArtist() throws RemoteException {
            return JsonUtil.toJson(summary);
        }

        @Override
        public final String getTitle() throws RemoteException {
            // Returns null instead of throwing when currentIndex is past the end, for example with
            // an empty playlist.
            if (playlist.size() > currentIndex) {
                return JsonUtil.toJson(playlist.get(currentIndex));
            }
            return null;
        }

        @Override
        public final boolean isPlaying() throws RemoteException {
            return player != null && player.isPlaying();
        }

        @Override
        public final void resume() throws RemoteException {
            // Same path as playAt with index -1: event 1 is sent before playback actually starts.
            if (player != null && !player.isPlaying()) {
                notifyListeners(1);
                startPlayback();
            }
        }

        @Override
        public final void previous() throws RemoteException {
            // Does nothing at the first track; unlike playNext, no event is sent before the track
            // is loaded.
            if (currentIndex > 0) {
                currentIndex--;
                playAt(currentIndex, DEFAULT_VALUE);
            }
        }

        @Override
        public final int getPlayMode() throws RemoteException {
            return currentIndex;
        }

        @Override
        public final void setEqualizerBand(int band, int value) throws RemoteException {
            playAt(band, value);
        }

        @Override
        public final void next() throws RemoteException {
            playNext();
        }

        @Override
        public final void pause() throws RemoteException {
            pausePlayback();
        }

        @Override
        public final void stop() throws RemoteException {
            stopPlayback(true);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        //申请音频播放器
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        player.setVolume(1.0f, 1.0f);

        //申请焦点
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Nothing happens on completion; moving to the next track is handled by the progress timer
        // in onPrepared.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyListeners(3);
                // Returning false makes MediaPlayer also call the completion listener, which does
                // nothing here.
                return false;
            }
        });

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                notifyListeners(1);
                if (progressTimer == null) {
                    progressTimer = new Timer();
                }
                // Runs on the Timer's own thread every 1000 ms, starting immediately, and
                // broadcasts progress on each tick.
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        notifyListeners(2);
                        int position = player.getCurrentPosition();
                        int duration = player.getDuration();
                        int diff = duration - position;
                        // One second or less before the end (position 179200 of 180000 ms leaves
                        // 800), the task cancels itself, and a new thread waits one more second
                        // before calling playNext, letting the last second play out.
                        if (diff <= 1000) {
                            cancel();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // 播放下一首
                                    playNext();
                                }
                            }).start();
                        }
                    }
                }, 0, 1000);
                // The pending seek from playAt is applied before starting, so playback begins at
                // the saved position instead of zero.
                if (seekPosition > 0) {
                    player.seekTo(seekPosition);
                }
                startPlayback();
            }
        });

        TelephonyManager tmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Call-state changes pause playback through phoneStateListener; onDestroy stops listening
        // with LISTEN_NONE.
        tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TelephonyManager tmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Gives up the focus requested in onCreate and startPlayback.
        audioManager.abandonAudioFocus(this);
        if (player != null) {
            player.stop();
            // After release the player cannot be used again, and nothing in this service recreates
            // it.
            player.release();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Pauses on ringing or an active call; it does not resume when the call ends, so playback
     * stays paused until a client resumes it.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // at start of call
            if ((state == TelephonyManager.CALL_STATE_RINGING) || (state == TelephonyManager.CALL_STATE_OFFHOOK)) {
                pausePlayback();
            }
        }
    };

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        // A new binder is created for each bind, but every instance acts on the same service
        // fields.
        return new MusicBinder();
    }
}

/*
 * Plays sounds and vibrations requested through start intents, one request at a time.
 * onStartCommand turns the intent extras into a PlayCell and puts it on a blocking queue. A
 * MediaSender thread takes each cell, waits until it can claim the isPlaying flag, and hands the
 * cell to the handler of a DMediaPlayer thread that runs its own Looper. That thread requests
 * audio focus and plays the file or vibrates. Completion, error, focus loss or the vibration-only
 * delay each end in destroyMediaPlayer, which clears the flag and wakes the sender for the next
 * cell.
 */
package com.calverex.stencil.component.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.api.logger.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayMediaService extends Service {
    private static final String TAG = "PlayMediaService";

    private ExecutorService executorService;

    /**
     * Set by MediaSender when it claims playback for a cell and cleared in destroyMediaPlayer;
     * together with syncObj it keeps at most one cell playing.
     */
    private AtomicBoolean isPlaying;
    private DMediaPlayer dMediaPlayer;
    private Object syncObj;
    private TelephonyManager mTelephonyManager;
    /**
     * Unbounded, so put in onStartCommand does not wait; cells sit here while an earlier one is
     * still playing.
     */
    private LinkedBlockingQueue<PlayCell> mediaQueue;
    public static final String INTENT_MEDIA_PLAY = "INTENT_MEDIA_PLAY";
    public static final String INTENT_MEDIA_SHAKE = "INTENT_MEDIA_SHAKE";
    public static final String INTENT_MEDIA_LOOP = "INTENT_MEDIA_LOOP";
    public static final String INTENT_MEDIA_SHAKE_LOOP = "INTENT_MEDIA_SHAKE_LOOP";
    public static final String INTENT_MEDIA_PATTERN = "INTENT_MEDIA_PATTERN";

    @Override
    public void onCreate() {
        super.onCreate();
        // Two threads are needed because both tasks block for their whole life: DMediaPlayer runs
        // Looper.loop() and MediaSender blocks on the queue.
        executorService = Executors.newFixedThreadPool(2);
        isPlaying = new AtomicBoolean(false);
        mediaQueue = new LinkedBlockingQueue<>();
        syncObj = new Object();
        dMediaPlayer = new DMediaPlayer(PlayMediaService.this);
        // Only DMediaPlayer is started here; it submits MediaSender itself once its handler
        // exists.
        executorService.execute(dMediaPlayer);
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "PlayMediaService onDestroy");
        super.onDestroy();
        // The player thread's looper is quit and its player released first, then shutdownNow
        // interrupts MediaSender out of take() or wait(); any exception here is swallowed.
        try {
            if (dMediaPlayer != null)
                dMediaPlayer.destroy();
            if (executorService != null) {
                executorService.shutdownNow();
                executorService = null;
            }

            if (mediaQueue != null) {
                mediaQueue.clear();
                mediaQueue = null;
            }


            mTelephonyManager = null;

        } catch (Exception e) {

        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        LogUtil.d(TAG, "PlayMediaService start");
        if (intent != null) {
            String url = intent.getStringExtra(INTENT_MEDIA_PLAY);
            // Only the value 1 turns vibration on, as decided in play.
            int shake = intent.getIntExtra(INTENT_MEDIA_SHAKE, 0);
            boolean loop = intent.getBooleanExtra(INTENT_MEDIA_LOOP, false);
            boolean shakeLoop = intent.getBooleanExtra(INTENT_MEDIA_SHAKE_LOOP, false);
            // Null when the extra is absent; it is passed unchanged to Vibrator.vibrate.
            long[] pattern = intent.getLongArrayExtra(INTENT_MEDIA_PATTERN);
            PlayCell playCell = new PlayCell(url, shake, loop, shakeLoop, pattern);
            try {
                mediaQueue.put(playCell);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class PlayCell {
        public String mediaFile;
        public int shake;
        public boolean loop;
        public boolean shakeLoop;
        public long[] pattern;

        public PlayCell(String mediaFile, int shake, boolean loop, boolean shakeLoop, long[] pattern) {
            this.mediaFile = mediaFile;
            this.shake = shake;
            this.loop = loop;
            this.shakeLoop = shakeLoop;
            this.pattern = pattern;
        }
    }

    public class MediaSender implements Runnable {
        private MediaSender() {
        }

        @Override
        public void run() {
            try {
                LogUtil.d(TAG, "MediaSender start");
                // Thread.interrupted() clears the flag it reads; an interrupt during take() or
                // wait() throws instead, which ends the loop through the catch below.
                while (!Thread.interrupted()) {

                    PlayCell packet = mediaQueue.take();
                    synchronized (syncObj) {
                        // compareAndSet both tests that no cell is playing and claims the slot in
                        // one step, and the loop re-checks after every wake-up, so a spurious
                        // wake-up just waits again.
                        while (!isPlaying.compareAndSet(false, true))
                            syncObj.wait();
                    }
                    // The handler is assigned before this thread is submitted (see
                    // DMediaPlayer.run), so it is set here.
                    Message msg = dMediaPlayer.handler.obtainMessage(DMediaPlayer.MSG_START, packet);
                    dMediaPlayer.handler.sendMessage(msg);
                }
                LogUtil.d(TAG, "MediaSender end");
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    public class DMediaPlayer implements Runnable, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {


        public static final int MSG_START = 1;

        private Context context;

        private MediaPlayer mediaPlayer;

        private boolean shake;

        private Looper looper;

        private AudioManager audioManager;

        public Handler handler;

        private Vibrator vibrator;

        public DMediaPlayer(Context context) {
            this.context = context;
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        /**
         * All three kinds of loss stop and release playback outright rather than pausing or
         * ducking, which also frees the slot for the next queued cell.
         */
        private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
                    destroyMediaPlayer();
                } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange) {
                    destroyMediaPlayer();
                } else if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == focusChange) {
                    destroyMediaPlayer();
                }

            }

        };

        /**
         * Common end of a cell: releases the player, stops vibration if this cell vibrated, clears
         * isPlaying and wakes MediaSender, then gives up audio focus. It also runs when nothing
         * was played, so the slot is freed in those cases too.
         */
        private void destroyMediaPlayer() {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    LogUtil.w(TAG, "destroyMediaPlayer failed", e);
                }

            }
            if (shake)
                stopVibrator();

            // Clearing the flag and notifying under the same lock MediaSender waits on means the
            // wake-up cannot slip in between its check and its wait.
            synchronized (syncObj) {
                isPlaying.set(false);
                syncObj.notifyAll();

            }
            if (audioManager != null)
                audioManager.abandonAudioFocus(mAudioFocusChangeListener);

        }

        private void play(PlayCell packet) {
            if (packet == null)
                return;
            try {

                this.shake = packet.shake == 1;
                // A ring volume of 0 acts as silent mode: no player is created and only the
                // vibration runs, if any. The sound itself goes to the music stream, not the ring
                // stream.
                if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0 && !TextUtils.isEmpty(packet.mediaFile)) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.setVolume(1f, 1f);
                    mediaPlayer.setDataSource(context, Uri.parse(packet.mediaFile));
                    // prepare() is synchronous, so the file is ready before start() and onPrepared
                    // only logs.
                    mediaPlayer.prepare();

                    // With looping on, playback does not complete on its own, so the slot stays
                    // held until focus loss, an error or destroy.
                    mediaPlayer.setLooping(packet.loop);
                    // 开始播放
                    mediaPlayer.start();
                } else {
                    if (shake)
                        startVibrator(packet.shakeLoop, packet.pattern);

                    // Without a player there is no completion callback, so this delayed call ends
                    // the cell: with vibration the pattern runs for 3000 ms before it is
                    // cancelled, otherwise the slot is freed at once.
                    handler.postDelayed(
                            new Runnable() {
                                public void run() {
                                    destroyMediaPlayer();
                                }
                            }, shake ? 3000 : 0);
                    return;
                }
                if (shake)
                    startVibrator(packet.shakeLoop, packet.pattern);

            } catch (Exception e) {
                // A failure during setup, such as a setDataSource or prepare error, still frees
                // the slot through destroyMediaPlayer.
                LogUtil.e(TAG, e.getMessage());
                destroyMediaPlayer();
            }
        }


        /**
         * Runs on the DMediaPlayer thread; if focus is refused, the cell is dropped and the slot
         * freed without playing.
         */
        private void requestAudioFocus(PlayCell packet) {
            int result = audioManager.requestAudioFocus(mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
                play(packet);

            } else {
                destroyMediaPlayer();
            }
        }

        private void startVibrator(boolean loop, long[] pattern) {
            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            // A repeat index of 0 repeats the pattern from its start until cancel; -1 plays it
            // once.
            vibrator.vibrate(pattern, loop ? 0 : -1);
        }

        private void stopVibrator() {
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
        }

        /**
         * Removes pending start messages and delayed destroy runnables, quits the looper so run()
         * returns, then releases playback on the calling thread.
         */
        public void destroy() {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);

            if (looper != null)
                looper.quit();

            destroyMediaPlayer();
        }

        @Override
        public void onCompletion(MediaPlayer arg0) {
            LogUtil.d(TAG, "onCompletion");
            destroyMediaPlayer();
        }

        @Override
        public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
            LogUtil.e(TAG, "onError");
            destroyMediaPlayer();
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer arg0) {
            LogUtil.d(TAG, "onPrepared");
            // MediaPlayer prepare成功后会执行这个方法
        }

        @Override
        public void run() {
            LogUtil.d(TAG, "DMediaPlayer start");
            // Looper.prepare must come before the Handler is built on this thread; the handler
            // field is shared with MediaSender.
            Looper.prepare();
            looper = Looper.myLooper();
            handler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_START:
                            requestAudioFocus((PlayCell) msg.obj);
                            break;
                    }
                }
            };

            // MediaSender is submitted only after the handler is assigned, so it never reads a
            // null handler; the pool's second thread runs it.
            try {
                if (executorService != null)
                    executorService.execute(new MediaSender());
            } catch (Throwable e) {
                LogUtil.e(TAG,"execute MediaSender error",e);
            }
            // Blocks until destroy() quits the looper.
            Looper.loop();
        }
    }
}

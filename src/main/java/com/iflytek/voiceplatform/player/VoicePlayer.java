/*
 * Plays audio through an Android MediaPlayer driven from a background HandlerThread and reports
 * events to a PlayerCallback on the main thread. Public calls such as play2, stop2 and destroy2
 * only queue worker messages; WorkerHandler runs the matching handle methods, which share the lock
 * object with the position timer. MediaPlayer listeners report back through sendCallbackMessage.
 * The state goes from IDLE to PLAY when preparation ends, moves between PLAY and PAUSE, and
 * returns to IDLE on stop, error or destroy. The worker thread is created on the first play and
 * quit on destroy.
 */
package com.iflytek.voiceplatform.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.voiceplatform.media.player.source.Playable;
import com.iflytek.voiceplatform.media.player.source.UriPlayable;
import com.iflytek.ys.core.util.log.Logger2;

import java.util.Timer;

public final class VoicePlayer {
	/**
	 * Set true only by PreparedListener; cleared on every media player change, every play request
	 * and every error.
	 */
	volatile boolean prepared;
	private volatile boolean looping;
	private MediaPlayer mediaPlayer;
	/**
	 * Serializes media player work across the worker thread, the timer thread and callers of
	 * isPlaying2 and getDuration2; separate from the monitor on this, which guards state,
	 * mediaPlayer and the worker thread fields.
	 */
	final Object lock = new Object();
	/**
	 * Read on the main thread and by ProgressNotifier each time a notice is delivered, so it may
	 * be null or replaced at any time.
	 */
	PlayerCallback callback;
	private Timer positionTimer;
	private int streamType = AudioManager.STREAM_MUSIC;
	private CallbackHandler callbackHandler;
	private WorkerHandler workerHandler;
	private HandlerThread playThread;
	private Context context;
	/**
	 * Moves to PLAY only once preparation finishes, so while a source is still preparing it stays
	 * IDLE.
	 */
	private PlayerState state = PlayerState.IDLE;
	/** timer tick interval in ms */
	private int tickInterval = 1000;

	/**
	 * A null context is accepted and kept as null; the worker thread is not started here but by
	 * the first play2.
	 */
	public VoicePlayer(Context context, PlayerCallback callback) {
		this.looping = false;
		if (null != context) {
			this.context = context.getApplicationContext();
		}
		this.callbackHandler = new CallbackHandler(this);
		this.callback = callback;

		Logger2.debug("IflyMediaPlayerV2", "IflyMediaPlayer() <init>");
	}

	public void setCallback(PlayerCallback callback) {
		this.callback = callback;
	}

	/**
	 * 初始化媒体线程
	 */
	private void initMediaThread2() {
		Logger2.debug("IflyMediaPlayerV2", "initMediaThread()");
		playThread = new HandlerThread("IflyMediaPlayerV2");
		playThread.setPriority(Thread.NORM_PRIORITY + 1);
		playThread.start();
		// getLooper waits until the started thread has prepared its looper, so the handler is
		// never built on a null looper.
		workerHandler = new WorkerHandler(this, playThread.getLooper());
	}

	/**
	 * 重新初始化媒体对象
	 */
	private void resetMediaPlayer() {
		Logger2.debug("IflyMediaPlayerV2", "initMediaPlayer()");
		// The old instance is released before the new one is made; a failing release is logged and
		// the reference dropped anyway.
		if (null != getMediaPlayer()) {
			try {
				getMediaPlayer().release();
			} catch (Exception e) {
				Logger2.error("IflyMediaPlayerV2", "", e);
			}
			setMediaPlayer(null);
		}

		setMediaPlayer(new MediaPlayer());
	}

	/**
	 * 继续播放
	 */
	void handleResume2() {
		Logger2.debug("IflyMediaPlayerV2", "handleResume()");
		synchronized (lock) {
			if (getMediaPlayer() == null) {
				Logger2.warn("IflyMediaPlayerV2", "resume but mediaplayer is empty");
				return;
			}
			// Only PAUSE resumes; from IDLE or PLAY the call does nothing.
			if (getState() == PlayerState.PAUSE) {// 如果当前是暂停状态，则立马进入播放状态
				try {
					getMediaPlayer().start();
					setState(PlayerState.PLAY);// 设置当前为播放状态
					sendCallbackMessage(NOTICE_RESUME, 0);// 通知客户端继续播放
					// handlePause2 cancelled the ticker, so it is restarted here to resume
					// progress reports.
					startTimeTicker2();// 启动时间记录
				} catch (Exception e) {
					Logger2.error("IflyMediaPlayerV2", "", e);
				}
			}
		}
	}

	/**
	 * 暂停播放
	 */
	void handlePause2() {
		// The ticker is cancelled before the check, so it stops even when the player turns out not
		// to be playing.
		cancelTimeTicker2();
		Logger2.debug("IflyMediaPlayerV2", "handlePause()");
		synchronized (lock) {
			if (getMediaPlayer() == null) {
				Logger2.warn("IflyMediaPlayerV2", "pause but mediaplayer is empty");
				return;
			}
			if (getMediaPlayer().isPlaying()) {// 如果正在播放，立即停止，但不释放当前资源
				try {
					getMediaPlayer().pause();
					setState(PlayerState.PAUSE);// 设置当为暂停状态
					sendCallbackMessage(NOTICE_PAUSE, 0);// 通知客户端暂停播放
				} catch (Exception e) {
					Logger2.error("IflyMediaPlayerV2", "", e);
				}
			}
		}
	}

	/**
	 * 销毁播放器，释放媒体对象和媒体线程
	 */
	void handleDestroy2() {
		Logger2.debug("IflyMediaPlayerV2", "handleDestroy()");
		cancelTimeTicker2();
		synchronized (lock) {
			try {
				if (getMediaPlayer() != null) {
					getMediaPlayer().release();
					setMediaPlayer(null);
					setState(PlayerState.IDLE);
					// quit ends the looper after this message, and any messages still queued are
					// dropped, so the thread is kept while a start is already queued behind it.
					synchronized (this) {
						if (!workerHandler.hasMessages(MSG_START)) {
							playThread.quit();
							// With the handler nulled, later stop2 and destroy2 calls are dropped
							// by sendWorkerMessage until play2 builds a new thread.
							playThread = null;
							workerHandler = null;
						}
					}
					return;
				}
				// With no media player there is nothing to release, and the worker thread keeps
				// running.
				Logger2.warn("IflyMediaPlayerV2", "release but mediaplayer is empty");
			} catch (Exception e) {
				Logger2.debug("IflyMediaPlayerV2", "stop error");
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so these listeners exist before any
	 * media player is created.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);

	private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

	private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

	private MediaPlayer.OnInfoListener infoListener = new InfoListener(this);

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);

	private MediaPlayer.OnSeekCompleteListener seekListener = new SeekListener(this);

	void handleSeekTo2(int skipTime) {
		Logger2.debug("IflyMediaPlayerV2", "handleSeekTo()");
		synchronized (lock) {
			if (getMediaPlayer() == null) {
				Logger2.warn("IflyMediaPlayerV2", "resume but mediaplayer is empty");
				return;
			}
			// Seeking works in PLAY and PAUSE; completion arrives later through SeekListener as
			// notice 209.
			if (getState() != PlayerState.IDLE) {// 如果不是空闲状态，则跳转
				getMediaPlayer().seekTo(skipTime);
			}
		}
	}

	/**
	 * 开始播放
	 */
	void handlePlay2(Playable playable) {
		Logger2.debug("IflyMediaPlayerV2", "handlePlay() playable = " + playable);
		// The first play, or the first after destroy, builds the instance here, outside the lock.
		if (null == getMediaPlayer()) {// 初始化媒体对象
			resetMediaPlayer();
		}
		synchronized (lock) {// 同步处理，同一时间只能处理一条子线程消息
			// If something is playing or paused, handleStop2 releases it, posts NOTICE_STOP and
			// installs a fresh instance, so onStop reaches the client before onPrepareStart for
			// the new source.
			handleStop2();// 停止播放
			try {
				getMediaPlayer().reset();
				playable.setDataSource(context, getMediaPlayer());
				getMediaPlayer().setAudioStreamType(streamType);
				getMediaPlayer().setLooping(looping);
				prepared = false;
				// prepareAsync returns at once; PreparedListener later starts playback and posts
				// NOTICE_PREPARE, or ErrorListener reports failure.
				getMediaPlayer().prepareAsync();
				sendCallbackMessage(NOTICE_PREPARE_START, 0);
			} catch (Exception e) {
				Logger2.error("IflyMediaPlayerV2", "", e);
				// Any failure while configuring the player is reported as 32770, and
				// CallbackHandler then sets the state to IDLE.
				sendCallbackMessage(NOTICE_ERROR, MEDIA_ERROR_MEDIA_DATASOURCE_INVALID);
			}
		}
	}

	/**
	 * Called by PreparedListener once preparation ends; PLAY is set before the ticker starts
	 * because its first tick runs at once and only reports in PLAY.
	 */
	void handlePlayback(MediaPlayer mp) {
		Logger2.debug("IflyMediaPlayerV2", "handlePlayImpl()");
		mp.start();
		setState(PlayerState.PLAY);// 切换状态为播放
		startTimeTicker2();

	}

	/**
	 * Replaces any running timer with a new one whose first tick runs immediately and then every
	 * tickInterval ms, for example at about 0, 1000 and 2000 ms after playback starts.
	 */
	private void startTimeTicker2() {
		// 通知当前播放状态
		Logger2.debug("IflyMediaPlayerV2", "startTimeTicker()");
		// 先停止之前的时间记录
		if (null != positionTimer) {
			positionTimer.cancel();
			positionTimer = null;
		}
		// 启动新纪录任务
		positionTimer = new Timer();
		// 根据规定时间间隔回调播放进度
		positionTimer.schedule(new PositionTicker(this), 0, tickInterval);
	}

	/**
	 * Does nothing when no timer is running; cancel stops future ticks but lets a tick already
	 * running finish.
	 */
	void cancelTimeTicker2() {
		Logger2.debug("IflyMediaPlayerV2", "cancelTimeTicker()");
		if (null != positionTimer) {
			positionTimer.cancel();
			positionTimer = null;
		}
	}

	/**
	 * Synchronized on this because the state is read and written from the worker, timer and main
	 * threads.
	 */
	synchronized void setState(PlayerState state) {
		this.state = state;
	}

	synchronized PlayerState getState() {
		return state;
	}

	/**
	 * Every change clears prepared, and each non-null instance gets all six listeners, so
	 * replacement players report through the same objects.
	 */
	private synchronized void setMediaPlayer(MediaPlayer mp) {
		this.mediaPlayer = mp;
		if (mediaPlayer != null) {
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnInfoListener(infoListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnSeekCompleteListener(seekListener);
		}
		prepared = false;
	}

	synchronized MediaPlayer getMediaPlayer() {
		return this.mediaPlayer;
	}

	/**
	 * 停止播放
	 */
	void handleStop2() {
		Logger2.debug("IflyMediaPlayerV2", "handleStop()");
		cancelTimeTicker2();
		synchronized (lock) {
			// A paused MediaPlayer reports isPlaying as false, hence the extra PAUSE check.
			if ((getMediaPlayer() != null && getMediaPlayer().isPlaying()) || getState() == PlayerState.PAUSE) {
				try {
					// The instance is released and replaced rather than stopped, so a later play
					// starts from a fresh MediaPlayer.
					getMediaPlayer().release();
					sendCallbackMessage(NOTICE_STOP, 0);
					setMediaPlayer(new MediaPlayer());
				} catch (Exception e) {
					Logger2.error("IflyMediaPlayerV2", "", e);
				}
				// IDLE is set even if release or replacement threw.
				setState(PlayerState.IDLE);
			}
		}
	}

	/**
	 * Messages reach the main-thread CallbackHandler in the order sent; arg1 carries an error code
	 * or a buffering percentage, otherwise 0.
	 */
	void sendCallbackMessage(int what, int arg1) {
		Message msgp = callbackHandler.obtainMessage();
		msgp.what = what;
		msgp.arg1 = arg1;
		callbackHandler.sendMessage(msgp);
	}

	/**
	 * Worker codes; they must match the literal cases in WorkerHandler.
	 */
	private static final int MSG_START = 1;
	private static final int MSG_STOP = 2;
	private static final int MSG_DESTROY = 5;

	/**
	 * Notice codes; they must match the literal cases in CallbackHandler.
	 */
	private static final int NOTICE_ERROR = 202;
	private static final int NOTICE_STOP = 203;
	private static final int NOTICE_PAUSE = 204;
	private static final int NOTICE_RESUME = 205;
	private static final int NOTICE_PREPARE_START = 210;

	/**
	 * Player-level error codes reported through onError: EMPTY for a null or empty source, INVALID
	 * when configuring the MediaPlayer throws.
	 */
	private static final int MEDIA_ERROR_MEDIA_DATASOURCE_EMPTY = 32769;
	private static final int MEDIA_ERROR_MEDIA_DATASOURCE_INVALID = 32770;

	private void sendWorkerMessage(int what, Object obj, int arg1) {
		// With no worker thread, before the first play2 or after destroy, the message is dropped.
		if (null != workerHandler) {
			Message msgp = workerHandler.obtainMessage();
			msgp.what = what;
			msgp.obj = obj;
			msgp.arg1 = arg1;
			workerHandler.sendMessage(msgp);
		}
	}

	/**
	 * 播放指定文件
	 * 
	 * @param filePath
	 *            文件路径
	 */
	public void playFile(String filePath) {
		Logger2.debug("IflyMediaPlayerV2", "playByFile() filePath = " + filePath);
		// Null and empty paths are rejected here, posting error 32769 without starting the worker
		// thread.
		if (TextUtils.isEmpty(filePath)) {
			Logger2.warn("IflyMediaPlayerV2", "playByFile() filePath is empty");
			sendCallbackMessage(NOTICE_ERROR, MEDIA_ERROR_MEDIA_DATASOURCE_EMPTY);
			return;
		}

		play2(new UriPlayable(Uri.parse(filePath)));
	}

	/**
	 * 播放
	 */
	public void play2(Playable playable) {
		Logger2.debug("IflyMediaPlayerV2", "play() playable = " + playable);
		if (playable == null) {
			if (Logger2.isDebugEnabled()) {
				Logger2.debug("IflyMediaPlayerV2", "play() playable can't be null");
			}
			sendCallbackMessage(NOTICE_ERROR, MEDIA_ERROR_MEDIA_DATASOURCE_EMPTY);
			return;
		}
		// Checking playThread and queuing MSG_START under the same monitor as handleDestroy2's
		// check means destroy either sees the queued start and keeps the thread, or has already
		// cleared it so a new one is made here.
		synchronized (this) {
			if (playThread == null) {
				initMediaThread2();
			}
			sendWorkerMessage(MSG_START, playable, 0);
		}
	}

	/**
	 * 停止播放
	 */
	public void stop2() {
		Logger2.debug("IflyMediaPlayerV2", "stop()");
		// The state is read on the caller's thread; a source still preparing is IDLE, so a stop
		// request in that phase is ignored.
		if (PlayerState.IDLE == getState()) {
			Logger2.debug("IflyMediaPlayerV2", "stop but mediaplayer not play");
			return;
		}
		sendWorkerMessage(MSG_STOP, null, 0);
	}

	/**
	 * 注销媒体实例
	 */
	public void destroy2() {
		Logger2.debug("IflyMediaPlayerV2", "destroy()");
		sendWorkerMessage(MSG_DESTROY, null, 0);
	}

	/**
	 * 当前播放器是否在播放
	 */
	public boolean isPlaying2() {
		Logger2.debug("IflyMediaPlayerV2", "isPlaying()");
		synchronized (lock) {
			// IDLE answers false without touching the MediaPlayer; otherwise MediaPlayer.isPlaying
			// decides, so PAUSE gives false.
			if (getState() == PlayerState.IDLE) {
				return false;
			}

			if (null == getMediaPlayer()) {
				return false;
			}

			return getMediaPlayer().isPlaying();
		}
	}

	/**
	 * 获取媒体文件时间
	 * 
	 * @return 媒体时间
	 */
	public int getDuration2() {
		int duration = 0;
		synchronized (lock) {
			// A result of 0 therefore also means IDLE or no player, not only a zero-length source.
			if (getState() == PlayerState.IDLE) {
				Logger2.debug("IflyMediaPlayerV2", "getMediaDuration() mediaState = IDLE");
				return 0;
			}
			if (null == getMediaPlayer()) {
				Logger2.debug("IflyMediaPlayerV2", "getMediaDuration() mediaPlayer is empty");
				return 0;
			}
			// Read under the lock, so stop or destroy cannot release the instance between the null
			// check and this call.
			duration = getMediaPlayer().getDuration();
		}
		Logger2.debug("IflyMediaPlayerV2", "getMediaDuration() duration = " + duration);
		return duration;
	}
}

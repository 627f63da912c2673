/*
 * Client stub for a remote security service reached over WUP, offering four calls (begin session,
 * get public key, get session info, get user encryption key), each in a callback form and a
 * blocking form. Every call checks its arguments, builds a per-call method object that carries
 * this stub's servant name and options, stores the request on it, and starts it. The per-call base
 * classes write the request under the key "req" and read back a return code under the empty key
 * and a response under "rsp". Asynchronous method objects hand a result object to the caller's
 * callback, while synchronous ones release a semaphore that the calling thread waits on before
 * copying the response out.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/***
 *	安全框架服务接口
 **/
public class SecurityStubAndroid {
	/**
	 * Set once by the constructor and passed unchanged to every method object this stub creates;
	 * nothing reassigns it.
	 */
	private String mServantName;

	public SecurityStubAndroid(String servantName) {
		mServantName = servantName;
	}
	
	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncBeginSession(SecSessionReq inReq,  IBeginSessionCallback beginSessionCallback) throws WupException {
		// Convenience overload: a new normal-request option is built on every call and handed to
		// the three-argument variant, which does the checks and starts the request.
		AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return asyncBeginSession(inReq, beginSessionCallback, option);
	}

	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncGetPublicKey(SecPublicKeyReq inReq,  IGetPublicKeyCallback getPublicKeyCallback) throws WupException {
		// Same delegation as asyncBeginSession, with a default normal-request option.
		AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return asyncGetPublicKey(inReq, getPublicKeyCallback, option);
	}

	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncGetSessionInfo(SessionInfoReq inReq,  IGetSessionInfoCallback getSessionInfoCallback) throws WupException {
		// Delegates with a default normal-request option.
		AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return asyncGetSessionInfo(inReq, getSessionInfoCallback, option);
	}

	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncGetUserEncryptKey(UserEncryptKeyReq inReq,  IGetUserEncryptKeyCallback getUserEncryptKeyCallback) throws WupException {
		AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return asyncGetUserEncryptKey(inReq, getUserEncryptKeyCallback, option);
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int beginSession(SecSessionReq inReq, OutWrapper<SecSessionRsp> outRsp) throws WupException {
		// Blocking overload with a default normal-request option; conversion to the async option
		// type happens in the three-argument variant.
		WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return beginSession(inReq, outRsp, option);
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int getPublicKey(SecPublicKeyReq inReq, OutWrapper<SecPublicKeyRsp> outRsp) throws WupException {
		WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return getPublicKey(inReq, outRsp, option);
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int getSessionInfo(SessionInfoReq inReq, OutWrapper<SessionInfoRsp> outRsp) throws WupException {
		WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return getSessionInfo(inReq, outRsp, option);
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int getUserEncryptKey(UserEncryptKeyReq inReq, OutWrapper<UserEncryptKeyRsp> outRsp) throws WupException {
		WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return getUserEncryptKey(inReq, outRsp, option);
	}

	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncBeginSession(SecSessionReq inReq,  IBeginSessionCallback beginSessionCallback, AsyncWupOption option) throws WupException {
		// Checks run in the order callback, option, request, so when several are null the message
		// names the callback; each failure throws IllegalArgumentException before any method
		// object exists.
		if (beginSessionCallback == null) {
		    throw new java.lang.IllegalArgumentException("beginSessionCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}

		// setReq runs before start() so that inReq is already in place for fillReqUniPacket, which
		// writes it into the outgoing packet.
		AsyncBeginSessionMethod method = new AsyncBeginSessionMethod(getServantName(), option, beginSessionCallback);
		method.setReq(inReq);
		method.start();
		// The handle wraps the started method object; the response itself reaches the caller only
		// through the callback.
		return new WupHandle(method);
	}

	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncGetPublicKey(SecPublicKeyReq inReq,  IGetPublicKeyCallback getPublicKeyCallback, AsyncWupOption option) throws WupException {
		if (getPublicKeyCallback == null) {
		    throw new java.lang.IllegalArgumentException("getPublicKeyCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}

		// Same sequence as asyncBeginSession: a new method object bound to this stub's servant
		// name, request stored, then started.
		AsyncGetPublicKeyMethod method = new AsyncGetPublicKeyMethod(getServantName(), option, getPublicKeyCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncGetSessionInfo(SessionInfoReq inReq,  IGetSessionInfoCallback getSessionInfoCallback, AsyncWupOption option) throws WupException {
		if (getSessionInfoCallback == null) {
		    throw new java.lang.IllegalArgumentException("getSessionInfoCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}

		// One method object per call; method objects are not reused between requests.
		AsyncGetSessionInfoMethod method = new AsyncGetSessionInfoMethod(getServantName(), option, getSessionInfoCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 *	异步方法，结果通过 callback 回调。
	 */
	public WupHandle asyncGetUserEncryptKey(UserEncryptKeyReq inReq,  IGetUserEncryptKeyCallback getUserEncryptKeyCallback, AsyncWupOption option) throws WupException {
		if (getUserEncryptKeyCallback == null) {
		    throw new java.lang.IllegalArgumentException("getUserEncryptKeyCallback should not be null");
		}
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}

		// Request stored before start, as in the other asynchronous calls.
		AsyncGetUserEncryptKeyMethod method = new AsyncGetUserEncryptKeyMethod(getServantName(), option, getUserEncryptKeyCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int beginSession(SecSessionReq inReq, OutWrapper<SecSessionRsp> outRsp, WupOption option) throws WupException {
		// Blocking variants check option, request and output wrapper in that order; there is no
		// callback to check because the result is returned directly.
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}
		if (outRsp == null) {
		    throw new java.lang.IllegalArgumentException("outRsp should not be null");
		}

		// The method objects take only an AsyncWupOption, so the plain option is wrapped, passing
		// null as the second argument.
		SyncBeginSessionMethod method = new SyncBeginSessionMethod(getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			// Blocks the calling thread until handleError or handleFinished releases the
			// semaphore; there is no timeout, so the wait lasts until one of those hooks runs.
			method.waitResponse();
		} catch(InterruptedException e) {
			// An interrupt during the wait becomes a WupException with result code -17 and the
			// interrupt's message; Semaphore.acquire clears the thread's interrupted status when
			// it throws, and nothing here sets it again.
			throw new WupException(-17, e.getMessage());
		}
		// An error recorded by handleError is rethrown only after the wait, so outRsp is left
		// untouched on failure.
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		
		// On success the decoded response goes into the caller's wrapper and the service's int
		// return code is passed back as-is, without being checked here.
		outRsp.setOut(method.getRsp());
	    return method.getRet();
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int getPublicKey(SecPublicKeyReq inReq, OutWrapper<SecPublicKeyRsp> outRsp, WupOption option) throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}
		if (outRsp == null) {
		    throw new java.lang.IllegalArgumentException("outRsp should not be null");
		}

		SyncGetPublicKeyMethod method = new SyncGetPublicKeyMethod(getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			// Same unbounded wait as in beginSession.
			method.waitResponse();
		} catch(InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		
		// The wrapper receives whatever fillFieldsByUniPacket decoded under "rsp".
		outRsp.setOut(method.getRsp());
	    return method.getRet();
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int getSessionInfo(SessionInfoReq inReq, OutWrapper<SessionInfoRsp> outRsp, WupOption option) throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}
		if (outRsp == null) {
		    throw new java.lang.IllegalArgumentException("outRsp should not be null");
		}

		SyncGetSessionInfoMethod method = new SyncGetSessionInfoMethod(getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			// Waits on this call's own semaphore, so concurrent blocking calls do not wake each
			// other.
			method.waitResponse();
		} catch(InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null) {
			// Any recorded error wins over the response fields, which are not read in that case.
			throw method.getWupException();
		}
		
		outRsp.setOut(method.getRsp());
	    return method.getRet();
	}

	/**
	 *	同步方法，会堵塞线程，请勿在主线程中调用。
	 */
	public int getUserEncryptKey(UserEncryptKeyReq inReq, OutWrapper<UserEncryptKeyRsp> outRsp, WupOption option) throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}
		if (inReq == null) {
		    throw new java.lang.IllegalArgumentException("inReq should not be null");
		}
		if (outRsp == null) {
		    throw new java.lang.IllegalArgumentException("outRsp should not be null");
		}

		SyncGetUserEncryptKeyMethod method = new SyncGetUserEncryptKeyMethod(getServantName(), new AsyncWupOption(option, null));
		method.setReq(inReq);
		method.start();
		try {
			// Wait, interrupt handling and error rethrow follow the same order as the other
			// blocking calls.
			method.waitResponse();
		} catch(InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}
		if (method.getWupException() != null) {
			throw method.getWupException();
		}
		
		outRsp.setOut(method.getRsp());
	    // Returns the decoded return code; a caller must inspect it alongside outRsp.
	    return method.getRet();
	}

	public String getServantName() {
		return mServantName;
	}

	/**
	 * Value object given to IBeginSessionCallback: on success it holds the request, decoded
	 * response and return code, and on error only the result code, message and request id, leaving
	 * inReq and outRsp null and ret at 0.
	 */
	public static class BeginSessionResult extends WupBaseResult  {
		public SecSessionReq inReq;
		public SecSessionRsp outRsp;
		public int ret;

		public SecSessionReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public SecSessionRsp getRsp() {
		    return outRsp;
		}

		public BeginSessionResult() {
		}

		public BeginSessionResult(int resultCode, String errMsg) {
		    super(resultCode, errMsg);
		}

		/**
		 * Setters return this so they can be chained; they store references, so the result shares
		 * the request and response objects with the method object.
		 */
		public BeginSessionResult setReq(SecSessionReq req) {
		    this.inReq = req;
		    return this;
		}

		public BeginSessionResult setRet(int ret) {
		    this.ret = ret;
		    return this;
		}

		public BeginSessionResult setRsp(SecSessionRsp rsp) {
		    this.outRsp = rsp;
		    return this;
		}
	}

	/**
	 * Both the error path and the success path of AsyncBeginSessionMethod report through this
	 * single method.
	 */
	public interface IBeginSessionCallback {
		/**
		 * @param result 请求结果，出错时只带结果码和错误信息。
		 */
		public void onBeginSessionCallback(BeginSessionResult result);
	}

	/**
	 * Shared packet handling for beginSession: the constructor binds the remote function name,
	 * fillReqUniPacket writes the request, and fillFieldsByUniPacket decodes the reply into ret
	 * and outRsp for the async and sync subclasses to read.
	 */
	public static abstract class BeginSessionBaseMethod extends AsyncWupMethod {
		public SecSessionReq inReq;
		public SecSessionRsp outRsp;
		public int ret;

		@Override
		public void fillFieldsByUniPacket(UniPacket uniPacket) {
			// The option decides the decoding style: with UniPacket v3 each value is read by
			// passing a prototype object of the expected class, otherwise it is read by key alone
			// and cast.
			if (mWupOption.isUseUniPacketV3()) {
				// The return code sits under the empty-string key; the Integer cast is unboxed
				// into the int field, so a null value there would throw NullPointerException.
				ret = (Integer)uniPacket.getByClass("", new Integer(0));
				outRsp = (SecSessionRsp)uniPacket.getByClass("rsp", new SecSessionRsp());
			} else {
				// Same keys as the v3 branch; the casts throw ClassCastException if the stored
				// objects have other types.
				ret = (Integer)(uniPacket.get(""));
				outRsp = (SecSessionRsp)uniPacket.get("rsp");
			}
		}

		
		public BeginSessionBaseMethod(String servantName, AsyncWupOption op) {
		    // "beginSession" is the function name passed to the base class together with the
		    // servant name.
		    super(servantName, "beginSession", op);
		}

		@Override
		public void fillReqUniPacket(UniPacket uniPacket) {
			// Writes the request under "req"; the stub methods have already rejected a null
			// request.
			uniPacket.put("req", inReq);
		}

		public SecSessionReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public SecSessionRsp getRsp() {
		    return outRsp;
		}

		public void setReq(SecSessionReq req) {
		    this.inReq = req;
		}
	}

	public static class AsyncBeginSessionMethod extends BeginSessionBaseMethod {
		private IBeginSessionCallback mBeginSessionCallback;
		/**
		 * The callback has already been null-checked by the stub, so onError and onFinished call
		 * it without a check.
		 */
		public AsyncBeginSessionMethod(String servantName, AsyncWupOption op, IBeginSessionCallback beginSessionCallback) {
			super(servantName, op);
			this.mBeginSessionCallback = beginSessionCallback;
		}

		@Override
		public void onError(int resultCode, String errMsg) {
			// Error path: the result carries only the code, message and request id, so getReq,
			// getRsp and getRet on it give null, null and 0.
			BeginSessionResult result = new BeginSessionResult(resultCode, errMsg);
			result.setRequestId(getRequestId());
			mBeginSessionCallback.onBeginSessionCallback(result);
		}
	
		@Override
		public void onFinished() {
			// Success path copies the request and the fields filled by fillFieldsByUniPacket,
			// tagged with this method's request id so the caller can match it to the handle.
			BeginSessionResult result = new BeginSessionResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mBeginSessionCallback.onBeginSessionCallback(result);
		}
	}

	
	public static class SyncBeginSessionMethod extends BeginSessionBaseMethod {
		/**
		 * Starts with zero permits, so waitResponse blocks until a completion hook releases one.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncBeginSessionMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}
	
		@Override
		public void handleError(int resultCode, String errMsg) {
			// The exception is stored before release() so the waiting thread, which reads it after
			// acquire(), sees it; a Semaphore release happens-before the acquire it satisfies.
			mWupException = new WupException(resultCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	
		@Override
		public void handleFinished() {
			// Releases the waiter without storing an exception, so getWupException stays null and
			// the stub reads ret and outRsp.
			mSemaphore.release();
		}

		public void waitResponse() throws InterruptedException {
			// If a hook has already released the permit, this returns at once instead of blocking.
			mSemaphore.acquire();
		}
	}


	/**
	 * Result handed to IGetPublicKeyCallback, filled the same way as BeginSessionResult; on error
	 * only the code, message and request id are set.
	 */
	public static class GetPublicKeyResult extends WupBaseResult  {
		public SecPublicKeyReq inReq;
		public SecPublicKeyRsp outRsp;
		public int ret;

		public SecPublicKeyReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public SecPublicKeyRsp getRsp() {
		    return outRsp;
		}

		public GetPublicKeyResult() {
		}

		public GetPublicKeyResult(int resultCode, String errMsg) {
		    super(resultCode, errMsg);
		}

		public GetPublicKeyResult setReq(SecPublicKeyReq req) {
		    this.inReq = req;
		    return this;
		}

		public GetPublicKeyResult setRet(int ret) {
		    this.ret = ret;
		    return this;
		}

		public GetPublicKeyResult setRsp(SecPublicKeyRsp rsp) {
		    this.outRsp = rsp;
		    return this;
		}
	}

	/**
	 * Receives both the error and the success outcome of asyncGetPublicKey.
	 */
	public interface IGetPublicKeyCallback {
		/**
		 * @param result 请求结果，出错时只带结果码和错误信息。
		 */
		public void onGetPublicKeyCallback(GetPublicKeyResult result);
	}

	public static abstract class GetPublicKeyBaseMethod extends AsyncWupMethod {
		public SecPublicKeyReq inReq;
		public SecPublicKeyRsp outRsp;
		public int ret;

		@Override
		public void fillFieldsByUniPacket(UniPacket uniPacket) {
			// Decoding mirrors beginSession: v3 reads by class prototype, other packets by key,
			// with the return code under "" and the response under "rsp".
			if (mWupOption.isUseUniPacketV3()) {
				ret = (Integer)uniPacket.getByClass("", new Integer(0));
				outRsp = (SecPublicKeyRsp)uniPacket.getByClass("rsp", new SecPublicKeyRsp());
			} else {
				ret = (Integer)(uniPacket.get(""));
				outRsp = (SecPublicKeyRsp)uniPacket.get("rsp");
			}
		}

		
		public GetPublicKeyBaseMethod(String servantName, AsyncWupOption op) {
		    // "getPublicKey" is the remote function name for this method object.
		    super(servantName, "getPublicKey", op);
		}

		@Override
		public void fillReqUniPacket(UniPacket uniPacket) {
			uniPacket.put("req", inReq);
		}

		public SecPublicKeyReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public SecPublicKeyRsp getRsp() {
		    return outRsp;
		}

		public void setReq(SecPublicKeyReq req) {
		    this.inReq = req;
		}
	}

	public static class AsyncGetPublicKeyMethod extends GetPublicKeyBaseMethod {
		private IGetPublicKeyCallback mGetPublicKeyCallback;
		public AsyncGetPublicKeyMethod(String servantName, AsyncWupOption op, IGetPublicKeyCallback getPublicKeyCallback) {
			super(servantName, op);
			this.mGetPublicKeyCallback = getPublicKeyCallback;
		}

		@Override
		public void onError(int resultCode, String errMsg) {
			// The error result carries the request id but no request, response or return code.
			GetPublicKeyResult result = new GetPublicKeyResult(resultCode, errMsg);
			result.setRequestId(getRequestId());
			mGetPublicKeyCallback.onGetPublicKeyCallback(result);
		}
	
		@Override
		public void onFinished() {
			// Built only after fillFieldsByUniPacket has decoded the reply into the fields read
			// here.
			GetPublicKeyResult result = new GetPublicKeyResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetPublicKeyCallback.onGetPublicKeyCallback(result);
		}
	}

	
	public static class SyncGetPublicKeyMethod extends GetPublicKeyBaseMethod {
		/**
		 * Zero-permit semaphore that pairs one blocking getPublicKey caller with whichever hook
		 * completes the call.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncGetPublicKeyMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}
	
		@Override
		public void handleError(int resultCode, String errMsg) {
			// Stored before the release so it is visible to the caller that resumes after
			// acquire().
			mWupException = new WupException(resultCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	
		@Override
		public void handleFinished() {
			mSemaphore.release();
		}

		public void waitResponse() throws InterruptedException {
			// Returns once handleError or handleFinished has released the permit.
			mSemaphore.acquire();
		}
	}


	/**
	 * Result handed to IGetSessionInfoCallback; req, rsp and ret are filled only on success.
	 */
	public static class GetSessionInfoResult extends WupBaseResult  {
		public SessionInfoReq inReq;
		public SessionInfoRsp outRsp;
		public int ret;

		public SessionInfoReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public SessionInfoRsp getRsp() {
		    return outRsp;
		}

		public GetSessionInfoResult() {
		}

		public GetSessionInfoResult(int resultCode, String errMsg) {
		    super(resultCode, errMsg);
		}

		public GetSessionInfoResult setReq(SessionInfoReq req) {
		    this.inReq = req;
		    return this;
		}

		public GetSessionInfoResult setRet(int ret) {
		    this.ret = ret;
		    return this;
		}

		public GetSessionInfoResult setRsp(SessionInfoRsp rsp) {
		    this.outRsp = rsp;
		    return this;
		}
	}

	/**
	 * Receives both outcomes of asyncGetSessionInfo.
	 */
	public interface IGetSessionInfoCallback {
		/**
		 * @param result 请求结果，出错时只带结果码和错误信息。
		 */
		public void onGetSessionInfoCallback(GetSessionInfoResult result);
	}

	public static abstract class GetSessionInfoBaseMethod extends AsyncWupMethod {
		public SessionInfoReq inReq;
		public SessionInfoRsp outRsp;
		public int ret;

		@Override
		public void fillFieldsByUniPacket(UniPacket uniPacket) {
			// The option's UniPacket v3 flag picks typed decoding with a prototype or untyped
			// lookup with a cast.
			if (mWupOption.isUseUniPacketV3()) {
				ret = (Integer)uniPacket.getByClass("", new Integer(0));
				outRsp = (SessionInfoRsp)uniPacket.getByClass("rsp", new SessionInfoRsp());
			} else {
				ret = (Integer)(uniPacket.get(""));
				outRsp = (SessionInfoRsp)uniPacket.get("rsp");
			}
		}

		
		public GetSessionInfoBaseMethod(String servantName, AsyncWupOption op) {
		    // "getSessionInfo" is the remote function name for this method object.
		    super(servantName, "getSessionInfo", op);
		}

		@Override
		public void fillReqUniPacket(UniPacket uniPacket) {
			uniPacket.put("req", inReq);
		}

		public SessionInfoReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public SessionInfoRsp getRsp() {
		    return outRsp;
		}

		public void setReq(SessionInfoReq req) {
		    this.inReq = req;
		}
	}

	public static class AsyncGetSessionInfoMethod extends GetSessionInfoBaseMethod {
		private IGetSessionInfoCallback mGetSessionInfoCallback;
		public AsyncGetSessionInfoMethod(String servantName, AsyncWupOption op, IGetSessionInfoCallback getSessionInfoCallback) {
			super(servantName, op);
			this.mGetSessionInfoCallback = getSessionInfoCallback;
		}

		@Override
		public void onError(int resultCode, String errMsg) {
			// Error path: only code, message and request id reach the callback.
			GetSessionInfoResult result = new GetSessionInfoResult(resultCode, errMsg);
			result.setRequestId(getRequestId());
			mGetSessionInfoCallback.onGetSessionInfoCallback(result);
		}
	
		@Override
		public void onFinished() {
			// Success path: request, decoded response and return code are copied into the result.
			GetSessionInfoResult result = new GetSessionInfoResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetSessionInfoCallback.onGetSessionInfoCallback(result);
		}
	}

	
	public static class SyncGetSessionInfoMethod extends GetSessionInfoBaseMethod {
		/**
		 * Zero permits until the call completes.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncGetSessionInfoMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}
	
		@Override
		public void handleError(int resultCode, String errMsg) {
			// Recorded for the stub to rethrow after its wait returns.
			mWupException = new WupException(resultCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	
		@Override
		public void handleFinished() {
			mSemaphore.release();
		}

		public void waitResponse() throws InterruptedException {
			// Takes the single permit released by a completion hook.
			mSemaphore.acquire();
		}
	}


	/**
	 * Result handed to IGetUserEncryptKeyCallback; on error the request and response stay null and
	 * ret stays 0.
	 */
	public static class GetUserEncryptKeyResult extends WupBaseResult  {
		public UserEncryptKeyReq inReq;
		public UserEncryptKeyRsp outRsp;
		public int ret;

		public UserEncryptKeyReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public UserEncryptKeyRsp getRsp() {
		    return outRsp;
		}

		public GetUserEncryptKeyResult() {
		}

		public GetUserEncryptKeyResult(int resultCode, String errMsg) {
		    super(resultCode, errMsg);
		}

		public GetUserEncryptKeyResult setReq(UserEncryptKeyReq req) {
		    this.inReq = req;
		    return this;
		}

		public GetUserEncryptKeyResult setRet(int ret) {
		    this.ret = ret;
		    return this;
		}

		public GetUserEncryptKeyResult setRsp(UserEncryptKeyRsp rsp) {
		    this.outRsp = rsp;
		    return this;
		}
	}

	/**
	 * Receives both outcomes of asyncGetUserEncryptKey.
	 */
	public interface IGetUserEncryptKeyCallback {
		/**
		 * @param result 请求结果，出错时只带结果码和错误信息。
		 */
		public void onGetUserEncryptKeyCallback(GetUserEncryptKeyResult result);
	}

	public static abstract class GetUserEncryptKeyBaseMethod extends AsyncWupMethod {
		public UserEncryptKeyReq inReq;
		public UserEncryptKeyRsp outRsp;
		public int ret;

		@Override
		public void fillFieldsByUniPacket(UniPacket uniPacket) {
			// Same decoding as the other calls, typed by UserEncryptKeyRsp in the v3 branch.
			if (mWupOption.isUseUniPacketV3()) {
				ret = (Integer)uniPacket.getByClass("", new Integer(0));
				outRsp = (UserEncryptKeyRsp)uniPacket.getByClass("rsp", new UserEncryptKeyRsp());
			} else {
				ret = (Integer)(uniPacket.get(""));
				outRsp = (UserEncryptKeyRsp)uniPacket.get("rsp");
			}
		}

		
		public GetUserEncryptKeyBaseMethod(String servantName, AsyncWupOption op) {
		    // "getUserEncryptKey" is the remote function name for this method object.
		    super(servantName, "getUserEncryptKey", op);
		}

		@Override
		public void fillReqUniPacket(UniPacket uniPacket) {
			uniPacket.put("req", inReq);
		}

		public UserEncryptKeyReq getReq() {
		    return inReq;
		}

		public int getRet() {
		    return ret;
		}

		public UserEncryptKeyRsp getRsp() {
		    return outRsp;
		}

		public void setReq(UserEncryptKeyReq req) {
		    this.inReq = req;
		}
	}

	public static class AsyncGetUserEncryptKeyMethod extends GetUserEncryptKeyBaseMethod {
		private IGetUserEncryptKeyCallback mGetUserEncryptKeyCallback;
		public AsyncGetUserEncryptKeyMethod(String servantName, AsyncWupOption op, IGetUserEncryptKeyCallback getUserEncryptKeyCallback) {
			super(servantName, op);
			this.mGetUserEncryptKeyCallback = getUserEncryptKeyCallback;
		}

		@Override
		public void onError(int resultCode, String errMsg) {
			// The error result is tagged with the request id so it can be matched to the handle.
			GetUserEncryptKeyResult result = new GetUserEncryptKeyResult(resultCode, errMsg);
			result.setRequestId(getRequestId());
			mGetUserEncryptKeyCallback.onGetUserEncryptKeyCallback(result);
		}
	
		@Override
		public void onFinished() {
			// Success result built from the decoded ret and outRsp plus the stored request.
			GetUserEncryptKeyResult result = new GetUserEncryptKeyResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetUserEncryptKeyCallback.onGetUserEncryptKeyCallback(result);
		}
	}

	
	public static class SyncGetUserEncryptKeyMethod extends GetUserEncryptKeyBaseMethod {
		/**
		 * Released once by either hook, which unblocks the single waitResponse call in
		 * getUserEncryptKey.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncGetUserEncryptKeyMethod(String servantName, AsyncWupOption option) {
			super(servantName, option);
		}
	
		@Override
		public void handleError(int resultCode, String errMsg) {
			// Error stored first, then the permit released, so the waiter always sees it.
			mWupException = new WupException(resultCode, errMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	
		@Override
		public void handleFinished() {
			// Success releases the waiter with no stored exception.
			mSemaphore.release();
		}

		public void waitResponse() throws InterruptedException {
			// Blocks until one of the two hooks has released the permit.
			mSemaphore.acquire();
		}
	}


}

/*
 * Fingerprint implementation of BiometricAuthenticator on the platform FingerprintManager. The
 * constructor runs init, which creates the retry handler, generates an AES key in the Android
 * Keystore that requires user authentication, and wraps an encrypt-mode cipher in a CryptoObject.
 * startAuth starts one attempt. The listener reports to AuthCallback, and on failures, help or
 * most errors it cancels the attempt and posts a retry 500 ms later, which handleMessage turns
 * into another startAuth. Lockout stops retrying. addCallback must be called before startAuth,
 * because the listener and startAuth call authCallback directly.
 */
package com.fenretec.common.biometric;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenretec.common.util.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * 지문인증을 수행하는 클래스
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator extends BiometricAuthenticator implements Handler.Callback {

	/**
	 * ==============================================================
	 * constant
	 * ==============================================================
	 */
	private final static int RETRY_MESSAGE = 1000;
	/**
	 * Keystore alias; init generates a key under it each time, replacing any key already stored
	 * there.
	 */
	private final static String KEY_ALIAS = "LotteHomeShopping";
	private final String tag = this.getClass().getSimpleName();

	/**
	 * ==============================================================
	 * variables
	 * ==============================================================
	 */
	/* common data */
	private WeakReference<Context> contextRef;
	/**
	 * Held weakly so the authenticator does not keep the context alive; methods return early or
	 * false once it is cleared.
	 */
	private FingerprintManager fingerprintManager;
	/**
	 * Stays null when initCipher returns false or throws; authenticate accepts a null CryptoObject
	 * and then checks the fingerprint without a cipher.
	 */
	private FingerprintManager.CryptoObject cryptoObject;
	private CancellationSignal cancellationSignal;
	/**
	 * Created in init with the current thread's Looper, so init, and thus the constructor, must
	 * run on a thread that has one.
	 */
	private android.os.Handler handler;
	private BiometricAuthenticator.AuthCallback authCallback;

	/* finger data */
	private KeyStore keyStore;
	private KeyGenerator keyGenerator;
	private Cipher cipher;

	/**
	 * ================================
	 * Listener start
	 * ================================
	 **/
	/**
	 * NOTE: {@link FingerprintManager} 를 통해 인증을 진행하였을 때 결과를 리턴받기 위한 리스너
	 */
	private FingerprintManager.AuthenticationCallback fingerprintListener = new FingerprintManager.AuthenticationCallback() {
		@Override
		public void onAuthenticationError(int errMsgId, CharSequence errString) {
			Logger.info(tag, "onAuthenticationError " + errMsgId + " // " + errString);
			
			switch (errMsgId) {
			// Cancellations, including those caused by cancel() below, are ignored so they neither
			// report a failure nor schedule another retry.
			case FingerprintManager.FINGERPRINT_ERROR_CANCELED:	// 인증이 취소된 경우
				break;
			// Lockout is reported and any pending retry is dropped, so no new attempt starts.
			case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:	// 인증 시도 횟수 초과
				authCallback.onFailed(ERROR_CODE_LOCKOUT, "");
				handler.removeMessages(RETRY_MESSAGE);
				break;
			default:
				// cancel() removes pending retries, so it must run before the new retry is posted;
				// in the reverse order the retry would be removed at once.
				cancel();
				handler.sendEmptyMessageDelayed(RETRY_MESSAGE, 500);
				authCallback.onFailed(ERROR_CODE_FAILED, "");
			}
		}

		@Override
		public void onAuthenticationFailed() {
			Logger.info(tag, "onAuthenticationFailed");
			// A finger that is read but not matched follows the same cancel, retry after 500 ms
			// and report path.
			cancel();
			handler.sendEmptyMessageDelayed(RETRY_MESSAGE, 500);
			authCallback.onFailed(ERROR_CODE_FAILED, "");
		}

		/**
		 * @param helpMsgId
		 * @param helpString	도움말 텍스트
		 */
		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			Logger.info(tag, "onAuthenticationHelp, " + helpString.toString());
			cancel();
			handler.sendEmptyMessageDelayed(RETRY_MESSAGE, 500);
			// The platform help text is passed through as the failure message with
			// ERROR_CODE_HELP.
			authCallback.onFailed(ERROR_CODE_HELP, helpString.toString());
		}

		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
			Logger.info(tag, "인증 성공 result " + result.toString());
			// On success no retry is scheduled; the callback decides what happens next.
			authCallback.onSuccess();
		}
	};
	/**
	 * ================================
	 * Listener end
	 * ================================
	 **/

	
	/**
	 * 생성자
	 * @param context Context
	 */
	public FingerprintAuthenticator(Context context) {
		// init runs immediately, so the object is ready for startAuth after construction and
		// addCallback.
		this.contextRef = new WeakReference<>(context);
		init(BIOMETRIC_FINGER_AVAILABLE);
	}

	/**
	 * ================================
	 * Override start
	 * ================================
	 **/
	@Override
	public void init(String type) {
		// With no context, every field stays null.
		if (contextRef == null || contextRef.get() == null) {
			return;
		}

		this.handler = new Handler(this);
		
		try {
			// A keystore failure is only logged; cipher setup below still runs and fails inside
			// its own catch.
			fingerprintManager = (FingerprintManager) contextRef.get().getSystemService(Context.FINGERPRINT_SERVICE);
			initKeyStore();
		} catch (KeyInitException e) {
			Logger.error(tag, e.getMessage());
		} catch (Exception e){
			Logger.error(tag, e.getMessage());
		}

		try {
			// The CryptoObject is built only when the cipher was initialised with the stored key.
			if (initCipher()) {
				FingerprintSetup.prepare();
				cryptoObject = FingerprintCryptoFactory.createCryptoObject(cipher);
			}
		} catch (Exception e) {
			Logger.error(tag, e.getMessage());
		}
	}


	@Override
	public void setType(String type) {
	}

	/**
	 * 콜백
	 * @param callback AuthCallback
	 */
	@Override
	public void addCallback(AuthCallback callback) {

		// Replaces any earlier callback; only one receiver is kept.
		authCallback = callback;

	}
	
	@Override
	public void registerAuthenticator(String type) {
	}

	/**
	 * NOTE: 인증 수행
	 * @param view View
	 */
	@Override
	public void startAuth(View view) {
		// The view argument is not read, which lets handleMessage pass null.
		Context context = contextRef.get();
		if (context == null) {
			return;
		}
		Logger.info(tag, "android fingerprint start auth");
		// Without USE_FINGERPRINT permission it returns silently, with no onStartAuth or onFailed.
		if (ContextCompat.checkSelfPermission(contextRef.get(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			return;
		} 

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// A fresh signal per attempt, since a cancelled CancellationSignal cannot be reused.
			cancellationSignal = new CancellationSignal();
			// Flags are 0, and a null handler lets FingerprintManager deliver the listener calls
			// on its default handler.
			fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, fingerprintListener, null);
			authCallback.onStartAuth();
		}
	}

	/**
	 * NOTE : 생체 인식 취소
	 */
	@Override
	public void cancel(){
		Logger.info(tag, "andriod fingerprint cancel " + cancellationSignal);
		// Safe to call repeatedly; it also drops any queued retry so authentication does not
		// restart after cancelling.
		if (null != cancellationSignal) {
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
		handler.removeMessages(RETRY_MESSAGE);
	}


	/**
	 * NOTE : 생체 등록 설정 페이지 이동
	 */
	@Override
	public void goSetting() {
		try {
			if (null == contextRef) {
				return;
			}
			// Opens the general security settings screen, which holds screen lock and fingerprint
			// enrollment.
			Intent intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
			if (null != contextRef.get())
				contextRef.get().startActivity(intent);
		} catch (Exception e) {
			Logger.error(tag, e.getMessage());
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message restarts authentication; returning true marks it handled.
		int msgId = msg.what;
		startAuth(null);
		return true;
	}

	/**
	 * ================================
	 * function start
	 * ================================
	 **/
	private void initKeyStore() throws KeyInitException {
		try {
			// An AndroidKeyStore instance must be loaded with a null parameter before use.
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
			keyStore.load(null);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// AES/CBC/PKCS7 key for encrypt and decrypt that needs user authentication;
				// initCipher must ask for the same mode and padding, or cipher.init fails.
				keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
						.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
						.setUserAuthenticationRequired(true)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
						.build());
				keyGenerator.generateKey();
			}
		} catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException |
				InvalidAlgorithmParameterException | CertificateException | IOException exc) {
            Logger.error(tag, exc.getMessage());
            // Wrapped so init can catch keystore setup failures by their own type.
            throw new KeyInitException(exc);
		}
	}

	private boolean initCipher() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
						+ KeyProperties.BLOCK_MODE_CBC + "/"
						+ KeyProperties.ENCRYPTION_PADDING_PKCS7);
			} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
				throw new RuntimeException("Failed to get Cipher", e);
			}

			try {
				// Reloads the store, reads the key under the alias and inits the cipher to
				// encrypt; it returns true only when this whole step succeeds.
				keyStore.load(null);
				SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
				cipher.init(Cipher.ENCRYPT_MODE, key);
				return true;
			} catch (KeyPermanentlyInvalidatedException e) {
				return false;
			} catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
					| NoSuchAlgorithmException | InvalidKeyException e) {
				// Other failures become RuntimeException, which init catches and logs.
				throw new RuntimeException("Failed to init Cipher", e);
			}
		}
		return false;
	}

	
	/**
	 * NOTE : Device 의 생체 인증 지원 여부 확인
	 */
	@Override
	public boolean isDetectedDevice(String type) {
	    /* 장치 감지 */
		if (contextRef.get() == null) {
			return false;
		}
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
			// Reports sensor presence only; isRegister checks enrolled fingerprints.
			return fingerprintManager.isHardwareDetected();
		}
		return false;
	}

	@Override
	public boolean isRegister(String type) {
	    /* 등록된 지문 여부 확인 */
		if (contextRef.get() == null) {
			return false;
		}
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
			return fingerprintManager.hasEnrolledFingerprints();
		}
		return false;
	}
	
	/**
	 * NOTE: 생체인증 등록 옵션 가져오기
	 * @return	항상 -1
	 */
	@Override
	public int getPassState() {
		// Always -1, the same value as BIOMETRIC_GUIDE_NONE.
		int nextType = -1;
		return nextType;
	}

	/**
	 * Checked wrapper used only by initKeyStore to pass keystore errors to init.
	 */
	private class KeyInitException extends Exception {
		public KeyInitException(Exception exc) {
			super(exc);
		}
	}
}

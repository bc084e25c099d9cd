package com.zaldaza.lib.auth;

import com.zaldaza.lib.i18n.DictKey;

/**
 * Callback used by fjvm to perform authentication
 *
 */
public interface AuthCallback {
	
	interface AuthVerificationCallback {
		/**
		 * @param host
		 * @param user
		 * @param passwd
		 * @return the outcome of the authentication and its message
		 */
		AuthResult verify(String host, String user, String passwd);
	}
	
	/**
	 * @param request
	 * @param verifier for checking the correctness of the authentication credentials
	 */
	void query(AuthRequest request, AuthVerificationCallback verifier);
	
	void statusUpdate(String message);

	@SuppressWarnings("javadoc")
	class AuthResult {
		/**
		 * Outcome of one verification, holding the success flag and the message shown to the user.
		 */
		private boolean success;
		private String msg;

		public AuthResult(boolean success, DictKey msg) {
			// The key is looked up right away, so the message is fixed in the current language.
			this(success, msg.lookup());
		}
		

		public AuthResult(boolean success, String msg) {
			this.success = success;
			this.msg = msg;
		}

		public boolean isSuccess() {
			return success;
		}

		public String getMessage() {
			return msg;
		}
	}
}

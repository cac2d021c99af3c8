/*
 * Checks the host of each HTTPS connection made by the JSON client's stack.
 */
package com.zeus.net.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class DomainHostnameVerifier implements HostnameVerifier {

	final ApiClient.HostnameVerifyingHurlStack hurlStack;
	DomainHostnameVerifier(ApiClient.HostnameVerifyingHurlStack hurlStack) {
		this.hurlStack = hurlStack;
	}

	// Accepts only hosts under the service's own domain.
	@Override
	public boolean verify(String host, SSLSession session) {
		// Both tests must pass: the suffix test is plain string matching, and the default verifier
		// then matches the host against the certificate.
		return host.endsWith("api-host.example")
				&& HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
	}

}

/*
 * Wraps two Volley request queues behind a lazily created singleton: one for JSON calls over HTTPS
 * and one for images. init must run before post, get or loadImage, because it creates the queues
 * and the image loader those methods use. post and get both go through doRequest, which builds a
 * GzipJsonRequest whose success and error listeners turn Volley results into RequestCallback
 * calls. The JSON queue trusts only the certificate from CaCertificate and checks each HTTPS host
 * with DomainHostnameVerifier. release clears the shared image cache, cancels tagged requests and
 * stops both queues, so init is needed again afterwards.
 */
package com.zeus.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ApiClient {

	/**
	 * Every JSON request carries this tag, so release can cancel them all with one cancelAll call;
	 * ImageLoadListener also logs under it.
	 */
	final static String TAG = "com.zeus.net.a.k";
	/**
	 * Guards only the creation step in getInstance.
	 */
	private static final Object LOCK = new Object();
	private static ApiClient instance = null;
	private ImageLoader imageLoader;
	private RequestQueue requestQueue = null;
	private RequestQueue imageRequestQueue = null;
	
	private ApiClient(){}
	
	private void doRequest(int method, final String url, String requestBody,
			final Map<String, String> header, final RequestCallback callback){
		GzipJsonRequest request = new GzipJsonRequest(method, url, requestBody, header,
				new StringResponseListener(this,callback),
				new ErrorResponseListener(this,callback,url));
		addRequest(request);
	}

	private <T> void addRequest(Request<T> request) {
		request.setTag(TAG);
		// Before init or after release the queue is null, and the request is dropped without any
		// callback firing.
		if(requestQueue != null){
			requestQueue.add(request);
		}
	}

	private void cancelRequests(Object tag){
		if(requestQueue != null){
			requestQueue.cancelAll(tag);
		}
	}
	

	/**
	 * Creates the instance on the first call; the second null check inside the lock stops two
	 * threads that both saw null from each building one.
	 */
	public static ApiClient getInstance(){
		if(instance == null){
			synchronized (LOCK) {
				if(instance == null){
					instance = new ApiClient();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The PEM is parsed as X.509 and stored as entry "ca" in a key store that load(null, null)
	 * starts empty. That store seeds the trust managers of a TLS context, so the issued factory
	 * accepts only chains leading to that certificate. On any exception it logs and returns null.
	 */
	private SSLSocketFactory createSslSocketFactory(){
		try {
			InputStream inputStream = CaCertificate.getCertificateStream();
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			Certificate ca = cf.generateCertificate(inputStream);

			String keyStoreType = KeyStore.getDefaultType();
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tmf.getTrustManagers(), null);
		    return sslContext.getSocketFactory();
		} catch (Exception e) {
			LogUtils.e(TAG, "[create SSLSocketFactory Exception] ", e);
		}
		return null;
	}
	
	/**
	 * Nulling the fields after stop makes addRequest and cancelRequests no-ops until the next
	 * init.
	 */
	private void stopQueues(){
		if(requestQueue != null){
			requestQueue.stop();
			requestQueue = null;
		}
		if(imageRequestQueue != null){
			imageRequestQueue.stop();
			imageRequestQueue = null;
		}
	}
	
	public void init(Context context){
		// Stopping first lets init be called again without leaving the earlier queues running.
		stopQueues();
		requestQueue = Volley.newRequestQueue(context, new HostnameVerifyingHurlStack(context, createSslSocketFactory()));
		// A null stack makes Volley use its default one, so image downloads don't use the embedded
		// CA or the hostname check.
		imageRequestQueue = Volley.newRequestQueue(context, null);
		imageLoader = new ImageLoader(imageRequestQueue, ImageCacheHolder.getImageCache());
	}

	public void loadImage(final String imageUrl, final ImageCallback callback) {
		// A null or empty URL fails at once with code -1 and an empty message, without touching
		// the loader.
		if(!TextUtils.isEmpty(imageUrl)){
			imageLoader.get(imageUrl,
					new ImageLoadListener(this,callback));
		}else if(callback != null){
			callback.onFailed(-1, "");
		}
	}
		
		
	public void post(final String url, String requestBody,
					final Map<String, String> header, final RequestCallback callback){
		doRequest(Request.Method.POST, url, requestBody, header, callback);
	}
	
	public void get(final String url, final Map<String, String> header, final RequestCallback callback){
		doRequest(Request.Method.GET, url, null, header, callback);
	}
	
	public void release(){
		if(imageLoader != null){
			imageLoader = null;
		}
		ImageCacheHolder.release();
		cancelRequests(TAG);
		stopQueues();
	}
			
		
	/**
	 * Passes no URL rewriter and the given socket factory to HurlStack, and overrides connection
	 * creation to attach the hostname check.
	 */
	static class HostnameVerifyingHurlStack extends HurlStack{

		HostnameVerifyingHurlStack(Context context, javax.net.ssl.SSLSocketFactory factory) {
			super(null, factory);
		}

		@Override
		protected HttpURLConnection createConnection(URL url)
				throws IOException {
			final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Follows redirects only if the JVM-wide HttpURLConnection setting allows it.
			connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
			if ("https".equals(url.getProtocol())) {
				HttpsURLConnection httpsConn = (HttpsURLConnection) connection;
				httpsConn.setHostnameVerifier(new DomainHostnameVerifier(this));
			}
			return connection;
		}
		  
	}
	
	public static class TrustAllManager implements X509TrustManager{

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
			
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) {
			
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[]{};
		}
		
	}
		 
}

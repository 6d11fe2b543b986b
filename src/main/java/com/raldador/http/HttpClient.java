package com.raldador.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class HttpClient {

	private static final HttpClient INSTANCE = new HttpClient();

	public static HttpClient instance(){
		return INSTANCE;
	}

	// GETs the request's URL off the caller's thread, then calls its callback on the main thread with the body in content.
	// A request that fails is logged and its callback isn't called.
	public void sendHttpResquest(final HttpRequest request){
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					request.content = get(request.url);
				}catch(IOException e){
					Log.e("HttpClient", "request failed: " + request.url + ": " + e);
					return;
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						request.callback.httpCallback(request);
					}
				});
			}
		}).start();
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try{
			int status = connection.getResponseCode();
			if(status != HttpURLConnection.HTTP_OK)
				throw new IOException("status " + status);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for(int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			return body.toString("UTF-8");
		}finally{
			connection.disconnect();
		}
	}
}

package com.raldador.http;

public class HttpRequest {

	final String url;
	final HttpCallback callback;
	// the answer's body, set before the callback is called
	public String content;

	private HttpRequest(String url, HttpCallback callback){
		this.url = url;
		this.callback = callback;
	}

	public static HttpRequest create(String url, HttpCallback callback){
		return new HttpRequest(url, callback);
	}
}

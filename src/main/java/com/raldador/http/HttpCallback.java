/*
 * Callback that HttpClient runs on the main thread once the request's content holds the response
 * body.
 */
package com.raldador.http;

public interface HttpCallback {

	boolean httpCallback(HttpRequest request);
}

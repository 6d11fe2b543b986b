/*
 * Stand-in for the game's remote config server, which can't be had here: a small HTTP server on this machine.
 * It answers a GET of racer_config_url's path plus a game id with the switch code it was started with,
 * and prints the game id asked for.
 */
package com.raldador.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class ConfigServer {

	private final HttpServer server;
	private volatile String gameId;

	public ConfigServer(String configUrl, String code) throws IOException {
		URI uri = URI.create(configUrl);
		String path = uri.getPath();
		byte[] answer = code.getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(path, exchange -> {
			gameId = exchange.getRequestURI().getPath().substring(path.length());
			System.out.println("config server: game id " + gameId + " asked, answering " + code);
			exchange.sendResponseHeaders(200, answer.length);
			try(OutputStream out = exchange.getResponseBody()){
				out.write(answer);
			}
		});
		server.start();
	}

	// the game id of the last request, or null before any
	public String gameId(){
		return gameId;
	}

	public void stop(){
		server.stop(0);
	}
}

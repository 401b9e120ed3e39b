/*
 * Query value that carries a URL string and a language, typed to URL through EntityQuery. Only url
 * is marked @Trackable, and toString prints both fields.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.dto.EntityQuery;
import com.garranex.ini.services.Trackable;

import java.net.URL;

public class UrlQuery extends EntityQuery {

	@Trackable
	public final String url;

	private final String lang;

	UrlQuery(String url, String lang) {
		super(URL.class);
		this.url = url;
		this.lang = lang;
	}

	@Override
	public String toString() {
		return String.format("UrlQuery {url = `%s`, lang = `%s`}", this.url, this.lang);
	}
}
